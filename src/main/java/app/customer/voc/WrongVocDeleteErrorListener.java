/*
 * Handles a failed wrong-word delete request from CustomerVocFragment. It closes the UserSettings
 * progress dialog when that dialog exists and is showing, then shows a fixed connection-failure
 * message as a long toast if the fragment is still attached.
 */
package app.customer.voc;

import android.widget.Toast;

import app.game.widget.UserSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

public final class WrongVocDeleteErrorListener implements Response.ErrorListener{
    public final CustomerVocFragment fragment;

    public WrongVocDeleteErrorListener(CustomerVocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);
        // The dialog is a single shared field that may be unset, so it is dismissed only when it
        // is present and showing.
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

        // Dismissal runs before this check, so the dialog closes even after the fragment detaches;
        // requireActivity needs an attached fragment.
        if (!this.fragment.isAdded()) return;
        Toast toast = Toast.makeText(this.fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG);
        toast.show();
    }
}
