/*
 * Response listener shared through INSTANCE that prints the raw response and checks that the body
 * parses as JSON with a "status" key.
 */
package app.game;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import app.util.AppUtils;

import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * One shared stateless instance. The body is decoded as UTF-8. Bad JSON or a missing "status" key
 * is only logged. No screen is changed.
 */
public final class ResponseLogger implements Response.Listener {
    public static final ResponseLogger INSTANCE = new ResponseLogger();

    @Override
    public void onResponse(Object o) {
        NetworkResponse response = (NetworkResponse) o;
        String s = AppUtils.newBuilder("xxx data= ").append(response.data).toString();
        System.out.println(s);
        String body = new String(response.data, Charsets.UTF_8);
        try {
            "OK".equals(new JSONObject(body).get("status").toString());
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilder(" \u5931\u6557\uff1a"), "", "xxxxx Exception");
        }
    }
}
