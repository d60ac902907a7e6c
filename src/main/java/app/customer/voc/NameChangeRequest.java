/*
 * Volley request for MemberInfoFragment's name change that carries only the caller's params map as
 * its form fields.
 */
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

    /**
     * urlCopy, newName, dialog and fragment are taken but not kept, so the new name reaches the
     * server only through params, and this class never touches the dialog.
     */
    public NameChangeRequest(MemberInfoFragment fragment, HashMap params, String urlCopy, String newName, AlertDialog dialog, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.params = params;
    }
}
