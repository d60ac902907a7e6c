/*
 * Volley request for a MemberInfoFragment password change that sends only the caller's params map
 * as its form fields.
 */
package app.customer.voc;

import com.android.volley.Response;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

/**
 * getParams() returns the same map given at construction, so later changes to that map show up in the
 * request fields.
 */
public final class PasswordChangeRequest extends BaseRequest {
    @Override
    public Map<String, String> getParams() {
        return (Map) this.params;
    }

    /**
     * fragment, urlCopy and dialog are accepted but not kept, so every field the server needs must
     * already be in params.
     */
    public PasswordChangeRequest(MemberInfoFragment fragment, HashMap params, String urlCopy, AlertDialog dialog, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }

    public final HashMap params;
}
