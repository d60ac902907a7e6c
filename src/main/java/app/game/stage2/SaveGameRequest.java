/*
 * Volley request that returns the upload fields from getParams. The map is kept as passed, so
 * changes made to it before sending reach the request.
 */
package app.game.stage2;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;
import com.android.volley.Response;
import kotlin.jvm.internal.Ref;

public final class SaveGameRequest extends BaseRequest {

    public final HashMap params;

    public SaveGameRequest(HashMap map, Ref.ObjectRef ref, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = map;
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }
}
