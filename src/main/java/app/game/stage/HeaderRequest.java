package app.game.stage;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

public final class HeaderRequest extends BaseRequest {
    public final HashMap headers;

    public HeaderRequest(HashMap headers, e0.j.b.j ref, int method, String url, a.b.b.q.b listener,
            a.b.b.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.headers = headers;
    }

    /**
     * Returns the same map object passed to the constructor.
     */
    @Override
    public Map<String, String> j() {
        return headers;
    }
}
