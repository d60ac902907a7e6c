package app.customer.voc;

import java.util.HashMap;
import java.util.Map;

import a.b.b.q.a_2;
import a.b.b.q.b;
import app.game.widget.BaseRequest;

public final class ParamsRequest2 extends BaseRequest {
    public final HashMap<String, String> params;

    @Override
    public Map<String, String> j() {
        return this.params;
    }

    /**
     * Only params is kept. The fragment, responseLambda and tag are accepted but not stored, and
     * j() returns the map as the request's parameters.
     */
    public ParamsRequest2(LoginFragment fragment, HashMap<String, String> params, e0.j.b.j responseLambda, String tag, int method, String url, b listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }
}
