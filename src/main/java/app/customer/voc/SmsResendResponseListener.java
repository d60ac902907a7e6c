/*
 * Response listener for the resend request, built with the MemberVerificationFragment. It returns
 * at once if the fragment is detached. Otherwise it decodes and parses the body inside an outer
 * try. An OK status shows nothing, and other statuses show the server's msg. The inner try catches
 * missing keys and the outer one catches a body that is not JSON, and both paths dismiss the
 * static progress dialog.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler for MemberVerificationFragment resend requests. A status other than "OK" shows the server's
 * msg text.
 */
public final class SmsResendResponseListener<T> implements Response.Listener {

    public final MemberVerificationFragment fragment;

    public SmsResendResponseListener(MemberVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Because this return comes before the try, a detached fragment also skips the dialog
        // dismiss.
        if (!this.fragment.isAdded()) return;
        // a JSONException from parsing the body is reported as a send failure
        try {
            NetworkResponse it = (NetworkResponse) response;

            System.out.println(new StringBuilder().append("xxx data= ").append(it.data).toString());

            String result = new String(it.data, Charsets.UTF_8);
            JSONObject jObj = new JSONObject(result);

            try {
                // A missing "status" or "msg" key is caught and reported here. A malformed body is
                // caught by the outer try instead.
                if (!Intrinsics.areEqual(jObj.get("status").toString(), "OK")) {
                    Toast toast = Toast.makeText(this.fragment.requireActivity(), jObj.get("msg").toString(), Toast.LENGTH_LONG);
                    toast.show();
                }

            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder().append("發送失敗："), "", "xxx Exception");
                FragmentActivity activity = this.fragment.requireActivity();

                AppUtils.showError(e, new StringBuilder().append("發送失敗："), activity, Toast.LENGTH_LONG);
            }

            // This runs after the inner try whether it succeeded or was caught, so the dialog
            // closes for OK replies, non-OK replies and replies with missing keys.
            if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                if (UserSettings.progressDialog == null) {
                    Intrinsics.throwNpe();
                }
                UserSettings.progressDialog.dismiss();

            }
        } catch (JSONException e) {
            // Only a body that fails to parse reaches this catch, since key errors are handled by
            // the inner catch.
            AppUtils.showError(e, new StringBuilder().append("發送失敗："), this.fragment.requireActivity(), Toast.LENGTH_LONG);
            if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
        } catch (Throwable thrown) {
            // Any other throwable, such as a ClassCastException from the cast or a null data
            // array, is rethrown unchanged. sneakyThrow lets a checked throwable pass without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The method is declared to return RuntimeException only so the caller can write throw
        // sneakyThrow(...). It never returns normally.
        throw (E) thrown;
    }
}
