/*
 * Handles the system back action on the vocabulary detail screen. It replaces the main content
 * with a game list for the same game type, sliding the detail screen out to the right.
 */
package app.game.stage;

import com.bellevik.amcvoc.R;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateCallback extends OnBackPressedCallback {

    public final Game1VocDetailFragment fragment;

    /**
     * enabled goes to OnBackPressedCallback, so handleOnBackPressed runs only while the callback
     * is enabled and registered.
     */
    public NavigateCallback(Game1VocDetailFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
        final GameListFragment gameListFragment = new GameListFragment();
        // The new list gets the detail fragment's gameTag, so back leads to the list for the same
        // game type.
        gameListFragment.setGameType(this.fragment.gameTag);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // The transaction is not added to the back stack, so this navigation cannot be undone by
        // popping it.
        transaction.replace(R.id.content_main, gameListFragment);
        transaction.commit();
    }
}
