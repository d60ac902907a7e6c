package app.customer.voc;

import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import app.game.widget.BaseRequest;

/**
 * j() returns the same map given at construction, so later changes to that map show up in the
 * request fields.
 */
public final class ProfileUpdateRequest extends BaseRequest {
    @Override
    public Map<String, String> j() {
        return (Map) this.params;
    }

    public ProfileUpdateRequest(MemberInfoFragment fragment, HashMap params, e0.j.b.j url, AlertDialog dialog, int post, String memberupdateprofile, a.b.b.q.b responseListener, a.b.b.q.a_2 errorListener) {
        super(post, memberupdateprofile, responseListener, errorListener);
        this.params = params;
    }

    public final HashMap params;
}
