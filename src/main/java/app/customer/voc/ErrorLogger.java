/*
 * Volley error listener, shared as a single instance, that prints each failed request's error
 * after a marker prefix to standard output.
 */
package app.customer.voc;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import app.util.AppUtils;

public final class ErrorLogger implements Response.ErrorListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = AppUtils.concat("xxx error is: ", error);
        System.out.println(str);
    }
}
