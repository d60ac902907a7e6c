package com.bellevik.amcvoc;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;

import app.customer.voc.MemberInfoFragment;
import app.customer.voc.MemberVerificationFragment;
import app.game.widget.ProgressRingView;
import app.game.widget.ScoreRingView;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShellTestBase {
    @Test
    public void startsOnHomeWithGuestHeaderAndDrawerOpensAndCloses() {
        assertTrue(screen() instanceof HomeFragment);
        openDrawer();
        DrawerLayout drawer = view(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Guest", text(R.id.tv_nav_name));
        assertEquals(View.GONE, view(R.id.ll_nav_memberInfo).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_nav_logout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_nav_login).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_nav_register).getVisibility());
        assertEquals(R.drawable.ic_peter, resOf(R.id.iv_nav_pic));
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(screen() instanceof HomeFragment);
        // with the drawer closed, back leaves Home
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAndHeaderShowTheStoredMemberAndProgress() {
        StubServer.Member amy = member("amy@example.com", "abcd", true);
        loggedIn(amy);
        prefs().edit().putInt("dbVersion", 7).putInt("playLevel", 2).putFloat("game1FinishPercent", 60f)
                .putFloat("game2FinishPercent", 55f).putFloat("game4FinishPercent", 25f)
                .putString("game3status", "Enabled").putString("game4status", "Enabled")
                .putInt("game3_chance", 2).putInt("game4_chance", 3).putInt("game3score", 30).putInt("game4score", 40)
                .putString("game34checkDate", today()).commit();
        restart();
        assertEquals(R.drawable.home_circle_2, resOf(R.id.iv_home_game12));
        assertTrue(((ViewGroup) view(R.id.ll_home_game1arc)).getChildAt(0) instanceof ScoreRingView);
        assertTrue(((ViewGroup) view(R.id.ll_home_game2arc)).getChildAt(0) instanceof ProgressRingView);
        assertEquals("60%", text(R.id.tv_home_text1_percent));
        assertEquals("55%", text(R.id.tv_home_text2_percent));
        assertEquals(R.drawable.home_game4_icon3, resOf(R.id.iv_home_game4));
        assertEquals(R.drawable.home_game3_icon2, resOf(R.id.iv_home_game3));
        assertEquals("40", text(R.id.tv_home_game4_scoreTxt2));
        assertEquals("30", text(R.id.tv_home_game3_scoreTxt2));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals("25%", text(R.id.tv_home_game4_percent4));
        assertEquals("Amy", text(R.id.tv_home_name));

        // header of a verified member: name, email, member entry to the member info
        assertEquals("Amy", text(R.id.tv_nav_name));
        assertEquals("amy@example.com", text(R.id.tv_nav_email));
        assertEquals(View.VISIBLE, view(R.id.ll_nav_logout).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_nav_login).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_nav_register).getVisibility());
        openDrawer();
        assertTrue("email on screen", view(R.id.tv_nav_email).getGlobalVisibleRect(new android.graphics.Rect()));
        click(R.id.ll_nav_memberInfo);
        awaitScreen(MemberInfoFragment.class);

        // a member whose phone is not verified is led to the verification
        prefs().edit().putString("phoneVerification", "0").commit();
        restart();
        openDrawer();
        click(R.id.ll_nav_memberInfo);
        awaitScreen(MemberVerificationFragment.class);
    }

    @Test
    public void dailyChancesAreResetOnANewDay() {
        // game 3 alone enabled, last checked on an earlier day: both games get five chances
        prefs().edit().putString("game3status", "Enabled").putString("game4status", "Disabled")
                .putInt("game3_chance", 0).putInt("game4_chance", 0).putString("game34checkDate", "2020/01/01").commit();
        restart();
        assertEquals(R.drawable.home_game3_icon5, resOf(R.id.iv_home_game3));
        assertEquals(5, prefs().getInt("game3_chance", -1));
        assertEquals(5, prefs().getInt("game4_chance", -1));
        assertEquals(today(), prefs().getString("game34checkDate", ""));
        // the same day: the chances left stay
        prefs().edit().putInt("game3_chance", 2).commit();
        restart();
        assertEquals(2, prefs().getInt("game3_chance", -1));
        // neither game enabled: nothing is reset
        prefs().edit().putString("game3status", "Disabled").putString("game34checkDate", "2020/01/01").commit();
        restart();
        assertEquals(2, prefs().getInt("game3_chance", -1));
        assertEquals("2020/01/01", prefs().getString("game34checkDate", ""));
    }

    @Test
    public void anOlderDatabaseVersionResetsTheProgress() {
        assertEquals(7, prefs().getInt("dbVersion", 0));
        loggedIn(member("amy@example.com", "abcd", true));
        prefs().edit().putInt("dbVersion", 3).putFloat("game1FinishPercent", 40f).commit();
        restart();
        assertEquals(7, prefs().getInt("dbVersion", 0));
        assertEquals("", prefs().getString("identification", ""));
        assertEquals(0f, prefs().getFloat("game1FinishPercent", -1f), 0f);
        assertEquals("Guest", text(R.id.tv_nav_name));
        // version 0 (before versions were kept) with game-2 progress: also reset
        loggedIn(server.member("amy@example.com"));
        prefs().edit().putInt("dbVersion", 0).putFloat("game2FinishPercent", 10f).commit();
        restart();
        assertEquals("", prefs().getString("identification", ""));
        assertEquals(0f, prefs().getFloat("game2FinishPercent", -1f), 0f);
    }
}
