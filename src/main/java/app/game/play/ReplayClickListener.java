/*
 * Handles the replay button on the game 3 end screen. A shared guard blocks repeated taps, and a
 * wait dialog is shown. A new session is built that draws its first question at once. Token, level
 * and game number are then posted to the use-chance endpoint. An OK status with a count of zero or
 * more stores the count and the new session in the settings and swaps in Game3PlayFragment. A
 * refused status, a negative count, an unreadable body or a network failure each show an alert,
 * close the wait dialog and reset the guard.
 */
package app.game.play;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.widget.BaseRequest;
import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import org.json.JSONObject;

import unnamed.DismissClickListener;

public final class ReplayClickListener implements View.OnClickListener {

    /**
     * The end screen this listener serves; its settings supply the token and level and receive the
     * new session and count.
     */
    public final Game3FinalFragment fragment;
    /**
     * The same IntRef the fragment created, so the guard's value persists from one tap to the
     * next.
     */
    public final Ref.IntRef clickGuard;

    @Override
    public final void onClick(View view) {
        Ref.IntRef guard = this.clickGuard;
        int clicks = guard.element;
        // clickGuard blocks further taps until a callback below resets it to 0.
        if (clicks >= 1) {
            return;
        }

        // Set before any work starts, so a second tap during the request returns at the check
        // above.
        guard.element = clicks + 1;
        // Kept in the static UserSettings field so another screen can close it. This listener
        // dismisses it only where no new screen follows.
        UserSettings.progressDialog = ProgressDialog.show(this.fragment.requireActivity(), "", "Please wait...", true);
        int playLevel = this.fragment.getAppConfig().getPlayLevel();
        FragmentActivity activity = this.fragment.requireActivity();
        // With autoStart true, the new session draws its first question before the server replies.
        // It replaces the stored round only once the server grants the chance.
        GameSession session = new GameSession(playLevel, activity, true);
        // Token, level and game number go out as form fields through getParams below, as game 4
        // sends them.
        final HashMap params = new HashMap();
        params.put("token", this.fragment.getAppConfig().getToken());
        params.put("playLv", String.valueOf(this.fragment.getAppConfig().getPlayLevel()));
        params.put("gameX", "3");
        // Volley calls one of the two listeners below on the main thread once the reply or failure
        // arrives.
        String url = "https://appapi.example/AppVocGame/useGame34chance";
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast relies on BaseRequest delivering the raw NetworkResponse; the body
                // bytes are decoded as UTF-8 below.
                NetworkResponse networkResponse = (NetworkResponse) response;
                String line = new StringBuilder("xxx data= ").append(networkResponse.data).toString();
                System.out.println(line);
                String body = new String(networkResponse.data, Charsets.UTF_8);
                try {
                    JSONObject object = new JSONObject(body);
                    // Any status other than OK ends in this branch: NOACCESS asks the user to log
                    // in again, and every other status shows the generic error 01.
                    if (!object.get("status").toString().equals("OK")) {
                        AlertDialog.Builder builder;
                        DismissClickListener buttonListener;
                        if (object.get("status").toString().equals("NOACCESS")) {
                            builder = new AlertDialog.Builder(fragment.requireActivity()).setMessage("權限失效，請先重新登入後再操作");
                            buttonListener = DismissClickListener.NO_ACCESS;
                        } else {
                            builder = new AlertDialog.Builder(fragment.requireActivity()).setMessage("系統異常01");
                            buttonListener = DismissClickListener.SYSTEM_ERROR_01;
                        }
                        builder.setPositiveButton("OK", buttonListener).show();
                        if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                        clickGuard.element = 0;
                        return;
                    }

                    // msg carries the remaining count as text, e.g. "2" gives 2; text that is not
                    // a number throws and ends in the catch below as error 02.
                    int chance = Integer.parseInt(object.get("msg").toString());
                    // Negative means no chances left today.
                    if (chance < 0) {
                        new AlertDialog.Builder(fragment.requireActivity()).setMessage("您今日的次數已使用完畢囉，請明天再繼續").setPositiveButton("OK", DismissClickListener.LIMIT_REACHED).show();
                        if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                        clickGuard.element = 0;
                        return;
                    }
                    // The granted count is stored so that a later end screen shows the updated
                    // number of chances.
                    fragment.getAppConfig().setGame3Chance(chance);
                    fragment.getAppConfig().game3PlayService = session;
                    FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                    Game3PlayFragment playFragment = new Game3PlayFragment();
                    // The play screen receives the same settings object, which now holds the new
                    // session.
                    playFragment.appConfig = fragment.getAppConfig();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                    transaction.replace(R.id.content_main, playFragment);
                    // the answer may come while the app is in the background
                    transaction.commitAllowingStateLoss();
                    clickGuard.element = 0;
                } catch (Exception e) {
                    AppUtils.logException(e, new StringBuilder(" 失敗："), "", "xxxxx Exception");
                    clickGuard.element = 0;
                    new AlertDialog.Builder(fragment.requireActivity()).setMessage("系統異常02").setPositiveButton("OK", DismissClickListener.SYSTEM_ERROR_02).show();
                    if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                String message = "xxx error is: " + error;
                System.out.println(message);
                // Network failures and HTTP error statuses arrive here; the guard is reset so the
                // button can be tapped again.
                clickGuard.element = 0;
                new AlertDialog.Builder(fragment.requireActivity()).setMessage("系統異常03").setPositiveButton("OK", NoOpDialogListener.INSTANCE).show();
                if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
            }
        };
        BaseRequest request = new BaseRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // A new request queue is built for each accepted tap, and the request starts once it is
        // added.
        Volley.newRequestQueue(this.fragment.getContext()).add(request);

    }

    public ReplayClickListener(Game3FinalFragment fragment, Ref.IntRef guard) {
        this.fragment = fragment;
        this.clickGuard = guard;

    }

}
