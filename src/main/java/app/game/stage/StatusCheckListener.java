/*
 * Shared Volley listener that prints the raw response, decodes the body as UTF-8 JSON and reads
 * its "status" field. A malformed body or missing field is caught and logged.
 */
package app.game.stage;

import org.json.JSONObject;

import app.util.AppUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import java.nio.charset.StandardCharsets;

public final class StatusCheckListener<T> implements Response.Listener {
    public static final StatusCheckListener INSTANCE = new StatusCheckListener<>();

    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try, so a response that is not a NetworkResponse throws
        // ClassCastException uncaught.
        NetworkResponse it = (NetworkResponse) response;
        String str = AppUtils.newBuilder("xxx data= ").append(it.data).toString();
        System.out.println(str);
        String body = new String(it.data, StandardCharsets.UTF_8);
        try {
            new JSONObject(body).get("status").toString().equals("OK");
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilder(" 失敗："), "", "xxxxx Exception");
        }
    }
}
