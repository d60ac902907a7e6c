/*
 * Handles two kinds of click from a Game3MainFragment: mode 0 fades content_main back to
 * HomeFragment, and mode 1 spends a game chance on the server. A mode 1 click checks the
 * fragment's requestInFlight counter and shows a modal progress dialog. It then records a new
 * GameSession on appConfig and posts token, play level and game number through a ChanceRequest on
 * a Volley queue. The success and error listeners are built with the same fragment, so the reply
 * is handled against it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.game.play.ChanceRequest;
import app.game.play.Game3MainFragment;
import app.game.play.GameSession;
import app.game.play.UseChanceErrorListener;
import app.game.play.UseChanceSuccessListener;
import app.game.widget.UserSettings;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import androidx.fragment.app.FragmentTransaction;

public final class Game3ChanceListener implements View.OnClickListener {
    /**
     * 0 goes home and 1 uses a chance; other values throw NullPointerException on click.
     */
    public final int mode;
    public final Object host;

    public Game3ChanceListener(final int mode, final Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                final FragmentActivity activity = ((Game3MainFragment) host).requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.content_main, new HomeFragment());
                transaction.commit();
                return;
            }
            case 1: {
                final Game3MainFragment game3MainFragment = (Game3MainFragment) host;
                // only the first click sends the request
                if (game3MainFragment.requestInFlight < 1) {
                    ++game3MainFragment.requestInFlight;
                    // The indeterminate dialog is kept in the static UserSettings field rather
                    // than on the fragment, so any class that reads UserSettings can reach it.
                    UserSettings.progressDialog = ProgressDialog.show(game3MainFragment.requireActivity(), "", "Please wait...", true);
                    final int playLevel = game3MainFragment.appConfig.getPlayLevel();
                    final FragmentActivity activity = game3MainFragment.requireActivity();
                    final GameSession gameSession = new GameSession(playLevel, activity, true);
                    // The session is stored on appConfig before the request is queued, so it is
                    // already in place when a Volley listener runs later on the main thread.
                    game3MainFragment.appConfig.game3PlayService = gameSession;
                    final HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", game3MainFragment.appConfig.getToken());
                    // The level is read a second time from appConfig and sent as text, so level 2
                    // goes out as playLv "2".
                    params.put("playLv", String.valueOf(game3MainFragment.appConfig.getPlayLevel()));
                    // gameX "3" separates this call from Game4ChanceListener, which posts "4" to
                    // the same useGame34chance URL.
                    params.put("gameX", "3");
                    final Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<String>();
                    urlRef.element = "https://appapi.example/AppVocGame/useGame34chance";
                    final UseChanceSuccessListener useChanceSuccessListener = new UseChanceSuccessListener(game3MainFragment);
                    final UseChanceErrorListener useChanceErrorListener = new UseChanceErrorListener(game3MainFragment);
                    // The endpoint is passed twice, in urlRef and as a literal argument; change
                    // both together.
                    final ChanceRequest chanceRequest = new ChanceRequest(game3MainFragment, params, urlRef, Request.Method.POST, "https://appapi.example/AppVocGame/useGame34chance", useChanceSuccessListener, useChanceErrorListener);
                    // Each click that passes the guard creates a new request queue from the
                    // fragment's context.
                    Volley.newRequestQueue(game3MainFragment.getContext()).add(chanceRequest);
                }
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
