package app.game.play;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * Same as HeadersRequest, but also takes a Game3MainFragment. Only the headers map is kept.
 */
public final class FragmentHeadersRequest extends BaseRequest {
    public final HashMap headers;

    @Override
    public Map<String, String> getParams() {
        // Returns the caller's map itself, not a copy.
        return this.headers;
    }

    public FragmentHeadersRequest(Game3MainFragment fragment, HashMap headers, Ref.ObjectRef url, int method, String endpoint, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, endpoint, listener, errorListener);
        this.headers = headers;
    }
}
