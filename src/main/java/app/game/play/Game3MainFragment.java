/*
 * Start screen of game 3. onCreateView builds new settings from the private "data" preferences,
 * closes any leftover wait dialog, inflates the layout and connects the back arrow and the start
 * button to Game3ChanceListener with codes 0 and 1. While the view exists, back presses replace
 * the content with the home screen, and onDestroyView removes that callback. The use-chance reply
 * listeners read appConfig and set requestInFlight back to 0 when a request ends without opening
 * the play screen.
 */
package app.game.play;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;

import unnamed.Game3ChanceListener;

public final class Game3MainFragment extends Fragment {

    /**
     * Replaced with a new object on each onCreateView; the reply listeners store the granted
     * chance count in it.
     */
    public UserSettings appConfig;
    /**
     * Busy flag for the use-chance request; the reply listeners reset it to 0.
     */
    public int requestInFlight;
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager manager = Game3MainFragment.this.requireActivity().getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(manager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
                    R.id.content_main);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences preferences = this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(preferences);
        // Closes a wait dialog that a previous screen left open in the shared static field.
        if (UserSettings.progressDialog != null) {
            ProgressDialog progress = UserSettings.progressDialog;
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

        View root = inflater.inflate(R.layout.game3_main, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = this.requireActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.backCallback.setEnabled(true);
        // Tied to the activity's lifecycle rather than the view's, so onDestroyView must remove
        // it, or back presses would keep going home after this screen is gone.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);

        root.findViewById(R.id.iv_game3main1_back).setOnClickListener(new Game3ChanceListener(0, this));

        TextView button = root.findViewById(R.id.tv_game3main1_btn);
        button.setOnClickListener(new Game3ChanceListener(1, this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
