/*
 * Robolectric tests that drive the member info screen of a logged-in member through its name and
 * password dialogs, picture picker and play level screen. They check the fields shown, the toasts
 * raised, the preferences saved and what the stub server records. Each test opens the screen
 * itself with openInfo. The dialog helpers always act on the most recently created dialog, so a
 * newly opened dialog becomes their target without notice.
 */
package app.customer.voc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.db.DatabaseHelper;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member info, name, password, picture and play level. */
public class MemberInfoTest extends AppTestBase {
    private StubServer.Member amy;

    @Override
    protected void beforeStart() {
        // Amy is registered as verified and logged in before the activity starts. The saved phone
        // is what the info screen masks, keeping its first four digits: 0912345678 becomes
        // 0912******.
        amy = member("amy@example.com", "secret1", true);
        loggedIn(amy);
        prefs().edit().putString("phone", "0912345678").commit();
    }

    private void openInfo() {
        click(R.id.tv_home_name);
        awaitScreen(MemberInfoFragment.class);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void dialogType(int id, String value) {
        ((TextView) dialog().findViewById(id)).setText(value);
    }

    /**
     * Idles the main looper after the click so the handler, and any toast it raises, has run
     * before the test asserts.
     */
    private void dialogClick(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void memberInfoShowsTheMemberAndGoesBack() {
        openInfo();
        assertEquals("Amy", text(R.id.tv_memberinfo_name));
        assertEquals("amy@example.com", text(R.id.tv_memberinfo_email));
        assertEquals("0912******", text(R.id.tv_memberinfo_phone));
        click(R.id.iv_memberinfo_back);
        awaitScreen(HomeFragment.class);
    }

    @Test
    public void changeNameChecksTheFieldAndSavesOnServerAndScreen() {
        openInfo();
        click(R.id.tv_memberinfo_btnModifyName);
        assertEquals("Amy", ((TextView) dialog().findViewById(R.id.alert_input_txt)).getText().toString());
        // A name of only spaces is rejected with the missing-name toast, so blanks do not count as
        // a name.
        dialogType(R.id.alert_input_txt, "  ");
        dialogClick(R.id.alert_input_send);
        assertEquals("請輸入姓名", ShadowToast.getTextOfLatestToast());
        dialogType(R.id.alert_input_txt, "王小美");
        dialogClick(R.id.alert_input_send);
        await("saved", () -> !dialog().isShowing());
        assertEquals("王小美", server.member("amy@example.com").name);
        assertEquals("王小美", prefs().getString("name", ""));
        assertEquals("王小美", text(R.id.tv_memberinfo_name));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        openInfo();
        click(R.id.tv_memberinfo_btnModifyPassword);
        // Each row holds old password, new password, repeat and the expected toast, and the rows
        // run the local checks in the order the app applies them. The last row has a wrong old
        // password that passes every local check, so its refusal comes from the server and is
        // awaited after the loop.
        String[][] cases = {{" ", "a", "a", "請輸入原密碼"}, {"secret1", "", "a", "請輸入新密碼"},
                {"secret1", "a", "", "請輸入新密碼"}, {"secret1", "a", "b", "兩次新密碼輸入需相同"},
                {"nope", "new2", "new2", null}};
        for (String[] c : cases) {
            dialogType(R.id.alert_inputpassword_o, c[0]);
            dialogType(R.id.alert_inputpassword_new1, c[1]);
            dialogType(R.id.alert_inputpassword_new2, c[2]);
            // Cleared before each click so that a row without a toast of its own cannot pass on
            // the previous row's text.
            ShadowToast.reset();
            dialogClick(R.id.alert_inputpassword_send);
            if (c[3] != null) {
                assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            }
        }
        await("refusal", () -> "更新失敗".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", server.member("amy@example.com").password);
        // Only the old password is retyped. Both new fields still hold new2 from the last row,
        // which the server then stores.
        dialogType(R.id.alert_inputpassword_o, "secret1");
        dialogClick(R.id.alert_inputpassword_send);
        await("saved", () -> !dialog().isShowing());
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        assertEquals("new2", server.member("amy@example.com").password);
    }

    @Test
    public void aPasswordAnswerThatIsNotJsonIsToldAsAFailure() {
        // The password endpoint answers 200 with a body that is not JSON; the app reports a
        // failure and keeps the dialog open for another try.
        answer("/AppVocMember/ModifyPas", 200, "oops");
        openInfo();
        click(R.id.tv_memberinfo_btnModifyPassword);
        dialogType(R.id.alert_inputpassword_o, "secret1");
        dialogType(R.id.alert_inputpassword_new1, "x");
        dialogType(R.id.alert_inputpassword_new2, "x");
        dialogClick(R.id.alert_inputpassword_send);
        await("failure", () -> "修改失敗01".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void anExpiredTokenIsToldNoAccess() {
        // A second login made directly on the server. The refusals below show that afterwards the
        // token the app saved is no longer accepted for changes.
        post("/AppVocMember/login", "email", "amy@example.com", "password", "secret1");
        openInfo();
        click(R.id.tv_memberinfo_btnModifyName);
        dialogType(R.id.alert_input_txt, "Bea");
        dialogClick(R.id.alert_input_send);
        await("refusal", () -> "權限失效，請先重新登入後再操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Amy", server.member("amy@example.com").name);
        // Dismissed by hand so that the password button opens a fresh dialog, which dialog() then
        // returns.
        dialog().dismiss();
        click(R.id.tv_memberinfo_btnModifyPassword);
        dialogType(R.id.alert_inputpassword_o, "secret1");
        dialogType(R.id.alert_inputpassword_new1, "x");
        dialogType(R.id.alert_inputpassword_new2, "x");
        ShadowToast.reset();
        dialogClick(R.id.alert_inputpassword_send);
        await("refusal", () -> "權限失效，請先重新登入後再操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", server.member("amy@example.com").password);
    }

    @Test
    public void pickedPictureIsSavedUploadedAndShown() throws Exception {
        openInfo();
        click(R.id.iv_memberinfo_pic);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A real 40 by 60 JPEG is registered under a content URI and handed back as the picker's
        // result, so the app decodes, stores and uploads actual image data.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://pictures/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload counts as done once the server has a picture URL and the app has saved the
        // same URL.
        await("upload", () -> !server.member("amy@example.com").picUrl.isEmpty()
                && prefs().getString("headImageUrl", "").equals(server.member("amy@example.com").picUrl));
        assertFalse(prefs().getString("headImageLocal", "").isEmpty());
    }

    @Test
    public void choosingAPlayLevelSavesItAndRefreshesTheChances() {
        // Gives Amy a game-3 score of 30 at level 2 on the server, and sets local rows matching
        // playLv=2 to right in both game 1 and game 2, which the asserted finish percent of 100
        // reflects.
        post("/AppVocGame/saveGame34", "token", amy.token, "playLv", "2", "gameX", "3", "score", "30",
                "timeTotal", "50", "rightVids", "", "wrongVids", "");
        new DatabaseHelper(activity).updateAppVocGame("playLv=2", "Game1State='right', Game2State='right'");
        openInfo();
        click(R.id.tv_memberinfo_btnSetLevel);
        awaitScreen(SetLevelFragment.class);
        click(R.id.iv_setlevel_Cancel);
        awaitScreen(HomeFragment.class);
        // Cancelling leaves the level untouched; the default of 1 also lets this pass when no
        // level was ever saved.
        assertEquals(1, prefs().getInt("playLevel", 1));
        openInfo();
        click(R.id.tv_memberinfo_btnSetLevel);
        click(R.id.ll_setlevel_L2);
        click(R.id.iv_setlevel_btnSend);
        // Choosing level 2 is complete once the server's level-2 game-3 score of 30 has come back
        // into the preferences.
        await("chances", () -> prefs().getInt("game3score", 0) == 30);
        assertTrue(screen() instanceof HomeFragment);
        assertEquals(2, prefs().getInt("playLevel", 0));
        assertEquals(100f, prefs().getFloat("game1FinishPercent", 0), 0.01);
        assertEquals(5, prefs().getInt("game3_chance", 0));
    }
}
