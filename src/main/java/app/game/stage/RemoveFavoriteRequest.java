package app.game.stage;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;
import com.android.volley.Response;
import kotlin.jvm.internal.Ref;

/**
 * Same as FavoriteRequest but built for Game1VocDetailFragment. The headers map is returned as
 * stored.
 */
public final class RemoveFavoriteRequest extends BaseRequest {

    public final HashMap headers;


    public RemoveFavoriteRequest(
            Game1VocDetailFragment Params,
            HashMap headers,
            Ref.ObjectRef j,
            int i,
            String string,
            Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(i, string, responseListener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {
        return this.headers;
    }


}
