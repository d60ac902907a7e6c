/*
 * Robolectric tests of the member entry, login, forgotten-password and SMS verification screens
 * against the stub server. Tests seed members and saved progress on the server, drive the screens
 * through the openLogin and login helpers, then check toasts, preferences, the local database and
 * the server's records. Restoring progress after a login is exercised for its content, for a
 * garbled answer and for an activity recreated mid-restore.
 */
package app.customer.voc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.db.DatabaseHelper;
import app.game.widget.UserSettings;
import app.voc.core.ui.member.RegisterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member entry, login (OK, NOSMS, wrong password, checks), restore, reset mail, SMS verification. */
public class MemberTest extends AppTestBase {

    private void openLogin() {
        click(R.id.tv_home_name);
        awaitScreen(MemberFirstFragment.class);
        click(R.id.tv_memberfirst_btnLogin);
        awaitScreen(LoginFragment.class);
    }

    /**
     * Fills the login screen's account and password fields and taps send without waiting. Local
     * checks can therefore be asserted at once, while server answers must be awaited.
     */
    private void login(String email, String password) {
        type(R.id.et_memberforget_email, email);
        type(R.id.et_memberlogin_pw, password);
        click(R.id.iv_memberforget_btnSend);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void memberEntryScreenOpensLoginRegisterOrGoesBackLater() {
        click(R.id.tv_home_name);
        awaitScreen(MemberFirstFragment.class);
        click(R.id.tv_memberfirst_btnLater);
        awaitScreen(HomeFragment.class);
        click(R.id.tv_home_name);
        awaitScreen(MemberFirstFragment.class);
        click(R.id.tv_memberfirst_btnRegister);
        awaitScreen(RegisterFragment.class);
        // System back from the registration screen returns home, not to the entry screen it was
        // opened from.
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        openLogin();
    }

    @Test
    public void loginOkStoresTheMemberAndRestoresTheServerProgress() {
        String token = member("amy@example.com", "secret1", true).token;
        // Three game-1 rounds are saved at levels 1, 2 and 3, and one word is added to the
        // customer list, so the restore must bring back progress from every level, not only the
        // current one.
        post("/AppVocGame/saveGame12", "token", token, "playLv", "1", "gameX", "1", "category", "職業", "stage", "1",
                "score", "8", "rightVids", "1,2", "wrongVids", "3");
        post("/AppVocGame/saveGame12", "token", token, "playLv", "2", "gameX", "1", "category", "身體", "stage", "1",
                "score", "1", "rightVids", "", "wrongVids", "110");
        post("/AppVocGame/saveGame12", "token", token, "playLv", "3", "gameX", "1", "category", "身體", "stage", "1",
                "score", "1", "rightVids", "", "wrongVids", "111");
        post("/AppVocGame/customerVoc", "token", token, "vId", "5", "typ", "add");
        openLogin();
        login("amy@example.com", "secret1");
        await("restore", () -> screen() instanceof HomeFragment);
        assertEquals("1", prefs().getString("identification", ""));
        assertEquals("1", prefs().getString("phoneVerification", ""));
        assertEquals("amy@example.com", prefs().getString("email", ""));
        assertEquals(server.member("amy@example.com").token, prefs().getString("token", ""));
        SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
        // Ids 1 and 2 were right and 3, 110 and 111 wrong; 6 was never played and stays none.
        assertEquals("right,right,wrong,wrong,wrong,none", states(db, "Game1State", "1,2,3,110,111,6"));
        try (Cursor c = db.rawQuery("select stageOpen_game1 from VocCategory where playLv=1 and title='職業'", null)) {
            assertTrue(c.moveToFirst());
            // The restored value for the category played in stage 1 at level 1 is 2, one past that
            // stage.
            assertEquals(2, c.getInt(0));
        }
        // Word 5 was added on the server and comes back as Y, while word 6 keeps N.
        assertEquals("Y,N", states(db, "isCustomerVoc", "5,6"));
        assertTrue(prefs().getFloat("game1FinishPercent", 0) > 0);
    }

    @Test
    public void theDaysChancesThatLoginRestoresAreKeptByHome() {
        String token = member("amy@example.com", "secret1", true).token;
        // Both game 1 and game 2 get a stage with 24 right words at level 1, and one game-4 chance
        // is then used on the server.
        for (String game : new String[]{"1", "2"}) {
            post("/AppVocGame/saveGame12", "token", token, "playLv", "1", "gameX", game, "category", "職業", "stage", "1",
                    "score", "8", "rightVids", "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24", "wrongVids", "");
        }
        post("/AppVocGame/useGame34chance", "token", token, "gameX", "4");
        openLogin();
        login("amy@example.com", "secret1");
        await("restore", () -> screen() instanceof HomeFragment);
        assertEquals("Enabled", prefs().getString("game4status", ""));
        // One chance used on the server leaves 4 after the restore, so home keeps the restored
        // count rather than a fresh one. The default of -9 makes a missing value fail.
        assertEquals(4, prefs().getInt("game4_chance", -9));
    }

    @Test
    public void aRestoreAnswerThatIsNotJsonEndsTheLoginWithAFailure() {
        member("amy@example.com", "secret1", true);
        // The first login gets a non-JSON history answer. The second restores history normally
        // through forward and garbles the customer answer instead, so both restore steps are shown
        // to end in a failure toast with the progress dialog closed.
        answer("/AppVocGame/getVocHistory", 200, "oops");
        openLogin();
        login("amy@example.com", "secret1");
        await("failure", () -> toast() != null && toast().startsWith("登入失敗"));
        assertFalse(UserSettings.progressDialog.isShowing());
        intercept("/AppVocGame/getVocHistory", this::forward);
        answer("/AppVocGame/getCustomer", 200, "oops");
        // Cleared so the second await cannot be satisfied by the first failure's toast.
        ShadowToast.reset();
        login("amy@example.com", "secret1");
        await("failure", () -> toast() != null && toast().startsWith("登入失敗"));
        assertFalse(UserSettings.progressDialog.isShowing());
        assertTrue(screen() instanceof LoginFragment);
    }

    @Test
    public void turningTheDeviceWhileTheProgressIsRestoredKeepsTheAppRunning() {
        member("amy@example.com", "secret1", true);
        // Holds the customer request, the last restore step, until letGo, so the activity can be
        // recreated while that request is outstanding.
        Held customer = hold("/AppVocGame/getCustomer", false);
        openLogin();
        login("amy@example.com", "secret1");
        await("last restore step", () -> customer.asked.getCount() == 0);
        controller.recreate();
        // recreate replaces the activity, so the field must point at the new instance before later
        // helpers use it.
        activity = controller.get();
        letGo(customer);
        // The identification is still saved after the held answer reaches the new activity.
        assertEquals("1", prefs().getString("identification", ""));
    }

    /**
     * Reads one column of AppVocGame for each id in the comma-separated list and joins the values
     * with commas in the same order; ids 1,2 holding right and wrong give right,wrong. Each id
     * must have a row, because the cursor is read without checking moveToFirst.
     */
    private static String states(SQLiteDatabase db, String column, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            try (Cursor c = db.rawQuery("select " + column + " from AppVocGame where id=?", new String[]{id})) {
                c.moveToFirst();
                sb.append(sb.length() == 0 ? "" : ",").append(c.getString(0));
            }
        }
        return sb.toString();
    }

    @Test
    public void loginChecksTheFormAndTellsAWrongPassword() {
        member("amy@example.com", "secret1", true);
        openLogin();
        // The checks run in order: a blank account, then an account that is not an email address,
        // then a blank password. Only after these does the request reach the server, whose refusal
        // text is shown as it comes.
        login(" ", "x");
        assertEquals("請輸入帳號", toast());
        login("amy.example.com", "x");
        assertEquals("請確認帳號(Email)是否正確", toast());
        login("amy@example.com", " ");
        assertEquals("請輸入密碼", toast());
        login("amy@example.com", "wrong");
        await("answer", () -> "Wrong e-mail or password".equals(toast()));
        // A refused login saves no identification.
        assertEquals("", prefs().getString("identification", ""));
        assertTrue(screen() instanceof LoginFragment);
    }

    @Test
    public void loginOfAnUnverifiedMemberLeadsToVerificationWhichHomeAndTheDrawerLeave() {
        // Bob is registered unverified, so his login leads to the verification screen instead of
        // home.
        member("bob@example.com", "pw", false);
        openLogin();
        login("bob@example.com", "pw");
        awaitScreen(MemberVerificationFragment.class);
        assertEquals("0", prefs().getString("phoneVerification", ""));
        assertEquals("0912345678", text(R.id.et_member_verification_phone));
        click(R.id.iv_register_btnSendVerify);
        assertEquals("請輸入驗證碼", toast());
        type(R.id.et_member_verification_code, "x");
        click(R.id.iv_register_btnSendVerify);
        await("refusal", () -> "Wrong verification code".equals(toast()));
        // The server's current code for Bob is typed this time and accepted.
        type(R.id.et_member_verification_code, server.smsCode("bob@example.com"));
        click(R.id.iv_register_btnSendVerify);
        awaitScreen(HomeFragment.class);
        assertEquals("1", prefs().getString("phoneVerification", ""));
        assertTrue(server.member("bob@example.com").verified);
        // Once Bob is verified, the drawer's member entry opens the info screen rather than the
        // member entry screen.
        openDrawer();
        click(R.id.ll_nav_memberInfo);
        awaitScreen(MemberInfoFragment.class);
    }

    @Test
    public void resendSendsANewCodeAndCountsDownSixtySecondsAndLaterSkips() {
        member("bob@example.com", "pw", false);
        openLogin();
        login("bob@example.com", "pw");
        awaitScreen(MemberVerificationFragment.class);
        // The resent code goes to this changed phone number.
        type(R.id.et_member_verification_phone, "0988777666");
        click(R.id.iv_register_btnResend);
        await("new code", () -> server.lastText("0988777666") != null);
        // Ten seconds into the countdown, the waiting button with its remaining seconds has
        // replaced the resend button. At 65 seconds in total the sixty-second countdown is over
        // and the resend button is back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, view(R.id.iv_register_btnResend2).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_register_btnResend).getVisibility());
        assertTrue(text(R.id.tv_register_btnResend2).contains("秒可重送"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals(View.VISIBLE, view(R.id.iv_register_btnResend).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_register_btnResend2).getVisibility());
        // Verifying later goes home and leaves phoneVerification at 0.
        click(R.id.iv_register_btnVerifyLater);
        awaitScreen(HomeFragment.class);
        assertEquals("0", prefs().getString("phoneVerification", ""));
    }

    @Test
    public void aResendAnswerThatIsNotJsonIsToldAsAFailure() {
        member("bob@example.com", "pw", false);
        // A non-JSON answer to the resend is reported with a toast starting with 發送失敗.
        answer("/AppVocMember/SMSResend", 200, "oops");
        openLogin();
        login("bob@example.com", "pw");
        awaitScreen(MemberVerificationFragment.class);
        click(R.id.iv_register_btnResend);
        await("failure", () -> toast() != null && toast().startsWith("發送失敗"));
    }

    @Test
    public void leavingLoginGoesHomeAndBackThenLeavesTheApp() {
        openLogin();
        click(R.id.iv_memberlogin_back);
        awaitScreen(HomeFragment.class);
        openLogin();
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        // A second back on home finishes the activity once the looper has run.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordChecksTheMailAndHasTheServerSendOne() {
        member("amy@example.com", "secret1", true);
        openLogin();
        click(R.id.tv_memberlogin_forget);
        awaitScreen(ForgetPasswordFragment.class);
        // The forgotten-password screen repeats the login screen's account checks before asking
        // the server.
        type(R.id.et_memberforget_email, "");
        click(R.id.iv_memberforget_btnSend);
        assertEquals("請輸入帳號", toast());
        type(R.id.et_memberforget_email, "amy");
        click(R.id.iv_memberforget_btnSend);
        assertEquals("請確認帳號(Email)是否正確", toast());
        type(R.id.et_memberforget_email, "nobody@example.com");
        click(R.id.iv_memberforget_btnSend);
        await("refusal", () -> "This e-mail is not registered".equals(toast()));
        type(R.id.et_memberforget_email, "amy@example.com");
        click(R.id.iv_memberforget_btnSend);
        // Success shows a dialog, and the server sends mail to the account and replaces the old
        // password.
        await("mail", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && server.lastText("amy@example.com") != null);
        assertFalse(server.member("amy@example.com").password.equals("secret1"));
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.iv_memberforget_back);
        awaitScreen(LoginFragment.class);
    }
}
