/*
 * Volley request that posts the caller's HashMap as its form fields, and passes the method, URL
 * and both listeners to BaseRequest.
 */
package app.customer.voc;

import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;
import kotlin.jvm.internal.Ref;

public final class ForgetPasswordRequest extends BaseRequest {
    public final HashMap params;

    /**
     * Returns the constructor's map itself, not a copy, so later edits to that map change what getParams()
     * returns.
     */
    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Only params is stored. fragment, urlRef and email are accepted and dropped, so the email
     * reaches the server only if the caller also put it into params.
     */
    public ForgetPasswordRequest(ForgetPasswordFragment fragment, HashMap params, Ref.ObjectRef urlRef, String email, int method,
                        String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }
}
