/*
 * Starts play from the Game2FinalFragment screen at the current stage. It builds a new GameSession
 * from the values in the shared settings, stores it there and replaces the main content with
 * Game2PlayFragment, sliding in from the right.
 */
package app.game.stage2;

import android.view.View;

import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class StartGameClickListener implements View.OnClickListener {

    public final Game2FinalFragment fragment;
    public final FragmentManager fragmentManager;

    public StartGameClickListener(Game2FinalFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        final Game2PlayFragment playFragment = new Game2PlayFragment();

        // Unlike the next-stage button, nothing raises the stage, so the same stage is replayed
        // with freshly shuffled cards.
        int playLevel = this.fragment.getAppConfig().getPlayLevel();
        String categoryMenuTitle = this.fragment.getAppConfig().getCategoryMenuTitle();
        int categoryMenuStage = this.fragment.getAppConfig().getCategoryMenuStage();
        int categoryMenuStageCount = this.fragment.getAppConfig().getCategoryMenuStageCount();
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        GameSession session = new GameSession(playLevel, categoryMenuTitle, categoryMenuStage, categoryMenuStageCount, activity, true);
        // The session is stored before setAppConfig, so the play fragment finds the new session in
        // the settings it receives. The previous session is dropped.
        this.fragment.getAppConfig().game2PlayService = session;
        playFragment.setAppConfig(this.fragment.getAppConfig());

        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_main, playFragment);
        transaction.commit();
    }
}
