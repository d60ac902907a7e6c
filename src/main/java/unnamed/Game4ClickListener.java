/*
 * Handles the two buttons of the game-4 result screen, with target cast to GameFinalFragment. Mode
 * 0 replaces content_main with the home screen. Mode 1 opens a word review for the answer of the
 * current round and hands over the result screen's config. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.game.stage.VocReviewFragment;
import app.game.GameFinalFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class Game4ClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Cast to GameFinalFragment in both branches, so a target of another type fails with
    * ClassCastException on click.
    */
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
         // The review gets the config object that the result screen returns from getAppconfig,
         // which is the same source the vocId above was read from.
         review.setAppConfig(((GameFinalFragment)this.target).getAppconfig());
         FragmentActivity activity = ((GameFinalFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // These are the app's own animations, with the review entering from the right. Mode 0
         // below uses the platform pair, where the screen enters from the left.
         transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
         transaction.replace(R.id.content_main, review);
         transaction.commit();
         return;
      }

      // Mode 0 builds a fresh HomeFragment on each click and passes nothing from the result screen
      // to it.
      FragmentActivity activity = ((GameFinalFragment)this.target).requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, new HomeFragment());
      transaction.commit();
   }

   public Game4ClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
