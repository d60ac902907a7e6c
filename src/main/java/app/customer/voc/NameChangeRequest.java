package app.customer.voc;

import com.android.volley.Response;
import android.app.AlertDialog;

import app.game.widget.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

public final class NameChangeRequest extends BaseRequest {
    public final HashMap params;

    /**
     * Returns the same map given to the constructor, so any later change to that map also changes
     * the parameters that are sent.
     */
    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    public NameChangeRequest(MemberInfoFragment memberInfoFragment, HashMap hashMap, String objectRef, String str, AlertDialog alertDialog, int i, String str2, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str2, responseListener, errorListener);
        this.params = hashMap;
    }
}
