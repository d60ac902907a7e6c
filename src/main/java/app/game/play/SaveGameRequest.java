/*
 * Raw-typed twin of app.game.SaveGameRequest with the same fields and constructor shape, but an
 * untyped HashMap.
 */
package app.game.play;

import app.game.widget.BaseRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * Volley request whose form fields are all taken from the map passed in.
 */
public final class SaveGameRequest extends BaseRequest {
    public final HashMap params;

    @Override
    public Map<String, String> getParams() {
        // Returns the caller's map itself, not a copy, so later changes to it reach the request.
        return this.params;
    }

    /**
     * urlRef is accepted but not stored, so only the url argument reaches BaseRequest.
     */
    public SaveGameRequest(HashMap params, Ref.ObjectRef urlRef, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }
}
