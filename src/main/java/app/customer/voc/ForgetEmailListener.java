package app.customer.voc;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import org.json.JSONObject;

import app.shared.text.util.AppUtils;
import app.game.widget.UserSettings;

public final class ForgetEmailListener<T> implements a.b.b.q.b {
    public final ForgetPasswordFragment fragment;
    public final String email;

    /**
     * A status other than "OK" shows the server's msg text; "OK" opens a dialog naming the email.
     * A reply that fails to parse or lacks a key lands in the catch block, and every path then
     * closes the shared progress dialog.
     */
    @Override
    public void a(Object response) {
        a.b.b.l it = (a.b.b.l) response;
        String str = AppUtils.builderOf("xxx data= ").append(it.b).toString();
        System.out.println(str);
        String datas = new String(it.b, e0.l.a_2.a);
        try {
            JSONObject jsonObject = new JSONObject(datas);
            if (!jsonObject.get("status").toString().equals("OK")) {
                Toast.makeText(fragment.h0(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
            } else {
                d0.b.c.d.a_2 builder = new d0.b.c.d.a_2(fragment.h0());
                AlertController.b params = builder.a;
                params.f = "一封電子信已寄出至 " + email + " \n，請查看您的信箱取得密碼";
                params.g = "OK";
                params.h = null;
                builder.b();
                fragment.emailField.clearFocus();
            }
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.builderOf("失敗："), "", "xxx Exception");
            AppUtils.toastException(e, AppUtils.builderOf("失敗："), fragment.h0(), Toast.LENGTH_LONG);
        }
        // Runs whether parsing succeeded or failed, so the spinner does not stay up after a reply.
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
