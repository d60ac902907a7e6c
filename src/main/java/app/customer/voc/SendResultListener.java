package app.customer.voc;

import android.app.ProgressDialog;

import java.nio.charset.Charset;

import app.game.widget.UserSettings;

/**
 * Handles a contact-form reply. The shared progress dialog is closed first on every reply, then an
 * alert reports the result.
 */
public final class SendResultListener<T> implements a.b.b.q.b {
    @Override
    public void a(Object o) {
        a.b.b.l it = (a.b.b.l) o;
        String data = "xxx data= " + it.b;
        System.out.println(data);
        Charset charset = e0.l.a_2.a;
        byte[] bytes = it.b;
        e0.j.b.e.b(bytes, "it.data");
        String body = new String(bytes, charset);
        ProgressDialog progress = UserSettings.progressDialog;
        if (progress != null && progress.isShowing()) {
            progress = UserSettings.progressDialog;
            if (progress == null) {
                e0.j.b.e.d();
            }

            progress.dismiss();
        }

        d0.b.c.d.a_2 builder;
        // Success is judged only by length, and the body is not parsed. For example, 101
        // characters gives the failure alert, while 100 gives the sent alert.
        if (body.length() > 100) {
            builder = new d0.b.c.d.a_2(this.owner.h0());
            builder.a.f = "送出失敗";
            builder.a.g = "OK";
            builder.a.h = null;
            builder.b();
        } else {
            builder = new d0.b.c.d.a_2(this.owner.h0());
            builder.a.f = "資料已送出";
            builder.a.g = "OK";
            builder.a.h = null;
            builder.b();
        }

    }

    public SendResultListener(ContactUsFragment owner) {
        this.owner = owner;
    }

    public final ContactUsFragment owner;

}
