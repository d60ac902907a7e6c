/*
 * Volley error callback tied to a ForgetPasswordFragment. It takes the same steps as
 * ContactUsErrorListener, but uses a single && test before dismissing the shared dialog.
 */
package app.customer.voc;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.app.ProgressDialog;
import android.widget.Toast;

import app.util.AppUtils;
import app.game.widget.UserSettings;

public final class ForgetPasswordErrorListener implements Response.ErrorListener {
    public final ForgetPasswordFragment fragment;

    /**
     * On a network failure the shared progress dialog is closed if showing, then a long toast asks
     * the user to retry or check the connection.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = AppUtils.concat("xxx error is: ", error);
        System.out.println(str);
        ProgressDialog dialog = UserSettings.progressDialog;
        // The null test comes first because the static dialog may not exist, and && stops before
        // isShowing() is called on null.
        if (dialog != null && dialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        // The dismiss above runs even for a detached fragment, and only the toast is skipped,
        // since requireActivity() would throw.
        if (!this.fragment.isAdded()) return;
        Toast.makeText(fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
    }

    public ForgetPasswordErrorListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
