/*
 * Decodes the reply body as UTF-8 JSON. A parse error is logged and shown through AppUtils with a
 * favourite-failure prefix. The shared UserSettings progress dialog is closed at the end, but only
 * when the fragment was still attached on arrival.
 */
package app.customer.voc;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * Reply handler for the favourite request from CustomerVocDetailFragment. A status other than "OK" shows
 * the server's msg.
 */
public final class FavoriteResponseListener<T> implements Response.Listener {

    public final CustomerVocDetailFragment fragment;

    public FavoriteResponseListener(CustomerVocDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Response.Listener gets an Object; the request must deliver a NetworkResponse, or
        // this cast throws ClassCastException.
        NetworkResponse it = (NetworkResponse) response;

        System.out.println(new StringBuilder().append("xxx data= ").append(it.data).toString());
        // Returning here skips both the toast and the dialog dismissal below; requireActivity
        // would throw on a detached fragment.
        if (!this.fragment.isAdded()) return;

        // The bytes are decoded explicitly as UTF-8, so non-ASCII msg text in the reply is kept
        // intact.
        String result = new String(it.data, Charsets.UTF_8);
        try {
            JSONObject jObj = new JSONObject(result);

            // For example, {"status":"OK"} shows nothing, while {"status":"ERR","msg":"..."} shows
            // the msg text. A missing key throws JSONException and lands in the catch.
            if (!Intrinsics.areEqual(jObj.get("status").toString(), "OK")) {
                Toast toast = Toast.makeText(this.fragment.requireActivity(), jObj.get("msg").toString(), Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder().append("收藏失敗："), "", "xxx Exception");
            FragmentActivity activity = this.fragment.requireActivity();
            AppUtils.showError(e, new StringBuilder().append("收藏失敗："), activity, Toast.LENGTH_LONG);
        }

        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            if (UserSettings.progressDialog == null) {
                Intrinsics.throwNpe();
            }
            UserSettings.progressDialog.dismiss();
        }
    }
}
