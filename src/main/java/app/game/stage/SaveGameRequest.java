/*
 * Sends params as form fields through BaseRequest: method, URL and listeners go to the base, and
 * getParams returns params for the body.
 */
package app.game.stage;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Ref;

import app.game.widget.BaseRequest;
import com.android.volley.Response;

public final class SaveGameRequest extends BaseRequest {
    /**
     * A raw HashMap; its entries must be Strings to be read as Map<String, String>.
     */
    public final HashMap params;

    public SaveGameRequest(HashMap params, Ref.ObjectRef ref, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Returns the same map object passed to the constructor.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
