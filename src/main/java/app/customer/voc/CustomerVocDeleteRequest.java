/*
 * Volley request that posts the customer-word delete form. The method, URL and both listeners go
 * to BaseRequest, and the given params map becomes the form body through getParams.
 */
package app.customer.voc;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import kotlin.jvm.internal.Ref;

public final class CustomerVocDeleteRequest extends BaseRequest {

    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    public CustomerVocDeleteRequest(
            CustomerVocFragment fragment, HashMap params, Ref.ObjectRef urlRef, int method,
            String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }
}
