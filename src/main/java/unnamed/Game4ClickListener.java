package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.game.stage.VocReviewFragment;
import app.game.GameFinalFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import d0.l.b.a_2;

/**
 * Handles taps on a GameFinalFragment. Mode 0 returns home and mode 1 opens VocReviewFragment.
 * Other modes throw a NullPointerException.
 */
public final class Game4ClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      if(mode != 0) {
         if(mode != 1) {
            throw null;
         }
         VocReviewFragment review = new VocReviewFragment();
         // The review gets the id of the answer in the current game4 round. fromGame is set to
         // "game4" alongside it.
         review.vocId = ((GameFinalFragment)this.target).getAppconfig().getGame4PlayService().getVocQQ().voc.id;
         review.fromGame = "game4";
         review.setAppconfig(((GameFinalFragment)this.target).getAppconfig());
         FragmentActivity activity = ((GameFinalFragment)this.target).requireActivity();
         e0.j.b.e.b(activity, "requireActivity()");
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         e0.j.b.e.b(fragmentManager, "requireActivity().supportFragmentManager");
         a_2 transaction = new a_2(fragmentManager);
         transaction.f(R.anim.slide_in_right, R.anim.slide_out_left);
         transaction.e(R.id.content_main, review);
         transaction.c();
         return;
      }

      FragmentActivity activity = ((GameFinalFragment)this.target).requireActivity();
      e0.j.b.e.b(activity, "requireActivity()");
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      e0.j.b.e.b(fragmentManager, "requireActivity().supportFragmentManager");
      a_2 transaction = new a_2(fragmentManager);
      transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.e(R.id.content_main, new HomeFragment());
      transaction.c();
   }

   public Game4ClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
