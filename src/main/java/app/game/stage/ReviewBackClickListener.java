/*
 * Sends the user from the review screen to a new Game1FinalFragment, handing it the review
 * screen's settings, with the same slide animation and target container as ReviewFragment's back
 * callback.
 */
package app.game.stage;

import android.view.View;

import com.bellevik.amcvoc.R;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ReviewBackClickListener implements View.OnClickListener {

    public final ReviewFragment reviewFragment;

    @Override
    public final void onClick(View v) {

        Game1FinalFragment fragment = new Game1FinalFragment();
        // The settings object is passed on, not reread, so the final screen sees the same
        // UserSettings instance.
        fragment.setAppConfig(this.reviewFragment.getAppConfig());
        FragmentActivity activity = this.reviewFragment.requireActivity();

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.content_main, fragment);
        transaction.commit();
    }

    public ReviewBackClickListener(ReviewFragment fragment) {
        this.reviewFragment = fragment;
    }
}
