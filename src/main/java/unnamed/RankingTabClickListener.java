/*
 * Click handler for the rankings screen's tabs, selected by a code fixed at construction. Code 0
 * replaces the main content with the home fragment using a backward slide. Codes 1 to 4 ask the
 * owning RankingsFragment to load the day, week, month or total ranking, call its
 * refreshTabStyles, then give the matching tab a colored border drawable and enlarge the clicked
 * view. The owner is stored as Object and cast on each use.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.customer.voc.RankingsFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class RankingTabClickListener implements View.OnClickListener {

    public final int tab;
    public final Object owner;

    public RankingTabClickListener(int tab, Object owner) {
        this.tab = tab;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        switch(this.tab) {
            case 0:
                        FragmentActivity activity = ((RankingsFragment)this.owner).requireActivity();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Animations are set before replace so they apply to it.
                        transaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                        transaction.replace(R.id.content_main,new HomeFragment());
                        transaction.commit();
                        break;

            case 1:
                        ((RankingsFragment)this.owner).loadRankings("day");
                        ((RankingsFragment)this.owner).refreshTabStyles();
                        TextView dayView = ((RankingsFragment)this.owner).dayTab;
                        // getDrawable with a null theme loads the drawable without applying any
                        // theme attributes.
                        dayView.setBackground(((RankingsFragment)this.owner).getResources().getDrawable(R.drawable.bg_ranking_red_border, null));
                        // The clicked view, not dayTab, is scaled; the two are the same only when
                        // this listener is attached to dayTab.
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                        return;

            case 2:
                        ((RankingsFragment)this.owner).loadRankings("week");
                        ((RankingsFragment)this.owner).refreshTabStyles();
                        TextView weekView = ((RankingsFragment)this.owner).weekTab;
                        weekView.setBackground(((RankingsFragment)this.owner).getResources().getDrawable(R.drawable.bg_ranking_green_border, null));
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                        return;

            case 3:
                        ((RankingsFragment)this.owner).loadRankings("month");
                        ((RankingsFragment)this.owner).refreshTabStyles();
                        TextView monthView= ((RankingsFragment)this.owner).monthTab;
                        monthView.setBackground(((RankingsFragment)this.owner).getResources().getDrawable(R.drawable.bg_ranking_blue_border, null));
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                        return;

            case 4:
                        ((RankingsFragment)this.owner).loadRankings("total");
                        ((RankingsFragment)this.owner).refreshTabStyles();
                        TextView totalView= ((RankingsFragment)this.owner).totalTab;
                        totalView.setBackground(((RankingsFragment)this.owner).getResources().getDrawable(R.drawable.bg_ranking_dark_border, null));
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                        return;

            default:
                // Tab codes outside 0 to 4 throw a NullPointerException.
                throw null;
        }

    }
}
