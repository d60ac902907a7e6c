package app.game.stage;

import org.json.JSONObject;

import app.shared.text.util.AppUtils;

public final class StatusCheckListener<T> implements a.b.b.q.b {
    public static final StatusCheckListener INSTANCE = new StatusCheckListener<>();

    @Override
    public void a(Object response) {
        a.b.b.l it = (a.b.b.l) response;
        String str = AppUtils.builderOf("xxx data= ").append(it.b).toString();
        System.out.println(str);
        String datas = new String(it.b, e0.l.a_2.a);
        try {
            // Only a reply that fails to parse or lacks "status" has an effect: the exception is
            // logged.
            new JSONObject(datas).get("status").toString().equals("OK");
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.builderOf(" 失敗："), "", "xxxxx Exception");
        }
    }
}
