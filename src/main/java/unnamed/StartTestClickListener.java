/*
 * Click handler that starts a play session from the owning MainFragment: it builds a GameSession
 * from the play level and category menu title, stage and stage count stored in the owner's config,
 * stores that session in the config, hands the config to a new Game2PlayFragment and swaps it into
 * the main content area. Modes 0 and 1 run identical steps.
 */
package unnamed;

import android.view.View;

import app.game.stage2.Game2PlayFragment;
import app.game.stage2.GameSession;
import app.game.stage2.MainFragment;

import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class StartTestClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 and 1 behave the same and any other value throws a
     * NullPointerException.
     */
    public final int mode;
    public final Object owner;
    /**
     * Cast to FragmentManager on click; any other type gives ClassCastException there, not in the constructor.
     */
    public final Object manager;

    public StartTestClickListener(int mode, Object owner, Object manager) {
        this.mode = mode;
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0:
                Game2PlayFragment game2PlayFragment = new Game2PlayFragment();
                // Every value is read through getConfig() at click time, so the session reflects
                // the owner's settings when the button is pressed rather than when the listener
                // was built.
                int level = ((MainFragment)this.owner).getConfig().getPlayLevel();
                String title = ((MainFragment)this.owner).getConfig().getCategoryMenuTitle();
                int stage = ((MainFragment)this.owner).getConfig().getCategoryMenuStage();
                int stageCount = ((MainFragment)this.owner).getConfig().getCategoryMenuStageCount();
                FragmentActivity activity = ((MainFragment)this.owner).requireActivity();
                GameSession session = new GameSession(level,title,stage,stageCount,activity,true);
                ((MainFragment)this.owner).getConfig().game2PlayService = session;
                game2PlayFragment.setAppConfig(((MainFragment)this.owner).getConfig());
                // The manager comes from the constructor rather than from the owner's activity.
                FragmentManager fragmentManager = (FragmentManager)this.manager;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Forward slide animations are set before replace so they apply to it.
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,game2PlayFragment);
                transaction.commit();
                break;
            case 1:
                game2PlayFragment = new Game2PlayFragment();
                level = ((MainFragment)this.owner).getConfig().getPlayLevel();
                title = ((MainFragment)this.owner).getConfig().getCategoryMenuTitle();
                stage = ((MainFragment)this.owner).getConfig().getCategoryMenuStage();
                stageCount = ((MainFragment)this.owner).getConfig().getCategoryMenuStageCount();
                activity = ((MainFragment)this.owner).requireActivity();
                session = new GameSession(level,title,stage,stageCount,activity,true);
                ((MainFragment)this.owner).getConfig().game2PlayService = session;
                game2PlayFragment.setAppConfig(((MainFragment)this.owner).getConfig());
                fragmentManager = (FragmentManager)this.manager;
                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,game2PlayFragment);
                transaction.commit();
                break;
            default:
                throw null;
        }
    }
}
