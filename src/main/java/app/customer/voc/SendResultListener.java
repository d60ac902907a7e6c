/*
 * Handles the Volley reply to a ContactUsFragment submission. It decodes the body bytes as UTF-8
 * and dismisses the shared static progress dialog. If the owner fragment is still added, it then
 * shows an alert with one of two messages chosen by the JSON status.
 */
package app.customer.voc;

import androidx.appcompat.app.AlertDialog;
import kotlin.text.Charsets;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.app.ProgressDialog;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.widget.UserSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SendResultListener implements Response.Listener {
    @Override
    public void onResponse(Object o) {
        NetworkResponse it = (NetworkResponse) o;
        String data = "xxx data= " + it.data;
        System.out.println(data);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = it.data;
        Intrinsics.checkNotNullExpressionValue(bytes, "it.data");
        String body = new String(bytes, charset);
        ProgressDialog progress = UserSettings.progressDialog;
        if (progress != null && progress.isShowing()) {
            progress = UserSettings.progressDialog;
            if (progress == null) {
                Intrinsics.throwNpe();
            }

            progress.dismiss();
        }

        // The dialog is closed before this check so it never stays up. A detached owner has no
        // activity for requireActivity() to return, so no alert is shown.
        if (!this.owner.isAdded()) return;
        AlertDialog.Builder builder;
        // Success is the status "OK" of the JSON reply; any other status or body is a failure.
        String status;
        try {
            // Example: {"status":"OK"} gives the success message, while {"status":"ok"}, a reply
            // without a status or non-JSON text gives the failure one.
            status = new JSONObject(body).optString("status");
        } catch (JSONException e) {
            status = "";
        }
        if (!status.equals("OK")) {
            builder = new AlertDialog.Builder(this.owner.requireActivity());
            builder.setMessage("送出失敗");
            builder.setPositiveButton("OK", null);
            builder.show();
        } else {
            builder = new AlertDialog.Builder(this.owner.requireActivity());
            builder.setMessage("資料已送出");
            builder.setPositiveButton("OK", null);
            builder.show();
        }

    }

    public SendResultListener(ContactUsFragment owner) {
        this.owner = owner;
    }

    public final ContactUsFragment owner;

}
