/*
 * Drives the registration screen end to end on top of AppTestBase. Each test opens the form from
 * the navigation drawer, fills or breaks fields through the helpers, presses send, and then checks
 * the toast, the fragment in content_main, the member record StubServer kept and the "data"
 * preferences. The helpers build on each other: fill uses type, tap and pick; sendExpecting
 * asserts that the form refused the input without leaving. sendAndLeave uses hold and letGo so
 * that the registration answer arrives only after Back has taken the user to Home.
 */
package app.voc.core.ui.member;

import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.customer.voc.MemberVerificationFragment;
import app.game.widget.UserSettings;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The registration form from the drawer, its checks, the terms dialog, sending, the phone verification, leaving. */
public class RegisterFragmentTest extends AppTestBase {

    /**
     * settle follows the click because the drawer's closing slide only advances when frames are
     * drawn. awaitScreen then polls until RegisterFragment is in content_main.
     */
    private void openForm() {
        openDrawer();
        click(R.id.tv_nav_register);
        settle();
        awaitScreen(RegisterFragment.class);
    }

    /**
     * Compares the value with each adapter item using equals, so an item "04" would not match "4".
     * The first match is selected, and a value that is absent fails the test instead of keeping
     * the old selection.
     */
    private void pick(int spinner, String value) {
        Spinner s = view(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (value.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + value);
    }

    /** Radio buttons and switches answer performClick with false when no click listener is set. */
    private void tap(int id) {
        // The result of performClick is ignored here, unlike in click. The looper is run so the
        // view's listeners finish before the next step.
        view(id).performClick();
        idle();
    }

    /**
     * Every value passes all the checks that eachFieldIsCheckedBeforeSending walks through: a
     * phone starting 09, male, 15 April 1990, and a four-character password typed twice. Tapping
     * the terms switch toggles it, so fill expects a form whose switch starts off.
     */
    private void fill(String email, String name) {
        type(R.id.et_register_phone, "0912345678");
        type(R.id.ed_register_name, name);
        type(R.id.et_register_email, email);
        tap(R.id.rb_register_sex_m);
        pick(R.id.spn_register_y, "1990");
        pick(R.id.spn_register_m, "4");
        pick(R.id.spn_register_d, "15");
        type(R.id.et_register_password, "abcd");
        type(R.id.et_register_password2, "abcd");
        tap(R.id.sw_register_igree);
    }

    /**
     * The assertions run right after click's single idle. A refused send must therefore be decided
     * on the main thread before any request, with the progress dialog already closed.
     */
    private void sendExpecting(String toast) {
        click(R.id.iv_register_btnSend);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(UserSettings.progressDialog.isShowing());
        assertTrue(screen() instanceof RegisterFragment);
    }

    @Test
    public void registersThenVerifiesThePhone() {
        openForm();
        fill("wang@example.com", "王小明");
        click(R.id.iv_register_btnSend);
        awaitScreen(MemberVerificationFragment.class);
        assertFalse(UserSettings.progressDialog.isShowing());
        // The birth date is stored as year-month-day without zero padding, so month "4" and day
        // "15" arrive as 1990-4-15.
        StubServer.Member m = server.member("wang@example.com");
        assertEquals("王小明", m.name);
        assertEquals("0912345678", m.cellphone);
        assertEquals("M", m.sex);
        assertEquals("1990-4-15", m.birth);
        assertFalse(m.verified);
        assertEquals("1", prefs().getString("identification", ""));
        assertEquals("0", prefs().getString("phoneVerification", ""));
        assertEquals(m.token, prefs().getString("token", ""));
        assertEquals("王小明", text(R.id.tv_nav_name));
        assertEquals("wang@example.com", text(R.id.tv_nav_email));

        // The code is read from StubServer's record for this e-mail. Success is checked on the
        // server by polling, since the answer is handled off the main thread.
        type(R.id.et_member_verification_code, server.smsCode("wang@example.com"));
        click(R.id.iv_register_btnSendVerify);
        await("phone verified", () -> server.member("wang@example.com").verified);
    }

    @Test
    public void eachFieldIsCheckedBeforeSending() {
        // A member with this e-mail exists on StubServer beforehand, so the final send, after
        // every local check passes, is refused by the server.
        member("taken@example.com", "abcd", false);
        openForm();
        // The empty form fails on the phone, and a number starting 08 fails the same check. Each
        // send reports only the first failing field, in form order, so every step repairs one
        // field and meets the next check.
        sendExpecting("請確認手機是否正確");
        type(R.id.et_register_phone, "0812345678");
        sendExpecting("請確認手機是否正確");
        type(R.id.et_register_phone, "0912345678");
        // A name of only spaces counts as missing.
        type(R.id.ed_register_name, "  ");
        sendExpecting("請確認使用者名稱是否正確");
        type(R.id.ed_register_name, "Amy");
        type(R.id.et_register_email, "amy@");
        sendExpecting("請確認電子信箱(帳號)是否正確");
        type(R.id.et_register_email, "amy@example.com");
        sendExpecting("請確認性別");
        tap(R.id.rb_register_sex_f);
        sendExpecting("請確認生日是否正確(年)");
        pick(R.id.spn_register_y, "2000");
        sendExpecting("請確認生日是否正確(月)");
        pick(R.id.spn_register_m, "4");
        sendExpecting("請確認生日是否正確(日)");
        // April 31 and February 30 trip two different date errors, while February 29 of 2000 is
        // accepted at the next step, so the leap day is allowed.
        pick(R.id.spn_register_d, "31");
        sendExpecting("日期格式異常(1)");
        pick(R.id.spn_register_m, "2");
        pick(R.id.spn_register_d, "30");
        sendExpecting("日期格式異常(2)");
        pick(R.id.spn_register_d, "29");
        sendExpecting("請確認密碼是否正確");
        // Passwords are checked in this order: present, at least four characters, repeat present,
        // repeat equal. The last local check is the terms switch.
        type(R.id.et_register_password, "abc");
        sendExpecting("密碼至少四碼！");
        type(R.id.et_register_password, "abcd");
        sendExpecting("請重輸入密碼");
        type(R.id.et_register_password2, "abce");
        sendExpecting("請確認二次輸入的密碼是否一致");
        type(R.id.et_register_password2, "abcd");
        sendExpecting("請閱讀並同意會員服務條款");
        // None of the refused sends reached the server.
        assertNull(server.member("amy@example.com"));

        // all checks pass, but the server refuses a taken e-mail: its message is shown
        tap(R.id.sw_register_igree);
        type(R.id.et_register_email, "taken@example.com");
        click(R.id.iv_register_btnSend);
        // The refusal text comes from the server's answer, so it is awaited instead of checked
        // after click's idle.
        await("refusal", () -> "This e-mail is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof RegisterFragment);
        assertEquals("", prefs().getString("identification", ""));
    }

    /** Sends the filled form and leaves it with Back; only then the registration gets its answer (status 500 when fail). */
    private void sendAndLeave(boolean fail) {
        Held registration = hold("/AppVocMember/Register", fail);
        click(R.id.iv_register_btnSend);
        // Back is pressed while the request is held, so the form is gone before any answer
        // arrives; letGo then delivers the answer to a fragment that is no longer shown.
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        letGo(registration);
    }

    @Test
    public void answersAfterLeavingTheForm() {
        openForm();
        fill("wang@example.com", "王小明");
        // The first attempt gets status 500 after leaving and must neither crash nor change
        // screens.
        sendAndLeave(true);
        // the registration is kept, with the values that were checked
        openForm();
        fill("wang@example.com", "王小明");
        sendAndLeave(false);
        // Polled because the successful answer may be handled after letGo's own idling has ended.
        // Token, identification and name are still saved while Home stays shown.
        await("registration kept", () -> !prefs().getString("token", "").isEmpty());
        assertEquals(server.member("wang@example.com").token, prefs().getString("token", ""));
        assertEquals("1", prefs().getString("identification", ""));
        assertEquals("王小明", prefs().getString("name", ""));
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void termsDialogAndLeaving() {
        openForm();
        // Tapping the terms text opens an AlertDialog that cannot be cancelled with Back or an
        // outside touch, only closed through its positive button.
        click(R.id.tv_register_igree2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // Both the form's own back image and the system Back return to Home.
        click(R.id.iv_register_back);
        awaitScreen(HomeFragment.class);
        openForm();
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        // the form's back callback is gone with it: back on Home leaves the app
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
