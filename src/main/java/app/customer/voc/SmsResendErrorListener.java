/*
 * Volley error callback for MemberVerificationFragment's resend request. It takes the same steps
 * as SmsCheckErrorListener, but uses a single && test before dismissing the shared static dialog.
 */
package app.customer.voc;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

import app.util.AppUtils;
import app.game.widget.UserSettings;

/**
 * Error handler for SMS resend requests; every failure ends the progress dialog and tells the
 * user the connection failed.
 */
public final class SmsResendErrorListener implements Response.ErrorListener {
    public final MemberVerificationFragment fragment;

    public SmsResendErrorListener(MemberVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println(AppUtils.concat("xxx error is: ", error));
        // The progress dialog is a static, so only check that it exists and is showing before
        // dismissing it.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing())
            UserSettings.progressDialog.dismiss();
        // This check comes after the dismiss, so the dialog closes even for a detached fragment,
        // where requireActivity() would throw.
        if (!this.fragment.isAdded()) return;
        Toast.makeText(this.fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
    }
}
