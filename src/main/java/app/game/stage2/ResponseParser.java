/*
 * Receives the server reply to the score upload. It decodes the raw bytes as UTF-8 text, parses
 * them as JSON and reads the status field. Parsing problems are logged, not shown.
 */
package app.game.stage2;

import java.nio.charset.Charset;

import org.json.JSONObject;

import app.util.AppUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseParser<T> implements Response.Listener {

    public static final ResponseParser INSTANCE = new ResponseParser<>();

    @Override
    public void onResponse(Object obj) {
        // The listener is raw, so the request must deliver a NetworkResponse, or this cast throws
        // ClassCastException.
        NetworkResponse networkResponse = (NetworkResponse) obj;
        System.out.println("xxx data= " + networkResponse.data);
        byte[] data = networkResponse.data;
        Intrinsics.checkNotNullExpressionValue(data, "it.data");
        Charset charset = Charsets.UTF_8;
        String resultData = new String(data, charset);
        try {
            Intrinsics.areEqual(new JSONObject(resultData).get("status").toString(), "OK");
        } catch (Exception e) {
            // Catches malformed JSON and a missing status key, both of which JSONObject reports
            // with JSONException.
            AppUtils.logException(e, new StringBuilder(" 失敗："), "", "xxxxx Exception");
        }
    }
}
