/*
 * Click handler that returns from the stage menu to the home screen. It replaces the content_main
 * container through an animated transaction built from the host fragment's activity.
 */
package app.game.stage2;

import android.view.View;

import com.bellevik.amcvoc.R;

import app.util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class ReturnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.host.requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
    }

    /**
     * The host's activity is looked up at click time, so the host must be attached when the click
     * arrives.
     */
    public final StageMenuFragment host;

    public ReturnClickListener(StageMenuFragment stageMenuFragment) {
        this.host = stageMenuFragment;
    }
}
