package app.game.stage;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

/**
 * Same as FavoriteRequest but built for Game1VocDetailFragment. The headers map is returned as
 * stored.
 */
public final class RemoveFavoriteRequest extends BaseRequest {

    public final HashMap headers;


    public RemoveFavoriteRequest(
            Game1VocDetailFragment Params,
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
        return this.headers;
    }


}
