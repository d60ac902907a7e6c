/*
 * Picks the toast text by error kind. A timeout, recognised by the error's string form, gets a
 * short please-wait message, and any other error gets the connection-failure message. Both
 * branches dismiss the shared progress dialog first and show nothing once the fragment is
 * detached.
 */
package app.customer.voc;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.game.widget.UserSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a failed request to the user through the owning LoginFragment.
 */
public final class LoginErrorListener implements Response.ErrorListener {

    public final LoginFragment owner;

    public LoginErrorListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);

        FragmentActivity activity;
        String message;
        // Matches only when toString is exactly the class name, which is what Throwable.toString
        // gives for a TimeoutError without a message. A timeout that carries a message falls to
        // the else branch.
        if ((error.toString()).equals("com.android.volley.TimeoutError")) {
            if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
            // The dialog is already dismissed at this point, so a detached fragment only skips the
            // toast.
            if (!this.owner.isAdded()) return;
            activity = this.owner.requireActivity();
            message = "請稍後~";
        } else {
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

            if (!this.owner.isAdded()) return;
            activity = this.owner.requireActivity();
            message = "連線失敗請稍後再試，或檢查您的網路";
        }

        // Both branches have set activity and message by this point, and any detached-fragment
        // case has already returned.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
