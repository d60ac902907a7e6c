/*
 * Handles a failed use-chance request from the game 3 start screen. It logs the error and clears
 * the fragment's busy flag. If the fragment is still attached, it shows error 03 and closes the
 * wait dialog.
 */
package app.game.play;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import app.game.widget.UserSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UseChanceErrorListener implements Response.ErrorListener {

    public final Game3MainFragment fragment;

    @Override
    public final void onErrorResponse(VolleyError error) {
        String message = "xxx error is: " + error;
        System.out.println(message);
        // Reset before the attach check, so the flag is cleared after a failure even when the
        // screen is gone.
        this.fragment.requestInFlight = 0;
        // requireActivity would throw on a detached fragment, so the alert is skipped then, and
        // the wait dialog is left as it is.
        if (!this.fragment.isAdded()) return;

        new AlertDialog.Builder(this.fragment.requireActivity()).setMessage("系統異常03").setPositiveButton("OK", DismissDialogListener.INSTANCE).show();

        if (UserSettings.progressDialog != null) {
            ProgressDialog progress = UserSettings.progressDialog;
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

    }

    public UseChanceErrorListener(Game3MainFragment fragment) {
        this.fragment = fragment;
    }

}
