/*
 * Routes the taps of a game-1 play screen by mode. Modes 1 to 4 find the current Question through
 * the game1PlayService GameSession in the fragment's UserSettings. They take the choice at
 * position mode minus one and pass its vocab, with that index, to checkAnswer. Mode 0 replaces
 * content_main with a new HomeFragment. The four answer paths are identical except for that index,
 * and each fails before checkAnswer if the activity, the session or the index lookup is missing.
 */
package unnamed;

import android.view.View;

import app.game.stage.GamePlayFragment;
import app.game.stage.Question;
import app.game.stage.GameSession;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles taps on a GamePlayFragment. Mode 0 returns home and modes 1 to 4 submit an answer. Other
 * modes throw a NullPointerException. target must be a GamePlayFragment, or the cast fails.
 */
public final class Game1AnswerClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      // Modes 1 to 4 answer with the choice of the same position in the current question
      if(mode != 0) {
         // Each test's own value is handled after its block closes: mode 3 runs the code after if
         // (mode != 3), and mode 1 runs the last answer path before the mode 0 code.
         if(mode != 1) {
            if(mode != 2) {
               if(mode != 3) {
                  if(mode != 4) {
                     // Reached only by modes above 4 or below 0, which throw before target is
                     // touched.
                     throw null;
                  }
                  // Mode 4 reads choices.get(3), so every question needs at least four choices.
                  // With fewer, List.get throws IndexOutOfBoundsException.
                  GamePlayFragment game = (GamePlayFragment)this.target;
                  UserSettings config = game.getAppConfig();
                  // The activity is fetched only to be checked. requireActivity itself throws
                  // IllegalStateException when the fragment is not attached, so a detached
                  // fragment stops here.
                  Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
                  // game1PlayService is read twice, once for items and once for currentIndex, and
                  // each read is null-checked. A null session throws before checkAnswer runs.
                  GameSession session = config.game1PlayService;
                  if(session == null) {
                     // throwUninitializedPropertyAccessException always throws, so the throw null
                     // after it is never reached, and the tap fails with
                     // UninitializedPropertyAccessException naming game1PlayService.
                     Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
                     throw null;
                  }
                  // items comes from the first session read and questionIndex from the second. The
                  // index must lie from 0 to items.size() − 1, or List.get throws
                  // IndexOutOfBoundsException.
                  List items = session.items;
                  UserSettings config2 = ((GamePlayFragment)this.target).getAppConfig();
                  Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
                  GameSession session2 = config2.game1PlayService;
                  if(session2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
                     throw null;
                  }
                  // The choice index is mode minus one, so mode 4 passes 3 here and mode 1 passes
                  // 0. Both the text and the index go to checkAnswer. currentIndex must lie within
                  // items.
                  game.checkAnswer(((Question)items.get(session2.questionIndex)).choices.get(3).vocab, 3);
                  return;
               }
               // Mode 3 reads choices.get(2), which exists only when Question found at least two
               // distractors besides the entry itself.
               GamePlayFragment game = (GamePlayFragment)this.target;
               UserSettings config = game.getAppConfig();
               Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
               GameSession session = config.game1PlayService;
               if(session == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
                  throw null;
               }
               List items = session.items;
               UserSettings config2 = ((GamePlayFragment)this.target).getAppConfig();
               Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
               GameSession session2 = config2.game1PlayService;
               if(session2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
                  throw null;
               }
               game.checkAnswer(((Question)items.get(session2.questionIndex)).choices.get(2).vocab, 2);
               return;
            }
            // Mode 2 reads choices.get(1), which needs at least one distractor besides the entry
            // itself.
            GamePlayFragment game = (GamePlayFragment)this.target;
            UserSettings config = game.getAppConfig();
            Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
            GameSession session = config.game1PlayService;
            if(session == null) {
               Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
               throw null;
            }
            List items = session.items;
            UserSettings config2 = ((GamePlayFragment)this.target).getAppConfig();
            Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
            GameSession session2 = config2.game1PlayService;
            if(session2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
               throw null;
            }
            game.checkAnswer(((Question)items.get(session2.questionIndex)).choices.get(1).vocab, 1);
            return;
         }
         // Mode 1 reads choices.get(0). Question's constructor always adds its own entry, so this
         // index exists even when no distractor was found.
         GamePlayFragment game = (GamePlayFragment)this.target;
         UserSettings config = game.getAppConfig();
         Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
         GameSession session = config.game1PlayService;
         if(session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
            throw null;
         }
         List items = session.items;
         UserSettings config2 = ((GamePlayFragment)this.target).getAppConfig();
         Intrinsics.checkNotNullExpressionValue(((GamePlayFragment)this.target).requireActivity(), "requireActivity()");
         GameSession session2 = config2.game1PlayService;
         if(session2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game1PlayService");
            throw null;
         }
         game.checkAnswer(((Question)items.get(session2.questionIndex)).choices.get(0).vocab, 0);
         return;
      }

      // Mode 0 leaves the game for a fresh HomeFragment without checking any answer.
      FragmentActivity activity = ((GamePlayFragment)this.target).requireActivity();
      // The cast above makes mode 0 require a GamePlayFragment too. Leaving reads no
      // game1PlayService, though, so it works even when the session was never set.
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, new HomeFragment());
      transaction.commit();
   }

   public Game1AnswerClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
