/*
 * Handles the next-stage button on the Game2FinalFragment screen. If the category's last stage is
 * done, it shows a dialog whose OK returns home. If the score is too low, it shows a refusal
 * dialog. Otherwise it moves the shared settings to the next stage, builds a new GameSession for
 * that stage and shows Game2PlayFragment.
 */
package app.game.stage2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class NextStageClickListener implements View.OnClickListener {

    /**
     * fragment supplies the shared UserSettings, and fragmentManager performs every screen change.
     */
    public final Game2FinalFragment fragment;
    public final FragmentManager fragmentManager;

    public NextStageClickListener(Game2FinalFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        // Reached when the stage has reached or passed the stage count; the dialog title says the
        // category is cleared.
        if (this.fragment.getAppConfig().getCategoryMenuStage() >= this.fragment.getAppConfig().getCategoryMenuStageCount()) {
            FragmentActivity activity = this.fragment.requireActivity();

            (new AlertDialog.Builder(activity)).setTitle("此分類已過關")
                    .setPositiveButton("OK", new NextStageClickListener.DialogListener(this.fragmentManager))
                    .show();
        } else if (this.fragment.getAppConfig().getGame2PlayService().countCorrect() < 8) {
            // Reached when countCorrect is below 8 out of at most 12. The dialog says the score
            // misses the standard, and OK only closes it, so the user stays on this screen.
            FragmentActivity activity = this.fragment.requireActivity();
            (new AlertDialog.Builder(activity)).setTitle("分數未達標準 無法跳下一關")
                    .setPositiveButton("OK", NoOpDialogClickListener.INSTANCE)
                    .show();
        } else {
            UserSettings appConfig = this.fragment.getAppConfig();

            // The stage is raised before the values below are read, so the new session loads the
            // next stage: stage 3 of 5 becomes 4, and stage 4's vocabularies are queried.
            appConfig.setCategoryMenuStage(appConfig.getCategoryMenuStage() + 1);
            final Game2PlayFragment playFragment = new Game2PlayFragment();

            // start a new game play session
            int playLevel = this.fragment.getAppConfig().getPlayLevel();
            String categoryMenuTitle = this.fragment.getAppConfig().getCategoryMenuTitle();
            int categoryMenuStage = this.fragment.getAppConfig().getCategoryMenuStage();
            int categoryMenuStageCount = this.fragment.getAppConfig().getCategoryMenuStageCount();
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            GameSession session = new GameSession(playLevel, categoryMenuTitle, categoryMenuStage, categoryMenuStageCount, activity, true);
            // Storing the new session replaces the finished one in the shared settings, so its
            // marks are no longer reachable from there.
            this.fragment.getAppConfig().game2PlayService = session;

            // The play fragment gets the same settings object, which now holds the new session.
            playFragment.setAppConfig(this.fragment.getAppConfig());

            // navigate to play game
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.replace(R.id.content_main, playFragment);
            transaction.commit();
        }
    }

    /**
     * OK action of the category-cleared dialog. It replaces the main content with a new
     * HomeFragment, using a transaction that AppUtils sets up with the given animations.
     */
    private static final class DialogListener implements DialogInterface.OnClickListener {
        private final FragmentManager fragmentManager;

        DialogListener(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            FragmentTransaction transaction = AppUtils.animatedTransaction(this.fragmentManager, R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.replace(R.id.content_main, new HomeFragment());
            transaction.commit();
        }
    }

}
