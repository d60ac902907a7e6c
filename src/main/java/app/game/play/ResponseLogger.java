/*
 * A shared Volley success listener that prints the reply, decodes it as UTF-8 and parses it as
 * JSON, checking the status field without using the result; parse errors are only logged.
 */
package app.game.play;

import app.util.AppUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import kotlin.text.Charsets;

import org.json.JSONObject;

public final class ResponseLogger
        implements Response.Listener {
    public static final ResponseLogger INSTANCE = new ResponseLogger();

    @Override
    public void onResponse(Object response) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        String line = new StringBuilder("xxx data= ").append(networkResponse.data).toString();
        System.out.println(line);
        String body = new String(networkResponse.data, Charsets.UTF_8);
        try {
            // Throws if the body is not JSON or has no status key, which sends it to the log call
            // below.
            new JSONObject(body).get("status").toString().equals("OK");
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder(" 失敗："), "", "xxxxx Exception");
        }
    }

}
