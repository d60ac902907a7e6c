/*
 * Handles the server's reply: the raw bytes are decoded as UTF-8 and parsed as JSON, a status
 * other than "OK" shows the server's msg in a toast, and any failure while parsing is logged and
 * reported as a failed favorite. Afterwards the shared progress dialog is closed if it is still
 * showing.
 */
package app.game.stage;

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

public final class FavoriteResponseListener<T> implements Response.Listener {

    public final VocReviewFragment fragment;

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver the whole NetworkResponse rather than a parsed
        // body.
        NetworkResponse it = (NetworkResponse) response;
        String data = "xxx data= " + it.data;

        System.out.println(data);
        byte[] bytes = it.data;

        Charset charset = StandardCharsets.UTF_8;

        String body = new String(bytes, charset);
        try {

            JSONObject json = new JSONObject(body);

            // For example {"status":"FAIL","msg":"Full"} toasts "Full", {"status":"OK"} shows
            // nothing, and a missing status or msg key makes JSONObject.get throw into the catch.
            if (!Intrinsics.areEqual(json.get("status").toString(), "OK")) {
                String msg = json.get("msg").toString();
                FragmentActivity activity = fragment.requireActivity();
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception exception) {
            AppUtils.logException(exception, AppUtils.newBuilder("收藏失敗："), "", "xxx Exception");

            FragmentActivity activity = fragment.requireActivity();
            AppUtils.showError(exception, AppUtils.newBuilder("收藏失敗："), activity, 1);

        }
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

    }

    public FavoriteResponseListener(VocReviewFragment fragment) {
        this.fragment = fragment;
    }
}
