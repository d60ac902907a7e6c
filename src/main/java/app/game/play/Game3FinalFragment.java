/*
 * End screen of a game 3 round. onCreateView closes any leftover wait dialog, then fills three
 * labels from a settings object that must be set beforehand: a question count and a matching
 * score, both taken from the stored session's question list, and the chances left. The back arrow
 * and the review button go to FinalClickListener with codes 0 and 1. The replay button goes to
 * ReplayClickListener, which shares a tap guard created here. A back-press callback sends the user
 * home and is removed when the view is destroyed.
 */
package app.game.play;

import android.app.Activity;
import android.app.ProgressDialog;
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

import kotlin.jvm.internal.Ref;

import unnamed.FinalClickListener;

public final class Game3FinalFragment extends Fragment {
    /**
     * Must be set, through setAppConfig or directly, before the view is created, because
     * onCreateView reads it without a null check.
     */
    public UserSettings appConfig;
    /**
     * Replaces the content with the home screen using slide animations; it acts only between its
     * registration in onCreateView and its removal in onDestroyView.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager manager = Game3FinalFragment.this.requireActivity().getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(manager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
                    R.id.content_main);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closes the wait dialog that the previous screen left open in the static UserSettings
        // field.
        if (UserSettings.progressDialog != null) {
            ProgressDialog progress = UserSettings.progressDialog;
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

        View root = inflater.inflate(R.layout.game3_final, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = this.requireActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.requireActivity().getSupportFragmentManager();
        this.backCallback.setEnabled(true);
        // Registered with the activity as lifecycle owner, so it stays active until onDestroyView
        // removes it.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);

        root.findViewById(R.id.iv_game3final_back).setOnClickListener(new FinalClickListener(0, this));

        TextView label = root.findViewById(R.id.tv_game3final_qqCount);

        // Counts every drawn question but the last, e.g. a list of 6 questions shows 5; the score
        // line below uses the same number.
        label.setText(String.valueOf(this.appConfig.getGame3PlayService().questions.size() - 1));
        label = root.findViewById(R.id.tv_game3final_score);

        StringBuilder text = new StringBuilder("獲得");
        text.append(this.appConfig.getGame3PlayService().questions.size() - 1);
        text.append("積分");
        label.setText(text.toString());

        label = root.findViewById(R.id.tv_game3final_chance);

        text = new StringBuilder("還有");
        int chance;
        // A stored count of zero or less shows as 0, e.g. -1 gives the text for 0 chances left.
        if (this.appConfig.getGame3Chance() <= 0) {
            chance = 0;
        } else {
            chance = this.appConfig.getGame3Chance();
        }

        text.append(chance);
        text.append("次機會");
        label.setText(text.toString());

        TextView button = root.findViewById(R.id.tv_game3final_btnReview);

        button.setOnClickListener(new FinalClickListener(1, this));

        // Shared with ReplayClickListener, which raises it to 1 on a tap and sets it back to 0
        // when the request ends, so repeated taps send only one request.
        Ref.IntRef clickGuard = new Ref.IntRef();
        clickGuard.element = 0;

        button = root.findViewById(R.id.tv_game3final_btnReplay);
        button.setOnClickListener(new ReplayClickListener(this, clickGuard));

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

    public final void setAppConfig(UserSettings appConfig) {
        this.appConfig = appConfig;
    }

    public final UserSettings getAppConfig() {
        return this.appConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
