package app.game.stage;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

/**
 * Request that sends the header map given at construction.
 */
public final class FavoriteRequest extends BaseRequest {

    public final HashMap headers;


    public FavoriteRequest(
            VocReviewFragment Params,
            HashMap headers,
            e0.j.b.j j,
            int i,
            String string,
            a.b.b.q.b responseListener,
            a.b.b.q.a_2 errorListener) {
        super(i, string, responseListener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> j() {
        // The map is returned as stored, not copied, so changes the caller makes after
        // construction still reach the request.
        return this.headers;
    }

}
