package app.game.stage;

import com.bellevik.amcvoc.R;

public final class NavigateCallback extends d0.a.b {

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
    public void a() {
        d0.l.b.e activity = this.fragment.h0();
        e0.j.b.e.b(activity, "requireActivity()");
        d0.l.b.r fragmentManager = activity.n();
        e0.j.b.e.b(fragmentManager, "requireActivity().supportFragmentManager");
        final GameListFragment gameListFragment = new GameListFragment();
        gameListFragment.setGameType(this.fragment.gameTag);
        final d0.l.b.z transaction = new d0.l.b.a_2(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.e(R.id.content_main, gameListFragment);
        transaction.c();
    }
}
