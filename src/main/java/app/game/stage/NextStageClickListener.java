/*
 * Handles the next-stage button on the game 1 result screen. The checks run in a fixed order. At
 * or past the category's last stage, a dialog announces the category is cleared and its OK returns
 * home. Otherwise a round with fewer than 8 correct answers gets a refusal dialog. A passing round
 * moves the config to the next stage, builds a fresh shuffled GameSession for it, stores that
 * session on the config, and opens GamePlayFragment with the same config.
 */
package app.game.stage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.util.AppUtils;
import app.game.widget.UserSettings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class NextStageClickListener implements View.OnClickListener {
    public final Game1FinalFragment fragment;
    public final FragmentManager fragmentManager;

    @Override
    public final void onClick(View view) {
        // Checked before the score, so on the last stage the result is never examined. For
        // example, stage 5 of 5 shows the cleared dialog.
        if (this.fragment.getAppConfig().getCategoryMenuStage() >= this.fragment.getAppConfig().getCategoryMenuStageCount()) {
            FragmentActivity activity = this.fragment.requireActivity();
            new AlertDialog.Builder(activity).setTitle("此分類已過關")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            FragmentTransaction transaction = AppUtils.animatedTransaction(
                                    NextStageClickListener.this.fragmentManager, R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                            transaction.replace(R.id.content_main, new HomeFragment());
                            transaction.commit();
                        }
                    }).show();
            return;
        }
        int correct = this.fragment.getAppConfig().getGame1PlayService().countCorrect();
        // 8 is the pass mark. For example, 7 correct shows the dialog and leaves the stage
        // unchanged.
        if (correct < 8) {
            FragmentActivity activity = this.fragment.requireActivity();
            new AlertDialog.Builder(activity).setTitle("分數未達標準 無法跳下一關")
                    .setPositiveButton("OK", NoOpDialogListener.INSTANCE).show();
            return;
        }
        UserSettings config = this.fragment.getAppConfig();
        // Called before getCategoryMenuStage is read again below; the new session uses whatever getCategoryMenuStage
        // returns after this call.
        config.setCategoryMenuStage(config.getCategoryMenuStage() + 1);
        GamePlayFragment playFragment = new GamePlayFragment();
        int playLevel = this.fragment.getAppConfig().getPlayLevel();
        String category = this.fragment.getAppConfig().getCategoryMenuTitle();
        int stage = this.fragment.getAppConfig().getCategoryMenuStage();
        int stageCount = this.fragment.getAppConfig().getCategoryMenuStageCount();
        FragmentActivity activity = this.fragment.requireActivity();
        // Building the session runs its database queries at once, on this click.
        GameSession session = new GameSession(playLevel, category, stage, stageCount, activity, true);
        // Stored on the config before that config is handed to the play fragment, so the new
        // screen sees this session.
        this.fragment.getAppConfig().game1PlayService = session;
        playFragment.setAppConfig(this.fragment.getAppConfig());
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_main, playFragment);
        transaction.commit();
    }

    public NextStageClickListener(Game1FinalFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }
}
