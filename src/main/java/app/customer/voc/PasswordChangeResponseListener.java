/*
 * Response listener for a MemberInfoFragment change request, holding the fragment and the dialog
 * to close on success. It returns at once if the fragment is detached. Otherwise it decodes the
 * body as UTF-8 and parses it in its own try, so a body that is not JSON stops there with a toast.
 * The "status" field then picks a toast. Unlike NameChangeResponseListener, the attach check runs
 * before any work, so a detached fragment gets nothing at all.
 */
package app.customer.voc;

import app.util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.text.Charsets;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.app.AlertDialog;
import android.widget.Toast;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a profile update reply by reporting its status. Unlike NameChangeResponseListener, it
 * stores no name and updates no view.
 */
public final class PasswordChangeResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object o) {
        NetworkResponse it = (NetworkResponse) o;
        // Concatenating the byte[] prints its default toString(), not the decoded body.
        String data = "xxx data= " + it.data;
        System.out.println(data);
        // Because this check runs first, a detached fragment gets no parsing, no toast and no
        // dismiss.
        if (!this.fragment.isAdded()) return;
        byte[] bytes = it.data;
        // This runs outside both try blocks, so a null data array propagates out of the method
        // instead of becoming a toast.
        Intrinsics.checkNotNullExpressionValue(bytes, "it.data");
        Charset charset = Charsets.UTF_8;
        String body = new String(bytes, charset);
        JSONObject json;
        // A body that is not JSON gets the same failure toast as the catch below.
        try {
            json = new JSONObject(body);
        } catch (JSONException exception) {
            Toast.makeText(this.fragment.requireActivity(), "修改失敗01", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // A missing "status" key throws here and is caught below, showing the generic failure
            // toast.
            String status = json.get("status").toString();
            // Only "OK" closes the dialog. "NOACCESS" and every other status leave it open and
            // only show a toast.
            if (Intrinsics.areEqual(status, "OK")) {
                // This branch runs only when status equals "OK" exactly, because equals is
                // case-sensitive. The toast is shown before the dialog is dismissed.
                Toast.makeText(this.fragment.requireActivity(), "修改完成", Toast.LENGTH_LONG).show();
                this.dialog.dismiss();
            } else {
                String otherStatus = json.get("status").toString();
                FragmentActivity activity;
                String message;
                if (Intrinsics.areEqual(otherStatus, "NOACCESS")) {
                    activity = this.fragment.requireActivity();
                    message = "權限失效，請先重新登入後再操作";
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    return;
                }

                activity = this.fragment.requireActivity();
                message = "更新失敗";
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {
            // This shows the same text as the non-JSON case above, so the user sees the same
            // message for both failures.
            AppUtils.logException(exception, AppUtils.newBuilder(" 失敗："), "", "xxxxx Exception");
            String failMessage = "修改失敗01";
            Toast.makeText(this.fragment.requireActivity(), failMessage, Toast.LENGTH_LONG).show();
        }

    }

    public PasswordChangeResponseListener(MemberInfoFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // Rethrows a checked exception without declaring it, as the listener interface declares none.
    private static <E extends Throwable> E sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public final MemberInfoFragment fragment;
    public final AlertDialog dialog;

}
