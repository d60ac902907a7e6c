/*
 * Handles a failed customer-word delete request from CustomerVocFragment. It closes the progress
 * dialog shared through UserSettings if that dialog is showing, then shows a fixed
 * connection-failure message as a long toast, but only while the fragment is still attached.
 */
package app.customer.voc;

import android.widget.Toast;

import app.game.widget.UserSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerVocDeleteErrorListener implements Response.ErrorListener {
    public final CustomerVocFragment fragment;

    public CustomerVocDeleteErrorListener(CustomerVocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);
        // The shared dialog may never have been created, so it is touched only when it is non-null
        // and currently showing.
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

        // The dialog is closed before this check, so it closes even when the fragment has been
        // detached; requireActivity would throw without an attached fragment.
        if (!this.fragment.isAdded()) return;
        Toast toast = Toast.makeText(this.fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG);
        toast.show();
    }
}
