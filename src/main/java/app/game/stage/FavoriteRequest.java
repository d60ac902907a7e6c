/*
 * Passes the method, URL and both listeners straight to BaseRequest and keeps only the parameter
 * map, which getParams hands back unchanged.
 */
package app.game.stage;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Ref;

import app.game.widget.BaseRequest;
import com.android.volley.Response;

/**
 * Request that sends the params map given at construction.
 */
public final class FavoriteRequest extends BaseRequest {

    public final HashMap params;


    public FavoriteRequest(
            VocReviewFragment fragment,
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
        // Returns the same map object, not a copy, so entries added to it after construction are
        // sent too.
        return this.params;
    }

}
