/*
 * Handles a failed Volley request for the vocabulary detail screen. It prints the error, closes
 * the shared progress dialog if that dialog is still on screen, and then shows a long toast saying
 * the connection failed and asking the user to retry or check the network.
 */
package app.game.stage;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.game.widget.UserSettings;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastListener implements Response.ErrorListener {

    public final Game1VocDetailFragment fragment;

    public ErrorToastListener(Game1VocDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);
        // The progress dialog is a static value shared across screens, so it may be absent or
        // already closed; dismiss runs only while it is showing.
        if (UserSettings.progressDialog != null) {
            ProgressDialog progressDialog = UserSettings.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (progressDialog.isShowing()) {
                progressDialog = UserSettings.progressDialog;
                if (progressDialog == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                progressDialog.dismiss();
            }
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the error arrives.
        Toast.makeText(this.fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
    }
}
