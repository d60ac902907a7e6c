/*
 * Volley error callback that keeps no state, so any request can share it through INSTANCE. It
 * shows no toast and closes no dialog.
 */
package app.game;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

/**
 * One shared stateless instance. It only prints the error and resets nothing.
 */
public final class ErrorLogger implements Response.ErrorListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        String s = AppUtils.concat("xxx error is: ", error);
        System.out.println(s);
    }
}
