/*
 * Handles the reply to the use-chance request sent from the game 3 start screen. An OK status with
 * a count of zero or more stores the count and swaps in the play screen. A negative count shows
 * the daily-limit message, NOACCESS asks the user to log in again, other statuses show error 01
 * and unreadable replies show error 02. Those four outcomes clear requestInFlight when the
 * fragment is attached, and the catch clears it in every case. The play-screen path leaves it set.
 */
package app.game.play;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import kotlin.text.Charsets;

import org.json.JSONObject;

import unnamed.DialogButtonListener;

public final class UseChanceSuccessListener implements Response.Listener {

    /**
     * The start screen whose settings object and busy flag this listener updates.
     */
    public final Game3MainFragment fragment;

    @Override
    public void onResponse(Object response) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        String line = new StringBuilder("xxx data= ").append(networkResponse.data).toString();
        System.out.println(line);
        String body = new String(networkResponse.data, Charsets.UTF_8);

        try {
            JSONObject object = new JSONObject(body);
            if (object.get("status").toString().equals("OK")) {
                // msg holds the count as text, e.g. "3" gives 3; text that is not a number throws
                // and is handled as error 02.
                int chance = Integer.parseInt(object.get("msg").toString());

                // Negative means none left today; the wait dialog is closed and the start button
                // works again.
                if (chance < 0) {
                    // A detached fragment has no activity for requireActivity, so this path then
                    // returns before showing anything.
                    if (!this.fragment.isAdded()) return;
                    new AlertDialog.Builder(this.fragment.requireActivity()).setMessage("您今日的次數已使用完畢囉，請明天再繼續").setPositiveButton("OK", DialogButtonListener.LIMIT_REACHED).show();
                    if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                    this.fragment.requestInFlight = 0;
                    return;
                }

                // Stored before the attach check, so the count is kept even when the screen is
                // already gone.
                this.fragment.appConfig.setGame3Chance(chance);
                if (!this.fragment.isAdded()) return;
                FragmentManager manager = this.fragment.requireActivity().getSupportFragmentManager();
                Game3PlayFragment playFragment = new Game3PlayFragment();
                // The play screen shares this settings object, which the start screen created in
                // onCreateView.
                playFragment.appConfig = this.fragment.appConfig;
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                transaction.replace(R.id.content_main, playFragment);
                // the answer may come while the app is in the background
                transaction.commitAllowingStateLoss();
                // Returns before the shared dismiss at the end, so the wait dialog stays open on
                // this path.
                return;
            }

            // Reached for any status other than OK.
            AlertDialog.Builder builder;
            DialogButtonListener buttonListener;
            if (!this.fragment.isAdded()) return;
            // NOACCESS shows the message asking the user to log in again; any other status gets
            // the generic error 01.
            if (object.get("status").toString().equals("NOACCESS")) {
                builder = new AlertDialog.Builder(this.fragment.requireActivity()).setMessage("權限失效，請先重新登入後再操作");
                buttonListener = DialogButtonListener.NO_ACCESS;
            } else {
                builder = new AlertDialog.Builder(this.fragment.requireActivity()).setMessage("系統異常01");
                buttonListener = DialogButtonListener.SYSTEM_ERROR_01;
            }
            builder.setPositiveButton("OK", buttonListener).show();
            this.fragment.requestInFlight = 0;
        } catch (Exception e) {
            // A body that is not JSON, a missing status or msg key and a bad number all end here;
            // the flag is cleared before the attach check.
            AppUtils.logException(e, new StringBuilder(" 失敗："), "", "xxxxx Exception");
            this.fragment.requestInFlight = 0;
            if (!this.fragment.isAdded()) return;
            new AlertDialog.Builder(this.fragment.requireActivity()).setMessage("系統異常02").setPositiveButton("OK", DialogButtonListener.SYSTEM_ERROR_02).show();
        }

        // Closes the wait dialog after the refusal branch and the catch; the success and limit
        // branches return before this point.
        ProgressDialog progress = UserSettings.progressDialog;
        if (progress != null && progress.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
    }

    public UseChanceSuccessListener(Game3MainFragment fragment) {
        this.fragment = fragment;
    }

}
