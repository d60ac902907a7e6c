package com.bellevik.amcvoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.ui.gallery.GalleryFragment;
import com.bellevik.amcvoc.ui.home.HomeFragment;
import com.bellevik.amcvoc.ui.slideshow.SlideshowFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.customer.voc.ContactUsFragment;
import app.customer.voc.LoginFragment;
import app.customer.voc.RankingsFragment;
import app.customer.voc.SetLevelFragment;
import app.db.DatabaseHelper;
import app.game.stage.GameMainFragment;
import app.game.stage.GamePlayFragment;
import app.game.stage.StageSelectFragment;
import app.voc.core.ui.member.RegisterFragment;
import stub.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's menu items and entries, the sound switch, the header picture, log out. */
public class DrawerTest extends ShellTestBase {

    private boolean drawerOpen() {
        return ((DrawerLayout) view(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    private void menuItem(int id, Class<? extends Fragment> screen) {
        openDrawer();
        NavigationView nav = view(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        settle();
        awaitScreen(screen);
        assertFalse(drawerOpen());
    }

    private void entry(int id, Class<? extends Fragment> screen) {
        openDrawer();
        click(id);
        settle();
        awaitScreen(screen);
        assertFalse(drawerOpen());
    }

    private void link(int id, String uri) {
        openDrawer();
        click(id);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(uri, sent.getDataString());
    }

    @Test
    public void menuItemsShowTheirScreens() {
        menuItem(R.id.nav_slideshow, SlideshowFragment.class);
        assertEquals("This is slideshow Fragment", ((TextView) screen().getView()).getText().toString());
        menuItem(R.id.nav_gallery, GalleryFragment.class);
        assertEquals("This is gallery Fragment", ((TextView) screen().getView()).getText().toString());
        menuItem(R.id.nav_home, HomeFragment.class);
        // Home takes the place of the screen shown
        assertEquals(1, ((ViewGroup) view(R.id.content_main)).getChildCount());
    }

    @Test
    public void entriesOpenTheirScreensAndLinks() {
        link(R.id.tv_nav_readMe, "https://youtu.be/YMJtrwU14-I");
        link(R.id.tv_nav_onlinebook, "https://store.example");
        link(R.id.tv_nav_goStar, "market://details?id=YOUR_APP_ID");
        entry(R.id.tv_nav_setlevel, SetLevelFragment.class);
        entry(R.id.tv_nav_rankings, RankingsFragment.class);
        entry(R.id.tv_nav_setting, ContactUsFragment.class);
        entry(R.id.tv_nav_register, RegisterFragment.class);
        entry(R.id.ll_nav_login, LoginFragment.class);
    }

    /** Records the sounds that any SoundPool of the app loads. */
    @Implements(SoundPool.class)
    public static class RecordingSoundPool extends ShadowSoundPool {
        static final List<Integer> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            loaded.add(resId);
            return super.load(context, resId, priority);
        }
    }

    /** Home, game-1 title, stage 1, start, first answer. */
    private void answerInGame1() {
        click(R.id.iv_home_text1);
        awaitScreen(StageSelectFragment.class);
        click(R.id.iv_game1main1_stage1);
        awaitScreen(GameMainFragment.class);
        click(R.id.tv_game1_main2_goPlay);
        awaitScreen(GamePlayFragment.class);
        click(R.id.tv_game1playPage_a1);
    }

    @Test
    @Config(shadows = RecordingSoundPool.class)
    public void soundSwitchIsSavedAndGamesPlaySoundsOnlyWhenOn() {
        RecordingSoundPool.loaded.clear();
        openDrawer();
        Switch sound = view(R.id.sw_menu_sound);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(prefs().getBoolean("hasSound", true));
        restart();
        assertFalse(((Switch) view(R.id.sw_menu_sound)).isChecked());
        answerInGame1();
        assertTrue(RecordingSoundPool.loaded.isEmpty());

        restart();
        openDrawer();
        view(R.id.sw_menu_sound).performClick();
        assertTrue(prefs().getBoolean("hasSound", false));
        answerInGame1();
        assertEquals(1, RecordingSoundPool.loaded.size());
        int played = RecordingSoundPool.loaded.get(0);
        assertTrue(played == R.raw.sound_right || played == R.raw.sound_ng);
    }

    @Test
    public void pickedPictureIsSavedCompressedUploadedAndShown() throws Exception {
        StubServer.Member amy = member("amy@example.com", "abcd", true);
        loggedIn(amy);
        restart();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        openDrawer();
        click(R.id.iv_nav_pic);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        // saved in the app's files, rewritten as JPEG
        File saved = new File(prefs().getString("headImageLocal", ""));
        assertEquals(new File(activity.getFilesDir(), "pic.jpg"), saved);
        byte[] file = Files.readAllBytes(saved.toPath());
        assertEquals((byte) 0xFF, file[0]);
        assertEquals((byte) 0xD8, file[1]);
        assertEquals(64, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // the header shows it, turned upright
        ImageView header = view(R.id.iv_nav_pic);
        assertEquals(64, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
        assertEquals(90f, header.getRotation(), 0f);
        // uploaded: the stand-in serves the picked bytes at the URL the app keeps
        await("upload answer", () -> !prefs().getString("headImageUrl", "").isEmpty());
        assertEquals(server.member("amy@example.com").picUrl, prefs().getString("headImageUrl", ""));
        assertArrayEquals(png.toByteArray(), new URL(prefs().getString("headImageUrl", "")).openStream().readAllBytes());

        // a later start loads the picture from that URL into the header
        restart();
        await("header picture", () -> ((ImageView) view(R.id.iv_nav_pic)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view(R.id.iv_nav_pic)).getDrawable()).getBitmap().getWidth() == 64);
    }

    private int count(String sql) {
        try (SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase(); Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void logoutResetsMemberProgressAndWords() {
        loggedIn(member("amy@example.com", "abcd", true));
        prefs().edit().putInt("playLevel", 3).putFloat("game1FinishPercent", 70f).putFloat("game2FinishPercent", 60f)
                .putInt("game3_chance", 4).putInt("game4_chance", 3).putInt("game3score", 12).putInt("game4score", 9)
                .putString("game3status", "Enabled").putString("game4status", "Enabled").putString("headImageUrl", "")
                .putInt("categoryMenuIndex", 2).putString("categoryMenuTitle", "x").putInt("dbVersion", 7).commit();
        DatabaseHelper words = new DatabaseHelper(activity);
        words.updateAppVocGame("id=1", "Game1State='right' , isCustomerVoc='Y'");
        words.updateVocCategory("id=1", "stageOpen_game1=3 , stageClear_game2=2");
        restart();
        assertEquals(View.VISIBLE, view(R.id.ll_nav_logout).getVisibility());

        openDrawer();
        click(R.id.tv_nav_logout);
        settle();
        assertFalse(drawerOpen());
        for (String key : new String[] {"identification", "phoneVerification", "name", "email", "token", "headImageLocal"}) {
            assertEquals(key, "", prefs().getString(key, "?"));
        }
        assertEquals(1, prefs().getInt("playLevel", 0));
        assertEquals(0f, prefs().getFloat("game1FinishPercent", -1f) + prefs().getFloat("game2FinishPercent", -1f), 0f);
        for (String key : new String[] {"game3_chance", "game4_chance", "game3score", "game4score", "categoryMenuIndex"}) {
            assertEquals(key, 0, prefs().getInt(key, -1));
        }
        assertEquals("Disabled", prefs().getString("game3status", ""));
        assertEquals("Disabled", prefs().getString("game4status", ""));
        assertEquals("職業", prefs().getString("categoryMenuTitle", ""));
        assertEquals(0, count("select count(*) from AppVocGame where Game1State<>'none' or isCustomerVoc<>'N'"));
        assertEquals(0, count("select count(*) from VocCategory where stageOpen_game1<>1 or stageClear_game2<>1"));
        assertEquals("Guest", text(R.id.tv_nav_name));
        assertEquals(View.VISIBLE, view(R.id.ll_nav_login).getVisibility());
        awaitScreen(HomeFragment.class);
        assertEquals("請登入", text(R.id.tv_home_name));
    }
}
