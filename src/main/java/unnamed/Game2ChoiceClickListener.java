/*
 * Turns one of 25 numbered buttons of a game-2 play screen into a call to onChoiceSelected, with a
 * group of 1 or 2 and a value from 1 to 12. Each group spans twelve values, split over two code
 * ranges. owner is cast to Game2PlayFragment on every path, so any other owner throws
 * ClassCastException when tapped.
 */
package unnamed;

import android.view.View;

import app.game.stage2.Game2PlayFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Maps codes to onChoiceSelected(group, value); code 10 goes home. Group 1 values 1 to 8 come from
 * codes 17 to 24 and 9 to 12 from codes 0 to 3. Group 2 values 1 to 6 come from codes 4 to 9 and 7
 * to 12 from codes 11 to 16.
 */
public final class Game2ChoiceClickListener implements View.OnClickListener {

    /**
     * The valid codes are 0 to 24, and each maps to one fixed call in the switch.
     */
    public final int code;
    /**
     * Typed as Object and cast on each tap, so only a Game2PlayFragment works.
     */
    public final Object owner;


    public Game2ChoiceClickListener(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Each case casts owner and makes its single call, and its break ends the tap; code 10
        // returns instead, after its own transaction.
        switch (this.code) {

            // Codes 0 to 3 give value = code + 9, e.g. code 2 gives 11.
            case 0: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 9);
                    break;

            case 1: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 10);
                break;

            case 2: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 11);
                break;

            // Code 3 gives 12, the top value of group 1.
            case 3: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 12);
                break;

            // Codes 4 to 9 give value = code − 3, e.g. code 6 gives 3.
            case 4: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 1);
                break;

            case 5: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 2);
                break;

            case 6: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 3);
                break;

            case 7: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 4);
                break;

            case 8: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 5);
                break;

            // Code 9 gives 6, the last group 2 value before the range skips code 10.
            case 9: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 6);
                break;

            //Back to home
            case 10: FragmentActivity activity = ((Game2PlayFragment) this.owner).requireActivity();
                        // The owner's activity must still be attached, or requireActivity throws
                        // IllegalStateException. The home screen then comes in with the backward
                        // platform slides.
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                        transaction.replace(R.id.content_main,new HomeFragment());
                        transaction.commit();
                        // Returns without calling onChoiceSelected, so leaving records no choice.
                        return;

            // Code 10 is taken by home, so codes 11 to 16 give value = code − 4, e.g. code 13
            // gives 9.
            case 11: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 7);
                break;

            case 12: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 8);
                break;

            case 13: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 9);
                break;

            case 14: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 10);
                break;

            case 15: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 11);
                break;

            // Code 16 gives 12, the top value of group 2.
            case 16: ((Game2PlayFragment) this.owner).onChoiceSelected(2, 12);
                break;

            // Codes 17 to 24 give value = code − 16, e.g. code 20 gives 4.
            case 17: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 1);
                break;

            case 18: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 2);
                break;

            case 19: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 3);
                break;

            case 20: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 4);
                break;

            case 21: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 5);
                break;

            case 22: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 6);
                break;

            case 23: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 7);
                break;

            // Code 24 gives 8; values 9 to 12 of group 1 come from codes 0 to 3 above.
            case 24: ((Game2PlayFragment) this.owner).onChoiceSelected(1, 8);
                break;

            default:
                // Any other code throws NullPointerException.
                throw null;
        }

    }
}
