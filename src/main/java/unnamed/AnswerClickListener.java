/*
 * One listener class serves every tap target of a game-4 screen, told apart by mode. The four
 * choice positions call checkAnswer with a zero-based index, so mode 3 passes 2. The back icon
 * replaces content_main with a new HomeFragment, using the platform's backward slides.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.game.Game4PlayFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * Handles taps on a Game4PlayFragment. Mode 0 (back icon) returns home and modes 1 to 4 answer with
 * the choice of the same position. Other modes throw a NullPointerException.
 */
public final class AnswerClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      // The cast runs before the mode is checked, so a target that is not a Game4PlayFragment
      // throws ClassCastException for any mode.
      Game4PlayFragment game = (Game4PlayFragment)this.target;
      if(mode >= 1 && mode <= 4) {
         game.checkAnswer(mode - 1);
         return;
      }
      if(mode != 0) {
         throw null;
      }
      // Leaving midway saves nothing; the chance is already spent.
      FragmentManager fragmentManager = game.requireActivity().getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, new HomeFragment());
      transaction.commit();
   }

   public AnswerClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
