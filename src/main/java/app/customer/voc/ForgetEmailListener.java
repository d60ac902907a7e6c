/*
 * Handles the server's reply to a forgotten-password request. It decodes the body as UTF-8 JSON,
 * then either confirms in a dialog that mail went to the stored address or toasts the server's
 * message. Parsing errors are logged and shown as a toast. The shared progress dialog is closed
 * afterwards.
 */
package app.customer.voc;

import kotlin.text.Charsets;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import app.util.AppUtils;
import app.game.widget.UserSettings;

public final class ForgetEmailListener<T> implements Response.Listener {
    public final ForgetPasswordFragment fragment;
    public final String email;

    @Override
    public void onResponse(Object response) {
        NetworkResponse it = (NetworkResponse) response;
        String str = AppUtils.newBuilder("xxx data= ").append(it.data).toString();
        System.out.println(str);
        // requireActivity would throw once the fragment is detached, so this returns before any UI
        // work, including closing the progress dialog.
        if (!fragment.isAdded()) return;
        String datas = new String(it.data, Charsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(datas);
            // Any status other than exactly "OK" toasts the "msg" text. A missing "status" or
            // "msg" key makes get throw JSONException, which the catch below turns into an error
            // toast.
            if (!jsonObject.get("status").toString().equals("OK")) {
                Toast.makeText(fragment.requireActivity(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                builder.setMessage("一封電子信已寄出至 " + email + " \n，請查看您的信箱取得密碼");
                builder.setPositiveButton("OK", null);
                builder.show();
                fragment.emailField.clearFocus();
            }
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilder("失敗："), "", "xxx Exception");
            AppUtils.showError(e, AppUtils.newBuilder("失敗："), fragment.requireActivity(), Toast.LENGTH_LONG);
        }
        // Runs after the success branch, the failure branch and a caught exception alike, so the
        // shared dialog is closed whichever path ran.
        ProgressDialog dialog = UserSettings.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
    }

    public ForgetEmailListener(ForgetPasswordFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }
}
