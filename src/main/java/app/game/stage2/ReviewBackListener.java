/*
 * Handles a click on the review screen's back arrow. It replaces the activity's content_main
 * container with a new Game2FinalFragment that receives the review fragment's settings. This is
 * the same move ReviewFragment makes for the system back press. The fragment must be attached to
 * an activity when the click arrives.
 */
package app.game.stage2;

import android.view.View;

import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ReviewBackListener implements View.OnClickListener {
    public final ReviewFragment fragment;

    @Override
    public final void onClick(View v) {
        Game2FinalFragment finalFragment = new Game2FinalFragment();
        finalFragment.setAppConfig(this.fragment.getConfig());

        FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        transaction.replace(R.id.content_main, finalFragment);
        transaction.commit();
    }

 public ReviewBackListener( ReviewFragment fragment) {
  this.fragment = fragment;
 }
}
