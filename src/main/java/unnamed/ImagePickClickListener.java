/*
 * Handles three buttons on the member info screen, with target cast to MemberInfoFragment. Mode 0
 * replaces content_main with the home screen. Mode 1 opens the system content picker for an image.
 * Mode 2 opens the level setting screen with the member screen's config. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.view.View;

import app.customer.voc.MemberInfoFragment;
import app.customer.voc.SetLevelFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Cast to MemberInfoFragment in every branch, so a target of another type fails with
    * ClassCastException on click.
    */
   public final Object target;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      if(mode != 0) {
         if(mode != 1) {
            if(mode != 2) {
               throw null;
            }
            FragmentActivity activity = ((MemberInfoFragment)this.target).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
            SetLevelFragment levelFragment = new SetLevelFragment();
            // gameData is filled from the member screen's getConfig before the transaction is
            // committed, so the level screen already holds it when it is attached.
            levelFragment.gameData = ((MemberInfoFragment)this.target).getConfig();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // These are the platform animations entering from the left, the same pair that mode 0
            // uses for the home screen.
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, levelFragment);
            transaction.commit();
            return;
         }

         // Any image type is accepted. The result comes back tagged with REQUEST_IMAGE_PICK_CODE, so
         // the code that reads it must compare against that same value.
         Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
         intent.setType("image/*");
         MemberInfoFragment memberInfo = (MemberInfoFragment)this.target;
         int requestCode = memberInfo.REQUEST_IMAGE_PICK_CODE;
         Object host = memberInfo.getHost();
         // While the host is null the picker is not started, and an IllegalStateException naming the
         // fragment is thrown instead.
         if(host == null) {
            throw new IllegalStateException("Fragment " + memberInfo + " not attached to Activity");
         }
         // Because startActivityForResult is called on the fragment, the picker's result comes
         // back to this fragment's result callback with the code read above.
         memberInfo.startActivityForResult(intent, requestCode);
         return;
      }

      // Mode 0 builds a new HomeFragment on each click.
      FragmentActivity activity = ((MemberInfoFragment)this.target).requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, new HomeFragment());
      transaction.commit();
   }

   /**
    * Both values are stored unchecked; a wrong mode or target only fails when the view is clicked.
    */
   public ImagePickClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
