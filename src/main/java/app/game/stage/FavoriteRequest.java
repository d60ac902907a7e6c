package app.game.stage;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Ref;

import app.game.widget.BaseRequest;
import com.android.volley.Response;

/**
 * Request that sends the header map given at construction.
 */
public final class FavoriteRequest extends BaseRequest {

    public final HashMap headers;


    public FavoriteRequest(
            VocReviewFragment Params,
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
        // The map is returned as stored, not copied, so changes the caller makes after
        // construction still reach the request.
        return this.headers;
    }

}
