/*
 * Routes a tap on one of the home screen's game icons by the mode fixed at construction. Two modes
 * replace the main content with a game screen through an animated fragment transaction; the rest
 * only show a long toast. The target is cast on every tap, and its activity supplies both the
 * toast context and the fragment manager.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import app.game.Game4MainFragment;
import app.game.play.Game3MainFragment;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * Handles taps on HomeFragment's game-4 and game-3 icons. Mode 2 opens game 4 and 6 opens game 3;
 * 3 and 7 are set while the game is still disabled and only say so (the unlock rule is
 * UserSettings.refreshGameStatuses), as do 1 and 5 (the lock icon). 0 and 4 (the empty icon) say
 * that today's chances are used up. Other modes throw a NullPointerException.
 */
public final class GameIconClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      // A target that is not a HomeFragment fails here with a ClassCastException before the mode
      // is looked at.
      HomeFragment home = (HomeFragment)this.target;
      switch (this.mode) {
         case 2:
            open(home, new Game4MainFragment());
            return;
         case 6:
            open(home, new Game3MainFragment());
            return;
         case 0:
         case 4:
            Toast.makeText(home.requireActivity(), "您今日的次數已使用完畢囉，請明天再繼續", Toast.LENGTH_LONG).show();
            return;
         case 1:
         case 3:
         case 5:
         case 7:
            Toast.makeText(home.requireActivity(), "尚未開放", Toast.LENGTH_LONG).show();
            return;
         default:
            throw null;
      }
   }

   /**
    * Replaces whatever fills content_main with the new game screen, using the slide_in_right and
    * slide_out_left animations. commit schedules the change rather than running it at once.
    */
   private static void open(HomeFragment home, androidx.fragment.app.Fragment next) {
      FragmentTransaction transaction = AppUtils.animatedTransaction(home.requireActivity().getSupportFragmentManager(),
              R.anim.slide_in_right, R.anim.slide_out_left);
      transaction.replace(R.id.content_main, next);
      transaction.commit();
   }

   public GameIconClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
