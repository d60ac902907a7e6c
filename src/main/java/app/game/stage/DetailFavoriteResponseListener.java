/*
 * Reads the raw NetworkResponse that BaseRequest delivers. The body bytes are decoded as UTF-8,
 * parsed as JSON and checked for their status. After that check, the progress dialog held in
 * UserSettings is dismissed if it is still showing.
 */
package app.game.stage;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.nio.charset.Charset;

import org.json.JSONObject;

import app.game.widget.UserSettings;
import app.util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same reply handling as FavoriteResponseListener, reporting to Game1VocDetailFragment: a status
 * other than "OK" toasts the server's "msg".
 */
public final class DetailFavoriteResponseListener<T> implements Response.Listener {
    public final Game1VocDetailFragment fragment;

    @Override
    public void onResponse(Object response) {
        // The cast holds because BaseRequest.deliverResponse passes the NetworkResponse it parsed;
        // any other object throws ClassCastException before the try is reached.
        NetworkResponse it = (NetworkResponse) response;
        String data = "xxx data= " + it.data;

        System.out.println(data);
        byte[] bytes = it.data;

        Charset charset = StandardCharsets.UTF_8;

        String body = new String(bytes, charset);
        try {

            // Invalid JSON or missing keys throw into the catch, which logs the error and shows a
            // toast with the failure prefix.
            JSONObject json = new JSONObject(body);

            // msg is read only when the status is not "OK", so an "OK" reply may leave msg out,
            // and it shows nothing beyond closing the dialog.
            if (!Intrinsics.areEqual(json.get("status").toString(), "OK")) {
                String msg = json.get("msg").toString();
                FragmentActivity activity = fragment.requireActivity();
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.show();

            }

        } catch (Exception exception) {
            // Each call gets its own builder from newBuilder, because logException and showError
            // both append the exception to the builder they receive; a shared builder would carry
            // the logged text into the toast.
            AppUtils.logException(exception, AppUtils.newBuilder("收藏失敗："), "", "xxx Exception");

            FragmentActivity activity = fragment.requireActivity();
            AppUtils.showError(exception, AppUtils.newBuilder("收藏失敗："), activity, 1);

        }
        // Close the shared pProgressDialog on every path, after any toast.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            ProgressDialog pProgressDialog = UserSettings.progressDialog;

            pProgressDialog.dismiss();
        }

    }

    public DetailFavoriteResponseListener(Game1VocDetailFragment fragment) {
        this.fragment = fragment;
    }
}
