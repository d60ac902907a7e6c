/*
 * Handles the word list's back icon. A "game1" gameType slides to GameMainFragment and "game2"
 * slides to the stage2 MainFragment. Any other value does nothing.
 */
package app.game.stage;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;

import app.util.AppUtils;
import app.game.stage2.MainFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ReturnToMenuListener implements View.OnClickListener {
    public final GameListFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction;
        Fragment target;
        if (this.fragment.gameType.equals("game1")) {
            transaction = AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            target = new GameMainFragment();
        } else {
            // Unlike the list's system-back callback, which sends every non-game1 type to
            // MainFragment, values other than "game2" leave the screen as it is.
            if (!this.fragment.gameType.equals("game2")) {
                return;
            }
            transaction = AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            target = new MainFragment();
        }
        transaction.replace(R.id.content_main, target);
        transaction.commit();
    }

    public ReturnToMenuListener(GameListFragment fragment) {
        this.fragment = fragment;
    }
}
