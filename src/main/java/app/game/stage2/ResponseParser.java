package app.game.stage2;

import java.nio.charset.Charset;

import org.json.JSONObject;

import app.util.AppUtils;

public final class ResponseParser<T> implements a.b.b.q.b {

    public static final ResponseParser INSTANCE = new ResponseParser<>();

    @Override
    public void a(Object obj) {
        a.b.b.l networkResponse = (a.b.b.l) obj;
        System.out.println("xxx data= " + networkResponse.b);
        byte[] bArr = networkResponse.b;
        e0.j.b.e.b(bArr, "it.data");
        Charset charset = e0.l.a_2.a;
        String resultData = new String(bArr, charset);
        // The result of comparing status with "OK" is not used. Only a body that is not JSON or
        // has no status key gets logged.
        try {
            e0.j.b.e.a(new JSONObject(resultData).get("status").toString(), "OK");
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder(" 失敗："), "", "xxxxx Exception");
        }
    }
}
