package app.game.stage;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.nio.charset.Charset;

import org.json.JSONObject;

import app.game.widget.UserSettings;
import app.util.AppUtils;

/**
 * Handles the reply to a favorite request. It shows the server's "msg" when the status is not "OK"
 * and stays silent on "OK".
 */
public final class FavoriteResponseListener<T> implements a.b.b.q.b {

    public final VocReviewFragment fragment;

    @Override
    public void a(Object response) {
        a.b.b.l it = (a.b.b.l) response;
        String data = "xxx data= " + it.b;

        System.out.println(data);
        byte[] bytes = it.b;

        Charset m = e0.l.a_2.a;

        String kk = new String(bytes, m);
        try {

            // A body that is not JSON, or lacks "status" (or "msg" on failure), throws into the
            // catch. The catch logs the error and toasts it with the failure prefix.
            JSONObject jdata = new JSONObject(kk);

            if (!e0.j.b.e.a(jdata.get("status").toString(), "OK")) {
                String msg = jdata.get("msg").toString();
                d0.l.b.e activity = fragment.h0();
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception exception) {
            AppUtils.logException(exception, AppUtils.newBuilder("收藏失敗："), "", "xxx Exception");

            d0.l.b.e activity = fragment.h0();
            AppUtils.toastException(exception, AppUtils.newBuilder("收藏失敗："), activity, 1);

        }
        // Runs after both the success and the failure path, so the shared dialog never stays open.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            ProgressDialog pProgressDialog = UserSettings.progressDialog;

            pProgressDialog.dismiss();
        }

    }

    public FavoriteResponseListener(VocReviewFragment fragment) {
        this.fragment = fragment;
    }
}
