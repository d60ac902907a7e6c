package com.bellevik.amcvoc;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.ui.home.HomeFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.customer.voc.CustomerVocFragment;
import app.customer.voc.MemberFirstFragment;
import app.customer.voc.MemberInfoFragment;
import app.customer.voc.MemberVerificationFragment;
import app.customer.voc.SetLevelFragment;
import app.game.Game4MainFragment;
import app.game.play.Game3MainFragment;
import app.game.stage.StageSelectFragment;
import app.game.stage2.StageMenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The routes from Home, and the game-3/4 icons open or locked. */
public class HomeRoutesTest extends ShellTestBase {

    /** Back to Home as a user does it from any screen: the drawer's home item. */
    private void home() {
        openDrawer();
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        settle();
        awaitScreen(HomeFragment.class);
    }

    private void route(int id, Class<? extends Fragment> screen) {
        click(id);
        awaitScreen(screen);
        home();
    }

    @Test
    public void routesOpenTheirScreens() {
        route(R.id.v_home_setlevel, SetLevelFragment.class);
        route(R.id.iv_home_rightmenu, CustomerVocFragment.class);
        route(R.id.iv_home_text1, StageSelectFragment.class);
        route(R.id.iv_home_text2, StageMenuFragment.class);
        route(R.id.tv_home_name, MemberFirstFragment.class);
        click(R.id.iv_home_leftmenu);
        settle();
        assertTrue(((DrawerLayout) view(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        // the name badge by member state
        loggedIn(member("amy@example.com", "abcd", false));
        home();
        route(R.id.tv_home_name, MemberVerificationFragment.class);
        prefs().edit().putString("phoneVerification", "1").commit();
        home();
        route(R.id.tv_home_name, MemberInfoFragment.class);
    }

    @Test
    public void gameIconsOpenTheGamesOnlyWhenEnabled() {
        click(R.id.iv_home_game4);
        assertEquals("尚未開放", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.iv_home_game3);
        assertEquals("尚未開放", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof HomeFragment);

        // no chance left today (game 4) or the lock icon (game 3): they stay closed
        prefs().edit().putString("game4status", "Enabled").putInt("game4_chance", 0)
                .putString("game3status", "Enabled").putInt("game3_chance", 6)
                .putString("game34checkDate", today()).commit();
        home();
        assertEquals(R.drawable.home_game4_icon0, resOf(R.id.iv_home_game4));
        assertEquals(R.drawable.home_game3_icon_lock, resOf(R.id.iv_home_game3));
        click(R.id.iv_home_game4);
        assertEquals("您今日的次數已使用完畢囉，請明天再繼續", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_home_game3);
        assertEquals("尚未開放", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof HomeFragment);

        prefs().edit().putInt("game4_chance", 5).putInt("game3_chance", 3).commit();
        home();
        route(R.id.iv_home_game4, Game4MainFragment.class);
        click(R.id.iv_home_game3);
        awaitScreen(Game3MainFragment.class);
    }
}
