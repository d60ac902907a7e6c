/*
 * Two taps on a game-3 result screen share this class. Mode 0 goes to a new HomeFragment, and mode
 * 1 goes to a ReviewFragment carrying the result screen's appconfig. Both replace content_main in
 * one transaction.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.game.play.Game3FinalFragment;
import app.game.play.ReviewFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * Handles taps on a Game3FinalFragment. Mode 0 returns home and mode 1 opens the review of the
 * round's words with the same UserSettings. Other modes throw a NullPointerException.
 */
public final class FinalClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      // The cast comes first, so a wrong target throws ClassCastException even for an unknown
      // mode.
      Game3FinalFragment result = (Game3FinalFragment)this.target;
      Fragment next;
      if(mode == 0) {
         next = new HomeFragment();
      } else if(mode == 1) {
         ReviewFragment review = new ReviewFragment();
         review.appconfig = result.getAppConfig();
         next = review;
      } else {
         throw null;
      }
      FragmentManager fragmentManager = result.requireActivity().getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Both modes use the same backward platform slides, whereas ClickHandler slides forward into
      // its review.
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, next);
      transaction.commit();
   }

   public FinalClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
