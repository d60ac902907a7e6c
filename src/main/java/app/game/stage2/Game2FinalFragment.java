/*
 * Builds the results screen shown after stage 2's twelve questions. It reads the correct-answer
 * count from the shared UserSettings and fills a title and a score line. It shows at most one of
 * the login, phone or next buttons, depending on the identification and phone-verification flags.
 * setAppConfig has to be called before the view is created, because onCreateView reads appConfig
 * directly. A back-press callback registered during view creation sends the user home, and
 * onDestroyView disables and removes it.
 */
package app.game.stage2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.bellevik.amcvoc.R;

import app.game.widget.UserSettings;
import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import unnamed.NavigationClickListener;

public final class Game2FinalFragment extends Fragment {

    public ImageView loginButton;
    public ImageView phoneButton;
    public ImageView nextButton;
    public TextView replayButton;
    public TextView reviewButton;
    public TextView titleText;
    public TextView qIndexText;
    public TextView msgText;
    public View bgView;

    /**
     * Full display height in pixels, captured in onCreateView. The background view is sized to
     * half of it.
     */
    public int screenHeight;

    public final UserSettings getAppConfig() {
        return appConfig;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Closes the shared static progress dialog if it is still up, so it does not stay over the
        // results.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        View root = layoutInflater.inflate(R.layout.game2_final, viewGroup, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        // Fills the metrics from the default display. For example, a heightPixels of 2000 makes
        // the background 1000 pixels tall below.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        FragmentActivity fragmentActivity = requireActivity();
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        ComponentActivity componentActivity = requireActivity();
        // Registers the callback with the activity as its lifecycle owner. The activity outlives
        // this view, so onDestroyView removes the callback explicitly.
        componentActivity.getOnBackPressedDispatcher().addCallback(requireActivity(), this.backCallback);
        root.findViewById(R.id.iv_game2final_back).setOnClickListener(new NavigationClickListener(0, this));
        View bgFound = root.findViewById(R.id.v_game2final_bg);
        this.bgView = bgFound;
        // The int cast truncates, so a 1921-pixel screen gives a height of 960.
        bgFound.getLayoutParams().height = (int) (this.screenHeight * 0.5d);
        View titleFound = root.findViewById(R.id.tv_game2final_Title);
        this.titleText = (TextView) titleFound;
        // Uses the same threshold of 8 as the next-button dimming check. With 7 correct answers,
        // the second title is shown.
        if (this.appConfig.getGame2PlayService().countCorrect() >= 8) {
            this.titleText.setText("太棒了");
        } else {
            this.titleText.setText("太可惜了");
        }
        View qIndexFound = root.findViewById(R.id.tv_game2final_qIndex);
        TextView qIndexView = (TextView) qIndexFound;
        this.qIndexText = qIndexView;
        // Reads the count again rather than reusing the earlier value. For example, 9 correct
        // produces "答對題數： 9 / 12". The denominator is fixed at 12.
        StringBuilder builder = AppUtils.newBuilder("答對題數： ");
        builder.append(this.appConfig.getGame2PlayService().countCorrect());
        builder.append(" / 12");
        qIndexView.setText(builder.toString());
        View replayFound = root.findViewById(R.id.tv_game2final_btnReplay);
        TextView replayView = (TextView) replayFound;
        this.replayButton = replayView;
        replayView.setOnClickListener(new StartGameClickListener(this, fragmentManager));
        View reviewFound = root.findViewById(R.id.tv_game2final_btnReview);
        TextView reviewView = (TextView) reviewFound;
        this.reviewButton = reviewView;
        reviewView.setOnClickListener(new NavigationClickListener(1, this));

        // The login, phone and next buttons depend on the login ("identification") and phone verification state.
        View loginFound = root.findViewById(R.id.iv_game2final_btnLogin);
        this.loginButton = (ImageView) loginFound;
        // Login is offered only when neither flag equals "1". If only phone verification is "1",
        // none of the three buttons appears.
        if (!this.appConfig.getIdentification().equals("1") && !this.appConfig.getPhoneVerification().equals("1")) {
            this.loginButton.setVisibility(View.VISIBLE);
            this.loginButton.setOnClickListener(new NavigationClickListener(2, fragmentManager));
        } else {
            this.loginButton.setVisibility(View.GONE);
        }

        View phoneFound = root.findViewById(R.id.iv_game2final_btnPhone);
        this.phoneButton = (ImageView) phoneFound;
        // Covers the case where identification is "1" but phone verification is not.
        if (this.appConfig.getIdentification().equals("1") && !this.appConfig.getPhoneVerification().equals("1")) {
            this.phoneButton.setVisibility(View.VISIBLE);
            this.phoneButton.setOnClickListener(new NavigationClickListener(3, fragmentManager));
        } else {
            this.phoneButton.setVisibility(View.GONE);
        }

        View nextFound = root.findViewById(R.id.iv_game2final_btnNext);
        this.nextButton = (ImageView) nextFound;
        if (this.appConfig.getIdentification().equals("1") && this.appConfig.getPhoneVerification().equals("1")) {
            this.nextButton.setVisibility(View.VISIBLE);
            // Fewer than 8 correct answers: the next button is shown dimmed.
            if (this.appConfig.getGame2PlayService().countCorrect() < 8) {
                // An alpha of 100 out of 255 only dims the image. The click listener below is
                // still attached, so the button stays tappable.
                this.nextButton.setImageAlpha(100);
            }
            this.nextButton.setOnClickListener(new NextStageClickListener(this, fragmentManager));
        } else {
            this.nextButton.setVisibility(View.GONE);
        }

        View msgFound = root.findViewById(R.id.tv_game2final_btnMsg);
        this.msgText = (TextView) msgFound;
        // The early returns choose one message. It is hidden when both flags are "1", asks for
        // phone verification when only identification is "1", and falls back to the login prompt
        // for every other combination.
        if (this.appConfig.getIdentification().equals("1") && this.appConfig.getPhoneVerification().equals("1")) {
            this.msgText.setVisibility(View.GONE);
            return root;
        }
        if (this.appConfig.getIdentification().equals("1") && !this.appConfig.getPhoneVerification().equals("1")) {
            this.msgText.setText("請先完成手機認證 才可操作下一關");
            return root;
        }
        this.msgText.setText("請先登入會員 才可操作下一關");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            // Detaching the callback keeps later back presses from reaching this fragment once its
            // view is gone. The same object is added again on the next onCreateView.
            callback.setEnabled(false);
            callback.remove();
        }
    }

    public UserSettings appConfig;

    /**
     * Must be called before onCreateView, which dereferences appConfig without checking it.
     */
    public final void setAppConfig(UserSettings userSettings) {
        this.appConfig = userSettings;
    }

    /**
     * Enabled from construction. On back, it replaces the content_main container with the home
     * screen using slide-in-left and slide-out-right animations.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentActivity fragmentActivity = Game2FinalFragment.this.requireActivity();
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
        }
    };
}
