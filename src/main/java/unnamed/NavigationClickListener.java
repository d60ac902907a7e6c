/*
 * Routes button clicks to new screens. The destination is chosen first by the screen the listener
 * acts for and then by mode. When target is a fragment manager, the screen is whatever fragment
 * content_main holds; otherwise target itself is the screen. A game-1 or game-2 stage entry screen
 * sends every click to openFromStageEntry, which has its own mode table. Otherwise mode 0 goes
 * home, mode 1 opens the game-2 review, and modes 2 and 3 open MemberFirstFragment and
 * MemberVerificationFragment through the given manager.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.game.stage.GameListFragment;
import app.game.stage.GameMainFragment;
import app.game.stage.StageSelectFragment;
import app.game.stage2.MainFragment;
import app.game.stage2.StageMenuFragment;

import app.game.stage2.Game2FinalFragment;
import app.game.stage2.ReviewFragment;
import app.customer.voc.MemberFirstFragment;
import app.customer.voc.MemberVerificationFragment;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type of target depends on mode: a Game2FinalFragment for modes 0 and 1, a fragment manager
 * for modes 2 and 3. A mismatched pair fails with ClassCastException. Modes outside 0 to 3 throw a
 * NullPointerException.
 * That is on the game-2 result screen; the stage entry screens' modes are in openFromStageEntry.
 */
public final class NavigationClickListener implements View.OnClickListener {
   /**
    * Read on each click. Its meaning depends on which screen is current, because the two mode
    * tables differ.
    */
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      // The stage entry screens of game 1 and game 2 use modes 0 to 4 for their own buttons.
      Fragment screen = this.target instanceof FragmentManager
              ? ((FragmentManager)this.target).findFragmentById(R.id.content_main) : (Fragment)this.target;
      // When content_main holds no fragment, findFragmentById yields null. Null matches neither
      // type, so the click falls through to the mode checks below.
      if(screen instanceof MainFragment || screen instanceof GameMainFragment) {
         // For example, mode 2 with a manager whose content_main holds a GameMainFragment opens a
         // game-1 GameListFragment here, not MemberFirstFragment.
         openFromStageEntry(screen);
         return;
      }
      // Mode 4 is only handled on the stage entry path. Here it reaches throw null like any other
      // unknown mode.
      if(mode != 0) {
         if(mode != 1) {
            if(mode != 2) {
               if(mode != 3) {
                  throw null;
               }
               // Modes 2 and 3 commit on the manager passed in as target, not on one taken from an
               // activity.
               FragmentManager fragmentManager = (FragmentManager)this.target;
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
               transaction.replace(R.id.content_main, new MemberVerificationFragment());
               transaction.commit();
               return;
            }
            FragmentManager fragmentManager = (FragmentManager)this.target;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.replace(R.id.content_main, new MemberFirstFragment());
            transaction.commit();
            return;
         }
         ReviewFragment review = new ReviewFragment();
         UserSettings config = ((Game2FinalFragment)this.target).getAppConfig();
         // A null config throws before the review screen is built, so nothing is replaced.
         if(config == null) {
            Intrinsics.checkNotNullParameter(config, "<set-?>");
            throw null;
         }
         review.appconfig = config;
         FragmentActivity activity = ((Game2FinalFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
         transaction.replace(R.id.content_main, review);
         transaction.commit();
         return;
      }
      // Mode 0 sends the result screen home through the activity's manager, using the platform
      // pair that enters from the left.
      FragmentActivity activity = ((Game2FinalFragment)this.target).requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, new HomeFragment());
      transaction.commit();
   }

   /**
    * The stage entry screen's buttons: 0 goes back to the stage menu, 1 and 2 open the stage's word
    * list, 3 the phone verification and 4 the member login. Game 2's screen is MainFragment and
    * game 1's is GameMainFragment.
    */
   private void openFromStageEntry(Fragment screen) {
      // Any screen that is not a MainFragment is a GameMainFragment here, since the caller checked
      // for both.
      boolean game2 = screen instanceof MainFragment;
      Fragment next;
      switch(this.mode) {
         case 0:
            next = game2 ? new StageMenuFragment() : new StageSelectFragment();
            break;
         case 1:
         case 2:
            // Modes 1 and 2 build the same list. Only the game type string differs between the
            // games: "game2" or "game1".
            GameListFragment list = new GameListFragment();
            list.setGameType(game2 ? "game2" : "game1");
            next = list;
            break;
         case 3:
            next = new MemberVerificationFragment();
            break;
         case 4:
            next = new MemberFirstFragment();
            break;
         default:
            // Unlike onClick, an unknown mode here gives an exception whose message includes the
            // number, for example "mode 7".
            throw new IllegalArgumentException("mode " + this.mode);
      }
      // This path always uses the screen's activity manager, even when target was itself a
      // manager.
      FragmentTransaction transaction = screen.requireActivity().getSupportFragmentManager().beginTransaction();
      // Mode 0 enters from the left with the platform pair that onClick uses for going home. Every
      // other mode enters from the right with the app's animations.
      if(this.mode == 0) {
         transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      } else {
         transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
      }
      transaction.replace(R.id.content_main, next);
      transaction.commit();
   }

   /**
    * Both values are stored unchecked; a wrong type only fails when a click casts target.
    */
   public NavigationClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
