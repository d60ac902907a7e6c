/*
 * Volley request for MemberVerificationFragment's resend call, whose constructor passes the
 * method, URL and listeners up to BaseRequest.
 */
package app.customer.voc;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import kotlin.jvm.internal.Ref;

/**
 * The form fields come straight from the caller's map, and this class adds nothing to it.
 */
public final class SmsResendRequest extends BaseRequest {

    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        // Returns the map object itself, so entries added before the body is built are included.
        return this.params;
    }

    /**
     * fragment and urlRef are not stored, so the request keeps no reference to the screen.
     */
    public SmsResendRequest(MemberVerificationFragment fragment, HashMap params, Ref.ObjectRef urlRef,
                                int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }
}
