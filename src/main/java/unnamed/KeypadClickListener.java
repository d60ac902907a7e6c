/*
 * Handles the controls of the game-3 play screen, where an answer string is built up. That string
 * lives in the screen's typedAnswer field and is mirrored into its keyDataView label: mode 2 drops
 * the last character and mode 3 clears both. Mode 1 speaks the word of the current question
 * through the screen's speech helper. Mode 0 returns to the home screen, and any other mode throws
 * a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.game.play.Game3PlayFragment;
import app.game.widget.SpeechHelper;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class KeypadClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Cast to Game3PlayFragment in every branch.
    */
   public final Object target;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      if(mode != 0) {
         if(mode != 1) {
            if(mode != 2) {
               if(mode != 3) {
                  throw null;
               }
               // Clears the typed answer
               Game3PlayFragment game = (Game3PlayFragment)this.target;
               // The field is cleared before the label check, so if the label was never set the
               // answer is already empty when the exception is thrown.
               game.typedAnswer = "";
               TextView keyDataView = game.keyDataView;
               if(keyDataView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tv_game3playPage_keyData");
                  throw null;
               }
               keyDataView.setText("");
               return;
            }
            // Removes the last typed character
            if(((Game3PlayFragment)this.target).typedAnswer.length() != 0) {
               Game3PlayFragment game = (Game3PlayFragment)this.target;
               String answer = game.typedAnswer;
               // For example, "apple" becomes "appl", and a one-character answer becomes the empty
               // string.
               String shortened = answer.substring(0, answer.length() - 1);
               Intrinsics.checkNotNullExpressionValue(shortened, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
               game.typedAnswer = shortened;
               TextView keyDataView = game.keyDataView;
               if(keyDataView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tv_game3playPage_keyData");
                  throw null;
               }
               // The label is rewritten from the field, so the two match again after each edit.
               keyDataView.setText(game.typedAnswer);
            }
            return;
         }
         SpeechHelper speech = ((Game3PlayFragment)this.target).getTtsService();
         // The word comes from the current question of the config's game-3 play service, so it
         // follows whatever question that service holds at click time.
         String word = ((Game3PlayFragment)this.target).getAppConfig().getGame3PlayService().getCurrentQuestion().voc.vocab;
         ((Game3PlayFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((Game3PlayFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(word, activity);
         return;
      }
      // Mode 0 leaves the play screen for a new HomeFragment through the activity's manager.
      FragmentActivity activity = ((Game3PlayFragment)this.target).requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.replace(R.id.content_main, new HomeFragment());
      transaction.commit();
   }

   public KeypadClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
