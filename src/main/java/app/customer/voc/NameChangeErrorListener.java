/*
 * Holds only the MemberInfoFragment, so it touches neither the static progress dialog nor the
 * dialog that NameChangeResponseListener closes on success.
 */
package app.customer.voc;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

/**
 * Network-level failure of a name change: prints the error and shows a toast. The dialog stays
 * open.
 */
public final class NameChangeErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError it) {
        String message = "xxx error is: " + it;
        System.out.println(message);
        // Skipped when detached, because requireActivity() would throw on a fragment that has left
        // its activity.
        if (!this.fragment.isAdded()) return;
        Toast.makeText(this.fragment.requireActivity(), "修改失敗02", Toast.LENGTH_LONG).show();
    }

    public NameChangeErrorListener(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final MemberInfoFragment fragment;
}
