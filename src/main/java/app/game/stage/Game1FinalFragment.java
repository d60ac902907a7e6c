/*
 * Builds the result screen shown after a Game1 round. It reads the score from the injected
 * UserSettings and the account state from its identification and phone-verification flags. Each
 * flag is compared to "1", and together they decide which of the login, phone-verification and
 * next-stage buttons and the hint message appear. This steers the user to sign in, then verify the
 * phone, then continue. The caller must pass settings through setAppConfig before the view is
 * created, because onCreateView dereferences appConfig without a null check. System back presses
 * return to the home screen with a slide animation.
 */
package app.game.stage;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.R;

import app.game.widget.UserSettings;
import app.util.AppUtils;
import unnamed.ClickHandler;

public final class Game1FinalFragment extends Fragment {
    public View backgroundView;
    public ImageView btnLogin;
    public ImageView btnNext;
    public ImageView btnPhone;
    public TextView btnReplay;
    public TextView btnReview;
    public TextView btnMsg;
    public int screenHeight;
    public TextView tvTitle;
    public TextView tvQIndex;
    public UserSettings appConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A shared progress dialog that is still showing is closed before the result view is
        // built.
        if (UserSettings.progressDialog != null) {
            if (UserSettings.progressDialog.isShowing()) {
                UserSettings.progressDialog.dismiss();
            }
        }
        final View root = inflater.inflate(R.layout.game1_final, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        Activity currentActivity = this.requireActivity();
        WindowManager windowManager = currentActivity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Full display height in pixels, used only to size the background to half the screen.
        this.screenHeight = dm.heightPixels;
        FragmentActivity activity = this.requireActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        ComponentActivity componentActivity = this.requireActivity();
        OnBackPressedDispatcher dispatcher = componentActivity.getOnBackPressedDispatcher();
        // Tied to the view's lifecycle: dropped at stop, added back at start, removed with the view.
        dispatcher.addCallback(getViewLifecycleOwner(), this.backCallback);
        ImageView imageView = root.findViewById(R.id.iv_game1final_back);
        imageView.setOnClickListener(new ClickHandler(0, this));

        this.backgroundView = root.findViewById(R.id.v_game1final_bg);
        ViewGroup.LayoutParams params = this.backgroundView.getLayoutParams();
        // For example, a display 1920 pixels tall gives a background 960 pixels tall.
        params.height = (int)(this.screenHeight * 0.5D);
        this.tvTitle = root.findViewById(R.id.tv_game1final_Title);
        // Fewer than 8 correct answers selects the "what a pity" title, and 8 or more selects the
        // "great" title; the same threshold dims the next-stage button below.
        if (this.appConfig.getGame1PlayService().countCorrect() < 8) {
            this.tvTitle.setText("太可惜了");
        } else {
            this.tvTitle.setText("太棒了");
        }

        this.tvQIndex = root.findViewById(R.id.tv_game1final_qIndex);
        StringBuilder builder = new StringBuilder();
        builder.append("答對題數： ");
        builder.append(this.appConfig.getGame1PlayService().countCorrect());
        builder.append('/');
        // The total comes from the item list size, so 7 correct answers out of 10 items reads
        // "答對題數： 7/10".
        builder.append(this.appConfig.getGame1PlayService().items.size());
        this.tvQIndex.setText(builder.toString());
        this.btnReplay = root.findViewById(R.id.tv_game1final_btnReplay);
        this.btnReplay.setOnClickListener(new StartGameClickListener(this, manager));
        this.btnReview = root.findViewById(R.id.tv_game1final_btnReview);
        this.btnReview.setOnClickListener(new ClickHandler(1, this));

        // 登录
        btnLogin = root.findViewById(R.id.iv_game1final_btnLogin);
        // Login is offered only when neither flag equals "1"; once the user is identified or
        // phone-verified, the button is hidden.
        if (appConfig.getIdentification().equals("1") || appConfig.getPhoneVerification().equals("1")){
            this.btnLogin.setVisibility(View.GONE);
        }else {
            this.btnLogin.setVisibility(View.VISIBLE);
            this.btnLogin.setOnClickListener(new ClickHandler(2, manager));
        }

        // 手機認證
        this.btnPhone = root.findViewById(R.id.iv_game1final_btnPhone);
        // Phone verification is offered only to identified users whose phone flag is not yet "1".
        if (!appConfig.getIdentification().equals("1") || appConfig.getPhoneVerification().equals("1")){
            this.btnPhone.setVisibility(View.GONE);
        }else {
            this.btnPhone.setVisibility(View.VISIBLE);
            this.btnPhone.setOnClickListener(new ClickHandler(3, manager));
        }

        // 下一關
        btnNext = root.findViewById(R.id.iv_game1final_btnNext);
        // Next stage requires both flags to equal "1". With fewer than 8 correct answers the
        // button is only dimmed to alpha 100 of 255, and its listener is attached either way.
        if (appConfig.getIdentification().equals("1") && appConfig.getPhoneVerification().equals("1")){
            this.btnNext.setVisibility(View.VISIBLE);
            if (this.appConfig.getGame1PlayService().countCorrect() < 8) {
                this.btnNext.setImageAlpha(100);
            }
            this.btnNext.setOnClickListener(new NextStageClickListener(this, manager));
        }else {
            this.btnNext.setVisibility(View.GONE);
        }

        btnMsg = root.findViewById(R.id.tv_game1final_btnMsg);
        // The hint tells unidentified users to log in first and identified but unverified users to
        // verify their phone; it is hidden once both flags equal "1".
        if (appConfig.getIdentification().equals("1")) {
            if (!appConfig.getPhoneVerification().equals("1")) {
                btnMsg.setVisibility(View.VISIBLE);
                btnMsg.setText("請先完成手機認證才可操作下一關");
            }else {
                btnMsg.setVisibility(View.GONE);
            }
        } else {
            btnMsg.setVisibility(View.VISIBLE);
            btnMsg.setText("請先登入會員才可操作下一關");
        }

        return root;
    }

    /**
     * Must be called before onCreateView runs, since that method reads appConfig for every label
     * and button.
     */
    public final void setAppConfig(UserSettings appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public final UserSettings getAppConfig() {
        return this.appConfig;
    }


    /**
     * Created enabled and registered in onCreateView against the view lifecycle owner, so it
     * handles back presses only while the view is started.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager manager = Game1FinalFragment.this.requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = AppUtils.animatedTransaction(manager, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            AppUtils.replaceWithHome(transaction, R.id.content_main);
        }
    };

}
