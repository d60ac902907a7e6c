/*
 * One listener class covers four navigation taps, selected by mode. Each tap builds its next
 * screen and replaces content_main in one transaction. target is either the current fragment,
 * whose activity supplies the fragment manager, or a FragmentManager that is used directly.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.customer.voc.MemberFirstFragment;
import app.customer.voc.MemberVerificationFragment;
import app.game.stage.Game1FinalFragment;
import app.game.stage.ReviewFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

/**
 * Game 1 twin of NavigationClickListener, on the game-1 result screen. Modes 0 and 1 take the
 * Game1FinalFragment: 0 goes home, 1 opens the round review. Modes 2 and 3 take a fragment manager:
 * 2 opens the member login, 3 the phone verification.
 */
public final class ClickHandler implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      // Mode 0 goes back with the platform slide_in_left and slide_out_right animations. Modes 1
      // to 3 move forward with the app's slide_in_right and slide_out_left.
      boolean forward = this.mode >= 1;
      FragmentManager fragmentManager = this.target instanceof FragmentManager ? (FragmentManager) this.target
              : ((Fragment) this.target).requireActivity().getSupportFragmentManager();
      Fragment next;
      switch (this.mode) {
         case 0:
            next = new HomeFragment();
            break;
         case 1:
            ReviewFragment review = new ReviewFragment();
            // Only mode 1 casts target to Game1FinalFragment, so a FragmentManager target throws
            // ClassCastException here; the review takes its appConfig from the result screen.
            review.appConfig = ((Game1FinalFragment) this.target).getAppConfig();
            next = review;
            break;
         case 2:
            next = new MemberFirstFragment();
            break;
         case 3:
            next = new MemberVerificationFragment();
            break;
         default:
            // An unknown mode has already resolved the fragment manager, but it throws before any
            // transaction begins.
            throw new IllegalArgumentException("mode " + this.mode);
      }
      fragmentManager.beginTransaction()
              .setCustomAnimations(forward ? R.anim.slide_in_right : android.R.anim.slide_in_left,
                      forward ? R.anim.slide_out_left : android.R.anim.slide_out_right)
              .replace(R.id.content_main, next)
              .commit();
   }

   public ClickHandler(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
