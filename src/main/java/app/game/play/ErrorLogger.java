/*
 * A shared Volley error listener that only prints the error to standard output; it changes no
 * state and shows nothing to the user.
 */
package app.game.play;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogger implements Response.ErrorListener {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        String message = "xxx error is: " + error;
        System.out.println(message);
    }

}
