/*
 * Shared error listener for the score upload. It only prints the Volley error, so the user never
 * sees a failed upload.
 */
package app.game.stage2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogger implements Response.ErrorListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("xxx error is: " + error);
    }
}
