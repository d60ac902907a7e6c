package app.game.stage;

import android.view.View;

import com.bellevik.amcvoc.R;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Same transition as ReviewFragment's back handling. A new Game1FinalFragment carrying the
 * review's UserSettings replaces content_main, sliding in from the left.
 */
public final class ReviewBackClickListener implements View.OnClickListener {

    public final ReviewFragment reviewFragment;

    @Override
    public final void onClick(View v) {

        Game1FinalFragment fragment = new Game1FinalFragment();
        fragment.setAppConfig(this.reviewFragment.getAppConfig());
        FragmentActivity activity = this.reviewFragment.requireActivity();

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        d0.l.b.z transaction = new d0.l.b.a_2(fragmentManager);

        transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.e(R.id.content_main, fragment);
        transaction.c();
    }

    public ReviewBackClickListener(ReviewFragment fragment) {
        this.reviewFragment = fragment;
    }
}
