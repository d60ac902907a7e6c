/*
 * Handles the server reply to a customer-word delete. The raw response bytes are decoded as UTF-8
 * JSON, and a status other than "OK" shows the server's msg as a long toast. A parse failure is
 * logged and shown through AppUtils with a fixed failure prefix, and the shared progress dialog is
 * closed at the end.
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

public final class CustomerVocDeleteResponseListener<T> implements Response.Listener {

    public final CustomerVocFragment fragment;

    public CustomerVocDeleteResponseListener(CustomerVocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the reply arrives as Object; anything other than a
        // NetworkResponse makes this cast throw ClassCastException.
        NetworkResponse it = (NetworkResponse) response;

        System.out.println(new StringBuilder().append("xxx data= ").append(it.data).toString());
        // A detached fragment returns here, before the dialog is dismissed at the end, because
        // requireActivity would throw.
        if (!this.fragment.isAdded()) return;

        String result = new String(it.data, Charsets.UTF_8);
        try {
            JSONObject jObj = new JSONObject(result);
            // For example, {"status":"FAIL","msg":"..."} shows the msg text. A missing status or
            // msg key throws JSONException, which the catch below handles.
            if (!Intrinsics.areEqual(jObj.get("status").toString(), "OK")) {
                Toast toast = Toast.makeText(this.fragment.requireActivity(), jObj.get("msg").toString(), Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder().append("失敗："), "", "xxx Exception");
            FragmentActivity activity = this.fragment.requireActivity();
            AppUtils.showError(e, new StringBuilder().append("失敗："), activity, Toast.LENGTH_LONG);
        }
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            if (UserSettings.progressDialog == null) {
                Intrinsics.throwNpe();
            }

            UserSettings.progressDialog.dismiss();
        }
    }
}
