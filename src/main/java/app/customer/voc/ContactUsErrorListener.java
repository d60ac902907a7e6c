/*
 * Volley error callback tied to the ContactUsFragment that sent the request. It prints the error,
 * then closes the progress dialog held in the static UserSettings.progressDialog field, which
 * other listeners in this package also dismiss. The toast is shown only when the fragment is still
 * attached.
 */
package app.customer.voc;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.app.ProgressDialog;
import android.widget.Toast;

import app.game.widget.UserSettings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Network failure of a contact-form request. The shared progress dialog is closed if it is showing
 * so it does not stay on screen, then a toast is shown.
 */
public final class ContactUsErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError it) {
        String message = "xxx error is: " + it;
        System.out.println(message);
        ProgressDialog progress = UserSettings.progressDialog;
        if (progress != null) {
            if (progress == null) {
                Intrinsics.throwNpe();
            }

            if (progress.isShowing()) {
                progress = UserSettings.progressDialog;
                if (progress == null) {
                    Intrinsics.throwNpe();
                }

                progress.dismiss();
            }
        }

        // This check comes after the dismiss, so a detached fragment still has the dialog closed
        // but gets no toast, because requireActivity() would throw on it.
        if (!this.owner.isAdded()) return;
        String failMessage = "連線失敗請稍後再試，或檢查您的網路";
        Toast.makeText(this.owner.requireActivity(), failMessage, Toast.LENGTH_LONG).show();
    }

    public ContactUsErrorListener(ContactUsFragment owner) {
        this.owner = owner;
    }

    public final ContactUsFragment owner;

}
