/*
 * Handles a failed Volley request from CustomerVocDetailFragment, the favourite call paired with
 * FavoriteResponseListener. It dismisses the shared UserSettings progress dialog if it is showing,
 * then shows a fixed connection-failure message as a long toast while the fragment is attached.
 */
package app.customer.voc;

import android.widget.Toast;

import app.game.widget.UserSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteErrorListener implements Response.ErrorListener {
    public final CustomerVocDetailFragment fragment;

    public FavoriteErrorListener(CustomerVocDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);
        // The dialog is shared app-wide and may not exist yet, so it is dismissed only when it is
        // present and showing.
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

        // The dialog is closed before this check, so a detached fragment still clears it;
        // requireActivity would throw once the fragment is detached.
        if (!this.fragment.isAdded()) return;
        Toast toast = Toast.makeText(this.fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG);
        toast.show();
    }
}
