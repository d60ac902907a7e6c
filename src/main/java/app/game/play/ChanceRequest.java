/*
 * Volley request used with a Game3MainFragment whose form fields come entirely from the caller's
 * params map.
 */
package app.game.play;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * Same as SaveGameRequest, but also takes a Game3MainFragment. Only the params map is kept.
 */
public final class ChanceRequest extends BaseRequest {
    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        // Returns the caller's map itself, not a copy.
        return this.params;
    }

    /**
     * fragment and urlRef are accepted but discarded, and BaseRequest receives the method, url and
     * both listeners unchanged.
     */
    public ChanceRequest(Game3MainFragment fragment, HashMap params, Ref.ObjectRef urlRef, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }
}
