/*
 * Volley request for the contact form that sends the caller's HashMap as its form fields and
 * passes the method and URL to BaseRequest.
 */
package app.customer.voc;

import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

/**
 * getParams() returns the map passed in, not a copy, so the caller's later changes to it are what the
 * request sees.
 */
public final class ContactUsRequest extends BaseRequest {
    @Override
    public Map<String, String> getParams() {
        return (Map) this.params;
    }

    /**
     * fragment and urlCopy are accepted but not stored, and only params is kept for getParams().
     */
    public ContactUsRequest(ContactUsFragment fragment, HashMap params, String urlCopy, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }

    public final HashMap params;
}
