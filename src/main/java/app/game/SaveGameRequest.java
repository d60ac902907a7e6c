/*
 * Volley request that sends a typed HashMap<String, String> as its form fields.
 */
package app.game;

import com.android.volley.Response;

import app.game.widget.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * Returns exactly the map given to the constructor, so later changes to it are seen.
 */
public final class SaveGameRequest extends BaseRequest {
    public final HashMap<String, String> params;

    /**
     * The ref argument is not stored, and only params, method, url and the listeners are used.
     */
    public SaveGameRequest(HashMap<String, String> params, Ref.ObjectRef<String> ref, int method, String url,
                         Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
