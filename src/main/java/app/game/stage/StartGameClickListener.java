/*
 * Starts game 1 on the current stage without any checks. It builds a shuffled GameSession from the
 * shared config's level, category and stage, stores it on that config, and replaces the content
 * with a GamePlayFragment given the config.
 */
package app.game.stage;

import android.view.View;

import com.bellevik.amcvoc.R;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class StartGameClickListener implements View.OnClickListener {
    public final Game1FinalFragment fragment;
    public final FragmentManager fragmentManager;

    @Override
    public final void onClick(View view) {
        GamePlayFragment playFragment = new GamePlayFragment();
        int playLevel = this.fragment.getAppConfig().getPlayLevel();
        String category = this.fragment.getAppConfig().getCategoryMenuTitle();
        int stage = this.fragment.getAppConfig().getCategoryMenuStage();
        int stageCount = this.fragment.getAppConfig().getCategoryMenuStageCount();
        FragmentActivity activity = this.fragment.requireActivity();
        GameSession session = new GameSession(playLevel, category, stage, stageCount, activity, true);
        // Set before setAppConfig, so the play fragment reads this new session through the config.
        this.fragment.getAppConfig().game1PlayService = session;
        playFragment.setAppConfig(this.fragment.getAppConfig());
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_main, playFragment);
        transaction.commit();
    }

    public StartGameClickListener(Game1FinalFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }
}
