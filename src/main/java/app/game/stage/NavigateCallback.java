package app.game.stage;

import com.bellevik.amcvoc.R;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class NavigateCallback extends OnBackPressedCallback {

    public final Game1VocDetailFragment fragment;

    public NavigateCallback(Game1VocDetailFragment fragment, boolean booleanValue) {
        super(booleanValue);
        this.fragment = fragment;
    }

    /**
     * Goes back to a game list for the same gameTag, replacing whatever fills content_main and
     * sliding in from the left.
     */
    @Override
    public void handleOnBackPressed() {
        FragmentActivity activity = this.fragment.requireActivity();
        e0.j.b.e.b(activity, "requireActivity()");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        e0.j.b.e.b(fragmentManager, "requireActivity().supportFragmentManager");
        final GameListFragment gameListFragment = new GameListFragment();
        gameListFragment.setGameType(this.fragment.tag);
        final d0.l.b.z transaction = new d0.l.b.a_2(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.e(R.id.content_main, gameListFragment);
        transaction.c();
    }
}
