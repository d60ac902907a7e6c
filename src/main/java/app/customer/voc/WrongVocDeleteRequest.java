/*
 * Volley request that posts the wrong-word delete form. BaseRequest receives the method, URL and
 * listeners, and getParams returns the given map as the form body.
 */
package app.customer.voc;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import kotlin.jvm.internal.Ref;

public final class WrongVocDeleteRequest extends BaseRequest {

    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    public WrongVocDeleteRequest(
            CustomerVocFragment fragment, HashMap params, Ref.ObjectRef urlRef,
            int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }
}
