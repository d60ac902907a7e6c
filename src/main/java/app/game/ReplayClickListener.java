/*
 * Handles the replay button on the game 4 result screen by asking the server to use one more game
 * 4 chance. A tap sets the shared guard, shows the progress dialog, builds a new game session with
 * its first question, and posts the token, the play level and the game number through Volley. On
 * an OK reply with a non-negative count, the count and the new session are stored in the settings
 * and a Game4PlayFragment replaces the result screen. Every other outcome shows an OK-only dialog.
 * Every outcome resets the guard to 0 so the button works again.
 */
package app.game;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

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

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import org.json.JSONObject;

import unnamed.ChoiceDialogListener;

public final class ReplayClickListener implements View.OnClickListener {
    public final GameFinalFragment finalFragment;
    /**
     * Shared with GameFinalFragment for each view: 0 means idle and 1 means a request is pending.
     */
    public final Ref.IntRef replayGuard;

    @Override
    public final void onClick(View view) {
        // Ignore further taps while a request is pending.
        Ref.IntRef guard = replayGuard;
        int pending = guard.element;
        // For example, on a double tap the first tap sets element to 1 and the second returns here
        // without sending anything.
        if (pending >= 1) {
            return;
        }
        guard.element = pending + 1;
        // Kept in the static UserSettings field so the reply handlers below can dismiss it.
        UserSettings.progressDialog = ProgressDialog.show(finalFragment.requireActivity(), "", "Please wait...", true);
        int playLevel = finalFragment.getAppconfig().getPlayLevel();
        FragmentActivity activity = finalFragment.requireActivity();
        // A new session with its first question replaces the stored one once the server grants
        // the chance.
        GameSession session = new GameSession(playLevel, activity, true);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", finalFragment.getAppconfig().getToken());
        params.put("playLv", String.valueOf(finalFragment.getAppconfig().getPlayLevel()));
        // The server receives the login token, the level as text and the game number 4.
        params.put("gameX", "4");
        Ref.ObjectRef<String> ref = new Ref.ObjectRef<>();
        ref.element = "https://appapi.example/AppVocGame/useGame34chance";
        String url = ref.element;
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                NetworkResponse response = (NetworkResponse) o;
                String s = AppUtils.newBuilder("xxx data= ").append(response.data).toString();
                System.out.println(s);
                String body = new String(response.data, Charsets.UTF_8);
                try {
                    JSONObject object = new JSONObject(body);
                    // Any status other than OK ends the attempt: NOACCESS gets its own dialog
                    // listener and every other status gets the SYSTEM_ERROR_01 one.
                    if (!object.get("status").toString().equals("OK")) {
                        AlertDialog.Builder builder;
                        ChoiceDialogListener dialogListener;
                        if (object.get("status").toString().equals("NOACCESS")) {
                            builder = new AlertDialog.Builder(ReplayClickListener.this.finalFragment.requireActivity())
                                    .setMessage("\u6b0a\u9650\u5931\u6548\uff0c\u8acb\u5148\u91cd\u65b0\u767b\u5165\u5f8c\u518d\u64cd\u4f5c");
                            dialogListener = ChoiceDialogListener.NO_ACCESS;
                        } else {
                            builder = new AlertDialog.Builder(ReplayClickListener.this.finalFragment.requireActivity()).setMessage("\u7cfb\u7d71\u7570\u5e3801");
                            dialogListener = ChoiceDialogListener.SYSTEM_ERROR_01;
                        }
                        builder.setPositiveButton("OK", dialogListener).show();
                        // The dialog and guard are cleared before returning so the user can tap
                        // replay again.
                        if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                        ReplayClickListener.this.replayGuard.element = 0;
                        return;
                    }
                    // msg carries the remaining chance count; a non-integer value throws
                    // NumberFormatException into the catch below.
                    int chance = Integer.parseInt(object.get("msg").toString());
                    // For msg = -1 the LIMIT_REACHED dialog shows and neither the count nor the
                    // session is stored; msg = 0 still passes and starts play.
                    if (chance < 0) {
                        new AlertDialog.Builder(ReplayClickListener.this.finalFragment.requireActivity())
                                .setMessage("\u60a8\u4eca\u65e5\u7684\u6b21\u6578\u5df2\u4f7f\u7528\u5b8c\u7562\u56c9\uff0c\u8acb\u660e\u5929\u518d\u7e7c\u7e8c")
                                .setPositiveButton("OK", ChoiceDialogListener.LIMIT_REACHED).show();
                        if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                        ReplayClickListener.this.replayGuard.element = 0;
                        return;
                    }
                    ReplayClickListener.this.finalFragment.getAppconfig().setGame4Chance(chance);
                    // Only now does the session built at tap time replace the stored one, so a
                    // refused request leaves the previous session in place for the result screen.
                    ReplayClickListener.this.finalFragment.getAppconfig().game4PlayService = session;
                    FragmentActivity activity = ReplayClickListener.this.finalFragment.requireActivity();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Game4PlayFragment fragment = new Game4PlayFragment();
                    fragment.appConfig = ReplayClickListener.this.finalFragment.getAppconfig();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                    transaction.replace(R.id.content_main, fragment);
                    // the answer may come while the app is in the background
                    transaction.commitAllowingStateLoss();
                    ReplayClickListener.this.replayGuard.element = 0;
                } catch (Exception e) {
                    // A missing status or msg key, or a body that is not JSON, lands here.
                    AppUtils.logException(e, AppUtils.newBuilder(" \u5931\u6557\uff1a"), "", "xxxxx Exception");
                    ReplayClickListener.this.replayGuard.element = 0;
                    // The guard is reset before the dialog is built, so a failure while showing it
                    // cannot leave the button locked.
                    new AlertDialog.Builder(ReplayClickListener.this.finalFragment.requireActivity()).setMessage("\u7cfb\u7d71\u7570\u5e3802")
                            .setPositiveButton("OK", ChoiceDialogListener.SYSTEM_ERROR_02).show();
                    if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures and error HTTP responses, where no body
                // is parsed.
                String s = AppUtils.concat("xxx error is: ", error);
                System.out.println(s);
                ReplayClickListener.this.replayGuard.element = 0;
                new AlertDialog.Builder(ReplayClickListener.this.finalFragment.requireActivity()).setMessage("\u7cfb\u7d71\u7570\u5e3803")
                        .setPositiveButton("OK", NoOpDialogListener.INSTANCE).show();
                if (UserSettings.progressDialog != null) UserSettings.progressDialog.dismiss();
            }
        };
        // The anonymous request returns the parameter map built above, captured from this click.
        BaseRequest request = new BaseRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // A new request queue is created for each tap, using the fragment's context.
        Volley.newRequestQueue(finalFragment.getContext()).add(request);
    }

    public ReplayClickListener(GameFinalFragment finalFragment, Ref.IntRef replayGuard) {
        this.finalFragment = finalFragment;
        this.replayGuard = replayGuard;
    }
}
