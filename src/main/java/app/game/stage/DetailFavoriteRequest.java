/*
 * Sends a favorite request through BaseRequest: method, URL and both listeners go to the base, and
 * only params is kept, for getParams to return as the form fields.
 */
package app.game.stage;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;
import com.android.volley.Response;
import kotlin.jvm.internal.Ref;

/**
 * Same as FavoriteRequest but built for Game1VocDetailFragment. The params map is returned as
 * stored.
 */
public final class DetailFavoriteRequest extends BaseRequest {

    /**
     * A raw HashMap, so its keys and values must be Strings to be read through getParams as
     * Map<String, String>.
     */
    public final HashMap params;


    public DetailFavoriteRequest(
            Game1VocDetailFragment fragment,
            HashMap params,
            Ref.ObjectRef ref,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }


}
