/*
 * Volley error callback for the verification check sent from MemberVerificationFragment. It prints
 * the error and closes the static UserSettings.progressDialog, which SmsCheckResponseListener also
 * dismisses when a reply arrives. The dialog is therefore closed whether the request gets a reply
 * or fails. The connection-failure toast follows only if the fragment is still attached.
 */
package app.customer.voc;

import android.widget.Toast;

import app.game.widget.UserSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Network failure for a MemberVerificationFragment check. Any showing dialog is closed before the failure
 * toast appears.
 */
public final class SmsCheckErrorListener implements Response.ErrorListener {
    public final MemberVerificationFragment fragment;

    public SmsCheckErrorListener(MemberVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);
        // A null dialog skips the dismiss and still shows the toast.
        if (UserSettings.progressDialog != null) {
            if (UserSettings.progressDialog == null) {
                Intrinsics.throwNpe();
            }

            if (UserSettings.progressDialog.isShowing()) {
                if (UserSettings.progressDialog == null) {
                    Intrinsics.throwNpe();
                }

                UserSettings.progressDialog.dismiss();
            }
        }

        // The dismiss above has already run, so a detached fragment still has its dialog closed
        // but gets no toast.
        if (!this.fragment.isAdded()) return;
        Toast toast = Toast.makeText(this.fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG);
        toast.show();
    }
}
