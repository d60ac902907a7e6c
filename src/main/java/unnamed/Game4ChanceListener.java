/*
 * Mirrors the Game 3 listener for a Game4MainFragment: mode 0 fades back to HomeFragment in
 * content_main, and mode 1 asks the server to use a game chance. A mode 1 click shows the shared
 * static progress dialog and stores a new GameSession in the fragment's prefStore. It then posts
 * token, play level and gameX through a ChanceRequest. ChanceResponseListener and ErrorCallback
 * are both built with the fragment, so the reply is handled against it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.game.ChanceRequest;
import app.game.ChanceResponseListener;
import app.game.ErrorCallback;
import app.game.Game4MainFragment;
import app.game.GameSession;
import app.game.widget.UserSettings;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import androidx.fragment.app.FragmentTransaction;

public final class Game4ChanceListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are valid; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public final int mode;
    /**
     * Cast to Game4MainFragment in both cases, so it must be one or the click fails with
     * ClassCastException.
     */
    public final Object host;

    public Game4ChanceListener(final int mode, final Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                // requireActivity throws if the fragment is detached, and commit applies the
                // replace after this method returns.
                final FragmentActivity activity = ((Game4MainFragment) host).requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.content_main, new HomeFragment());
                transaction.commit();
                return;
            }
            case 1: {
                final Game4MainFragment game4MainFragment = (Game4MainFragment) host;
                // only the first click sends the request
                if (game4MainFragment.requestInFlight < 1) {
                    // requestInFlight is raised before any work, so a second tap is ignored until it drops
                    // below 1.
                    ++game4MainFragment.requestInFlight;
                    UserSettings.progressDialog = ProgressDialog.show(game4MainFragment.requireActivity(), "", "Please wait...", true);
                    final int playLevel = game4MainFragment.prefStore.getPlayLevel();
                    final FragmentActivity activity = game4MainFragment.requireActivity();
                    final GameSession gameSession = new GameSession(playLevel, activity, true);
                    // Assigned before the request is queued, so the session already sits on
                    // prefStore when the response listener is invoked later on the main thread.
                    game4MainFragment.prefStore.game4PlayService = gameSession;
                    final HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", game4MainFragment.prefStore.getToken());
                    params.put("playLv", String.valueOf(game4MainFragment.prefStore.getPlayLevel()));
                    // This uses the same endpoint as Game 3; the value "4" is what tells the two
                    // calls apart.
                    params.put("gameX", "4");
                    final Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<String>();
                    urlRef.element = "https://appapi.example/AppVocGame/useGame34chance";
                    final ChanceResponseListener chanceResponseListener = new ChanceResponseListener(game4MainFragment);
                    final ErrorCallback errorCallback = new ErrorCallback(game4MainFragment);
                    // The URL string appears both in urlRef and as the literal argument, so
                    // changing the address means editing both.
                    final ChanceRequest chanceRequest = new ChanceRequest(game4MainFragment, params, urlRef, Request.Method.POST, "https://appapi.example/AppVocGame/useGame34chance", chanceResponseListener, errorCallback);
                    // Each click that passes the guard builds a fresh Volley queue from
                    // getContext().
                    Volley.newRequestQueue(game4MainFragment.getContext()).add(chanceRequest);
                }
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
