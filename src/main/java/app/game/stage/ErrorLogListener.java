/*
 * Volley error listener, shared as a single instance, that prints each failed request's error
 * after a marker prefix to standard output.
 */
package app.game.stage;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = AppUtils.concat("xxx error is: ", error);
        System.out.println(str);
    }
}
