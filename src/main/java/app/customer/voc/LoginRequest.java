/*
 * Volley request for a LoginFragment that submits a typed HashMap<String, String>, so getParams()
 * returns it without a cast.
 */
package app.customer.voc;

import kotlin.jvm.internal.Ref;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import app.game.widget.BaseRequest;

public final class LoginRequest extends BaseRequest {
    public final HashMap<String, String> params;

    @Override
    public Map<String, String> getParams() {
        // Returns the stored map object itself, so entries the caller adds before the body is
        // built are sent as well.
        return this.params;
    }

    /**
     * Only params is kept. The fragment, urlRef and email are accepted but not stored, and
     * getParams() returns the map as the request's parameters.
     */
    public LoginRequest(LoginFragment fragment, HashMap<String, String> params, Ref.ObjectRef urlRef, String email, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }
}
