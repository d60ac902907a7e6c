/*
 * Handles the server reply to a game 4 chance request sent from Game4MainFragment. An OK status
 * with a non-negative msg stores that count and swaps in a Game4PlayFragment that shares the same
 * settings. A negative count, any other status or a parse failure shows an OK-only dialog, clears
 * the fragment's requestInFlight flag and dismisses the shared progress dialog in UserSettings.
 */
package app.game;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;

import kotlin.text.Charsets;

import org.json.JSONObject;

import unnamed.ConfirmDialogListener;

public final class ChanceResponseListener implements Response.Listener {
    public final Game4MainFragment chanceFragment;

    @Override
    public void onResponse(Object o) {
        NetworkResponse response = (NetworkResponse) o;
        String s = AppUtils.newBuilder("xxx data= ").append(response.data).toString();
        System.out.println(s);
        String body = new String(response.data, Charsets.UTF_8);
        try {
            JSONObject responseJson = new JSONObject(body);
            // A missing status or msg key throws JSONException and a non-integer msg throws
            // NumberFormatException; both reach the catch below.
            if (responseJson.get("status").toString().equals("OK")) {
                int chance = Integer.parseInt(responseJson.get("msg").toString());
                // A negative count takes the LIMIT_REACHED path: for msg = -1 the dialog shows and
                // nothing is stored, while msg = 0 is stored and still opens the play screen.
                if (chance < 0) {
                    // requireActivity throws once the fragment is detached, so each dialog or
                    // navigation step checks isAdded first.
                    if (!chanceFragment.isAdded()) return;
                    // 跳出式訊息
                    new AlertDialog.Builder(chanceFragment.requireActivity())
                            .setMessage("\u60a8\u4eca\u65e5\u7684\u6b21\u6578\u5df2\u4f7f\u7528\u5b8c\u7562\u56c9\uff0c\u8acb\u660e\u5929\u518d\u7e7c\u7e8c")
                            .setPositiveButton("OK", ConfirmDialogListener.LIMIT_REACHED).show();
                    if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                    chanceFragment.requestInFlight = 0;
                    return;
                }
                // The count is saved before the isAdded check, so it is kept even if the fragment
                // is gone by the time the reply arrives.
                chanceFragment.prefStore.setGame4Chance(chance);
                if (!chanceFragment.isAdded()) return;
                FragmentActivity activity = chanceFragment.requireActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Game4PlayFragment fragment = new Game4PlayFragment();
                fragment.appConfig = chanceFragment.prefStore;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                transaction.replace(R.id.content_main, fragment);
                // the answer may come while the app is in the background
                transaction.commitAllowingStateLoss();
                // This return skips the progress dialog dismissal at the end of the method and
                // leaves requestInFlight unchanged.
                return;
            }
            AlertDialog.Builder builder;
            ConfirmDialogListener dialogListener;
            if (!chanceFragment.isAdded()) return;
            if (responseJson.get("status").toString().equals("NOACCESS")) {
                // 權限失效
                builder = new AlertDialog.Builder(chanceFragment.requireActivity())
                        .setMessage("\u6b0a\u9650\u5931\u6548\uff0c\u8acb\u5148\u91cd\u65b0\u767b\u5165\u5f8c\u518d\u64cd\u4f5c");
                dialogListener = ConfirmDialogListener.NO_ACCESS;
            } else {
                // 系統異常
                builder = new AlertDialog.Builder(chanceFragment.requireActivity()).setMessage("\u7cfb\u7d71\u7570\u5e3801");
                dialogListener = ConfirmDialogListener.SYSTEM_ERROR_01;
            }
            builder.setPositiveButton("OK", dialogListener).show();
            chanceFragment.requestInFlight = 0;
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilder(" \u5931\u6557\uff1a"), "", "xxxxx Exception");
            // Cleared before the isAdded check, so a failed reply frees the flag even when no
            // dialog can be shown.
            chanceFragment.requestInFlight = 0;
            if (!chanceFragment.isAdded()) return;
            // 跳出式訊息
            new AlertDialog.Builder(chanceFragment.requireActivity()).setMessage("\u7cfb\u7d71\u7570\u5e3802")
                    .setPositiveButton("OK", ConfirmDialogListener.SYSTEM_ERROR_02).show();
        }
        // Reached after a non-OK status or an exception; the isShowing check avoids dismissing a
        // dialog that is already gone.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
    }

    public ChanceResponseListener(Game4MainFragment chanceFragment) {
        this.chanceFragment = chanceFragment;
    }
}
