/*
 * Volley request for the favourite call from CustomerVocDetailFragment. Method, URL and listeners
 * are handed to BaseRequest, and the stored params map is returned as the form body.
 */
package app.customer.voc;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import kotlin.jvm.internal.Ref;

public final class FavoriteRequest extends BaseRequest {

    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    public FavoriteRequest(CustomerVocDetailFragment fragment,HashMap params, Ref.ObjectRef urlRef, int method,
                           String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }
}
