/*
 * Volley request for MemberVerificationFragment's verification check that submits the caller's
 * params map as its form fields.
 */
package app.customer.voc;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import kotlin.jvm.internal.Ref;

/**
 * getParams hands back the caller's map unchanged. Whatever it holds at send time is what the
 * request submits.
 */
public final class SmsCheckRequest extends BaseRequest {

    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Only params is kept. fragment and urlRef are dropped, so BaseRequest gets the address only
     * through the url argument.
     */
    public SmsCheckRequest(MemberVerificationFragment fragment,HashMap params, Ref.ObjectRef urlRef,
                             int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }
}
