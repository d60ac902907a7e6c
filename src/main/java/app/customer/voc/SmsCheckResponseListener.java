/*
 * Response listener for the verification check, built with the MemberVerificationFragment that
 * sent it. It decodes the body and reads "status". On OK it saves the verified flag in the
 * fragment's app config, rebuilds MainActivity's nav header and swaps the main content area for
 * HomeFragment. A non-OK status shows the server's "msg" field, and any exception is logged and
 * shown through AppUtils.showError. The static progress dialog is dismissed at the end, unless one
 * of the attach checks returned early.
 */
package app.customer.voc;

import com.bellevik.amcvoc.MainActivity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * Handles the verification-check reply. On "OK" it records phone verification as "1" and replaces
 * the main content with HomeFragment; otherwise it shows the server's msg.
 */
public final class SmsCheckResponseListener<T> implements Response.Listener {

    public final MemberVerificationFragment fragment;

    public SmsCheckResponseListener(MemberVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        NetworkResponse it = (NetworkResponse) response;

        // Concatenating the byte[] prints its default toString(), not the body text.
        System.out.println(new StringBuilder().append("xxx data= ").append(it.data).toString());

        // This runs outside the try, so a null data array throws out of the method and skips both
        // the toast and the dismiss at the end.
        String result = new String(it.data, Charsets.UTF_8);
        try {
            JSONObject jObj = new JSONObject(result);

            // A missing "status" key makes get() throw a JSONException, which the catch below
            // reports as a send failure.
            if (Intrinsics.areEqual(jObj.get("status").toString(), "OK")) {
                // Stored before navigating, so the flag is kept even if the transaction below
                // throws.
                this.fragment.getAppConfig().setPhoneVerification("1");
                // This return also skips the progress-dialog dismiss at the end of the method, not
                // only the navigation.
                if (!this.fragment.isAdded()) return;
                // the drawer header still offers verification until it is rebuilt
                ((MainActivity) this.fragment.requireActivity()).setupNavHeader();
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // No addToBackStack, so Back does not return to this registration screen.
                transaction.replace(R.id.content_main, new HomeFragment());
                // Allowed after the activity has saved its state, where commit would throw and the
                // catch below would report the verified phone as a send failure.
                transaction.commitAllowingStateLoss();
            } else {
                if (!this.fragment.isAdded()) return;
                // A reply without a "msg" key throws here and reaches the catch below.
                Toast toast = Toast.makeText(this.fragment.requireActivity(), jObj.get("msg").toString(), Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception e) {
            // The exception is logged before the attach check, so every exception is logged even
            // when no error is shown.
            AppUtils.logException(e, new StringBuilder().append("發送失敗："), "", "xxx Exception");
            // Like the returns above, returning here skips the progress-dialog dismiss below.
            if (!this.fragment.isAdded()) return;
            FragmentActivity activity = this.fragment.requireActivity();
            AppUtils.showError(e, new StringBuilder().append("發送失敗："), activity, Toast.LENGTH_LONG);
        }

        // Runs after every outcome, so the dialog closes whether or not navigation happened.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            if (UserSettings.progressDialog == null) {
                Intrinsics.throwNpe();
            }
            UserSettings.progressDialog.dismiss();

        }
    }
}
