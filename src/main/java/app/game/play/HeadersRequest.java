package app.game.play;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * Volley request whose form fields are all taken from the map passed in.
 */
public final class HeadersRequest extends BaseRequest {
    public final HashMap headers;

    @Override
    public Map<String, String> getParams() {
        // Returns the caller's map itself, not a copy, so later changes to it reach the request.
        return this.headers;
    }

    public HeadersRequest(HashMap headers, Ref.ObjectRef url, int method, String endpoint, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, endpoint, listener, errorListener);
        this.headers = headers;
    }
}
