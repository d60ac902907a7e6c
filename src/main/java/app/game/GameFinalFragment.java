/*
 * Builds the game 4 result screen from the shared UserSettings: it reads the current game 4
 * session and the remaining chance count to fill the score and chance texts, and it wires the
 * back, review and replay buttons. A back key callback, registered on the activity while the view
 * exists, returns to the home screen. The replay button gets a fresh tap guard and hands it to
 * ReplayClickListener.
 */
package app.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;

import kotlin.jvm.internal.Ref;

import unnamed.Game4ClickListener;

public final class GameFinalFragment extends Fragment {
    /**
     * Must be set before the view is created; onCreateView and the click listeners read the
     * session and counts from it.
     */
    public UserSettings appconfig;
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentActivity activity = GameFinalFragment.this.requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
                    R.id.content_main);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closes the progress dialog a previous screen may have left open in the static field
        // shared across screens.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        View view = inflater.inflate(R.layout.game4_final, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        FragmentActivity fragmentActivity = requireActivity();
        fragmentActivity.getSupportFragmentManager();
        ComponentActivity componentActivity = requireActivity();
        // Re-enabled on each view creation because onDestroyView disables and removes this same
        // callback object.
        backCallback.setEnabled(true);
        componentActivity.getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);
        view.findViewById(R.id.iv_game4final_back).setOnClickListener(new Game4ClickListener(0, this));
        TextView qqCountView = view.findViewById(R.id.tv_game4final_qqCount);
        // The session's question list holds one more entry than is counted, so five questions
        // asked shows 4; the score text uses the same number.
        qqCountView.setText(String.valueOf(appconfig.getGame4PlayService().questions.size() - 1));
        TextView scoreView = view.findViewById(R.id.tv_game4final_score);
        StringBuilder scoreBuilder = AppUtils.newBuilder("\u7372\u5f97");
        scoreView.setText(scoreBuilder.append(appconfig.getGame4PlayService().questions.size() - 1).append("\u7a4d\u5206").toString());
        TextView chanceView = view.findViewById(R.id.tv_game4final_chance);
        StringBuilder chanceBuilder = AppUtils.newBuilder("\u9084\u6709");
        int chance;
        // A zero or negative stored count is shown as 0: for example -1 becomes 0 and 3 stays 3.
        if (appconfig.getGame4Chance() <= 0) {
            chance = 0;
        } else {
            chance = appconfig.getGame4Chance();
        }
        chanceView.setText(chanceBuilder.append(chance).append("\u6b21\u6a5f\u6703").toString());
        view.findViewById(R.id.tv_game4final_btnReview).setOnClickListener(new Game4ClickListener(1, this));
        // Starts at 0 for each new view; ReplayClickListener sets it to 1 while its request is
        // pending and back to 0 when it ends.
        Ref.IntRef replayGuard = new Ref.IntRef();
        replayGuard.element = 0;
        view.findViewById(R.id.tv_game4final_btnReplay).setOnClickListener(new ReplayClickListener(this, replayGuard));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = backCallback;
        // Taking the callback off the dispatcher stops the back key from acting on this fragment
        // after its view is gone.
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final UserSettings getAppconfig() {
        return appconfig;
    }
}
