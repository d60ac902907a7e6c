/*
 * Starts a game-1 round from the game main screen. A click reads the play level, plus the category
 * menu's title, stage and stage count, from the screen's config. It builds a new GameSession from
 * those values and the host activity and stores it in the config's game1PlayService. It then shows
 * a GamePlayFragment that is given that config.
 */
package unnamed;

import android.view.View;

import app.game.stage.GameMainFragment;
import app.game.stage.GamePlayFragment;
import app.game.stage.GameSession;

import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * target must be a GameMainFragment and manager a fragment manager. Modes 0 and 1 run identical
 * steps, and any other mode throws a NullPointerException.
 */
public final class GameStartClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;
   /**
    * Held as Object and cast to FragmentManager on click, so a value of the wrong type fails only
    * then.
    */
   public final Object manager;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      if(mode != 0) {
         if(mode != 1) {
            throw null;
         }
         GamePlayFragment playFragment = new GamePlayFragment();
         // All four values are read from the config at click time, so any change made to the
         // config before the click is picked up.
         int level = ((GameMainFragment)this.target).getAppConfig().getPlayLevel();
         String title = ((GameMainFragment)this.target).getAppConfig().getCategoryMenuTitle();
         int stage = ((GameMainFragment)this.target).getAppConfig().getCategoryMenuStage();
         int stageCount = ((GameMainFragment)this.target).getAppConfig().getCategoryMenuStageCount();
         FragmentActivity activity = ((GameMainFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         // Each click builds a fresh session. The next statement overwrites whatever
         // game1PlayService held before, so an earlier session is replaced, not reused.
         GameSession session = new GameSession(level, title, stage, stageCount, activity, true);
         ((GameMainFragment)this.target).getAppConfig().game1PlayService = session;
         // The session is stored before the config is handed over, so the config the play screen
         // receives already holds it.
         playFragment.setAppConfig(((GameMainFragment)this.target).getAppConfig());
         // The transaction uses the manager passed in, not one taken from the activity.
         FragmentManager fragmentManager = (FragmentManager)this.manager;
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // These are the app's animations, with the play screen entering from the right.
         transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
         transaction.replace(R.id.content_main, playFragment);
         transaction.commit();
         return;
      }

      GamePlayFragment playFragment = new GamePlayFragment();
      int level = ((GameMainFragment)this.target).getAppConfig().getPlayLevel();
      String title = ((GameMainFragment)this.target).getAppConfig().getCategoryMenuTitle();
      int stage = ((GameMainFragment)this.target).getAppConfig().getCategoryMenuStage();
      int stageCount = ((GameMainFragment)this.target).getAppConfig().getCategoryMenuStageCount();
      FragmentActivity activity = ((GameMainFragment)this.target).requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      GameSession session = new GameSession(level, title, stage, stageCount, activity, true);
      ((GameMainFragment)this.target).getAppConfig().game1PlayService = session;
      playFragment.setAppConfig(((GameMainFragment)this.target).getAppConfig());
      FragmentManager fragmentManager = (FragmentManager)this.manager;
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
      transaction.replace(R.id.content_main, playFragment);
      transaction.commit();
   }

   /**
    * target and manager are stored as given. Nothing is checked until a click casts them.
    */
   public GameStartClickListener(int mode, Object target, Object manager) {
      this.mode = mode;
      this.target = target;
      this.manager = manager;
   }
}
