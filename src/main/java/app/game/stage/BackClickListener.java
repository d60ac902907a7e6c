/*
 * Click listener that, on any click, replaces the activity's main content area with the home
 * screen using a slide-from-left animation.
 */
package app.game.stage;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.R;

import app.util.AppUtils;

public final class BackClickListener implements View.OnClickListener {
    
    @Override
    public final void onClick(View v) {
        FragmentManager manager = this.fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = AppUtils.animatedTransaction(manager, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        AppUtils.replaceWithHome(transaction, R.id.content_main);
    }

    public BackClickListener(StageSelectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Kept only to reach the host activity; requireActivity throws if the fragment is detached
     * when the click arrives.
     */
    public final StageSelectFragment fragment;
}
