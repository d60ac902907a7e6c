/*
 * Makes the back icon on the game 3 review screen open a new game 3 result screen that slides in
 * from the left, the same thing the back key does in ReviewFragment.
 */
package app.game.play;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.R;

public final class BackClickListener implements View.OnClickListener {
    public final ReviewFragment reviewFragment;

    @Override
    public final void onClick(View view) {
        Game3FinalFragment fragment = new Game3FinalFragment();
        // Reuses the review screen's settings object rather than a fresh one.
        fragment.setAppConfig(this.reviewFragment.getAppconfig());
        FragmentActivity activity = this.reviewFragment.requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.content_main, fragment);
        transaction.commit();
    }

    public BackClickListener(ReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }
}
