package app.game.stage;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.nio.charset.Charset;

import org.json.JSONObject;

import app.game.widget.UserSettings;
import app.util.AppUtils;

/**
 * Same reply handling as FavoriteResponseListener, reporting to Game1VocDetailFragment: a status
 * other than "OK" toasts the server's "msg".
 */
public final class RemoveFavoriteResponseListener<T> implements a.b.b.q.b {
    public final Game1VocDetailFragment fragment;

    @Override
    public void a(Object response) {
        a.b.b.l it = (a.b.b.l) response;
        String data = "xxx data= " + it.b;

        System.out.println(data);
        byte[] bytes = it.b;

        Charset m = e0.l.a_2.a;

        String kk = new String(bytes, m);
        try {

            // Invalid JSON or missing keys throw into the catch, which logs the error and shows a
            // toast with the failure prefix.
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
        // Close the shared dialog on every path, after any toast.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            ProgressDialog pProgressDialog = UserSettings.progressDialog;

            pProgressDialog.dismiss();
        }

    }

    public RemoveFavoriteResponseListener(Game1VocDetailFragment fragment) {
        this.fragment = fragment;
    }
}
