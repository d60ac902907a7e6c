/*
 * Response listener for a name change, built with the MemberInfoFragment, the new name and the
 * dialog that asked for it. It prints the raw bytes, decodes the body and branches on its "status"
 * field. On OK it saves the name into the fragment's config, then refreshes the name view and the
 * activity's nav header and dismisses the dialog. Any exception from parsing, from a missing key
 * or from the UI steps falls to one catch that logs it and shows a failure toast.
 */
package app.customer.voc;

import app.util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.text.Charsets;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.amcvoc.MainActivity;

import java.nio.charset.Charset;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the server reply to a name change made in MemberInfoFragment. The body is decoded with
 * the Charsets.UTF_8 charset and read as JSON.
 */
public final class NameChangeResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object o) {
        NetworkResponse it = (NetworkResponse) o;
        // Concatenating a byte[] prints its default toString(), not the body text, which is
        // decoded below.
        String message = "xxx data= " + it.data;
        System.out.println(message);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = it.data;
        // This runs outside the try, so a null data array throws out of the method instead of
        // ending in a toast.
        Intrinsics.checkNotNullExpressionValue(bytes, "it.data");
        String data = new String(bytes, charset);

        try {
            JSONObject json = new JSONObject(data);
            // A missing "status" key throws, and the catch below turns that into the generic
            // failure toast.
            String status = json.get("status").toString();
            // Only "OK" stores the name, updates tvName and the nav header, and closes the dialog.
            // "NOACCESS" gets its own toast, and every other status gets the update-failed toast.
            // In both of those cases the dialog stays open.
            if (Intrinsics.areEqual(status, "OK")) {
                this.fragment.getConfig().setName(this.name);
                // The name was already saved to the config above, so a detached fragment keeps the
                // new name but gets no view update, no toast and no dismiss.
                if (!this.fragment.isAdded()) return;
                TextView nameView = this.fragment.tv_memberinfo_name;
                if (nameView != null) {
                    nameView.setText(this.name);
                    ((MainActivity) this.fragment.requireActivity()).setupNavHeader();
                    Toast.makeText(this.fragment.requireActivity(), "修改完成", Toast.LENGTH_LONG).show();
                    this.dialog.dismiss();
                } else {
                    // This runs when tv_memberinfo_name was never set. The exception is caught
                    // below and shows the failure toast, even though the config already holds the
                    // new name.
                    Intrinsics.throwUninitializedPropertyAccessException("tv_memberinfo_name");
                    throw null;
                }
            } else {
                // For every non-OK status, a detached fragment returns here before either toast.
                if (!this.fragment.isAdded()) return;
                String otherStatus = json.get("status").toString();
                FragmentActivity activity;
                if (Intrinsics.areEqual(otherStatus, "NOACCESS")) {
                    activity = this.fragment.requireActivity();
                    Toast.makeText(activity, "權限失效，請先重新登入後再操作", Toast.LENGTH_LONG).show();
                    return;
                }

                activity = this.fragment.requireActivity();
                Toast.makeText(activity, "更新失敗", Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {
            // Every exception in the try ends here, including a body that is not JSON, a missing
            // key, and the view or cast failures in the OK branch.
            AppUtils.logException(exception, AppUtils.newBuilder(" 失敗："), "", "xxxxx Exception");
            // The exception is logged even when the fragment is detached, and only the toast is
            // skipped.
            if (!this.fragment.isAdded()) return;
            String failMessage = "修改失敗01";
            Toast.makeText(this.fragment.requireActivity(), failMessage, Toast.LENGTH_LONG).show();
        }

    }

    public NameChangeResponseListener(MemberInfoFragment fragment, String name, AlertDialog dialog) {
        this.fragment = fragment;
        this.name = name;
        this.dialog = dialog;
    }

    public final MemberInfoFragment fragment;
    public final String name;
    public final AlertDialog dialog;

}
