/*
 * Shows a category's start screen. It reads settings from the "data" preferences file, clears any
 * leftover progress dialog, and draws the category image and title. It then uses the category's
 * stage and the user's identification and phone-verification flags to decide which buttons appear
 * and where they lead. A back callback registered on the activity leads to StageSelectFragment;
 * onDestroyView switches it off and removes it, so its lifetime matches this fragment's view.
 */
package app.game.stage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;

import app.game.widget.UserSettings;
import unnamed.GameStartClickListener;
import unnamed.NavigationClickListener;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class GameMainFragment extends Fragment {

    /**
     * ---(Game1主頁層)返回鈕邏輯---
     * 動作:以"動畫"覆蓋的方式切換至content_main
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        // No addToBackStack call is made, so the replaced screen is dropped rather than kept for a
        // later back press.
        @Override
        public void handleOnBackPressed() {
            FragmentActivity activity = GameMainFragment.this.requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, new StageSelectFragment());
            transaction.commit();
        }
    };
    public ImageView categoryImage;
    public TextView titleText;
    public TextView phoneMsgText;
    public ImageView goVocIcon;
    public TextView goVocText;
    public ImageView goPlayIcon;
    public TextView goPlayText;
    /**
     * Rebuilt in every onCreateView from the shared preferences, so it is null until the first
     * view is created.
     */
    public UserSettings appConfig;

    public final UserSettings getAppConfig() {
        return this.appConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int viewId = R.layout.game1_main2;
        View root = inflater.inflate(viewId, container, false);

        //取得SharedPreferences做為appconfig
        SharedPreferences pref = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        appConfig = new UserSettings(pref);

        // The progress dialog is a static shared by several screens; it is dismissed only if it
        // exists and is still showing.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        ComponentActivity activity = requireActivity();

        // The callback is tied to the activity's lifecycle, not this fragment's, so onDestroyView
        // must remove it or it would keep handling back presses after this screen is gone.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);

        ImageView backButton = root.findViewById(R.id.iv_game1main2_back);
        // The on-screen back arrow uses NavigationClickListener mode 0 with this fragment.
        backButton.setOnClickListener(new NavigationClickListener(0, this));

        // Getting resources
        Resources appResources = requireActivity().getResources();

        // Getting Name of the Package

        String resName = "category_" + appConfig.getPlayLevel() + "_2_" + appConfig.getCategoryMenuIndex();
        String packageName = requireActivity().getPackageName();

        // The drawable name combines play level and menu index, so play level 2 and menu index 3
        // give "category_2_2_3". getIdentifier returns 0 when no drawable has that name, so each
        // level and index pair needs a matching resource.
        int resId = appResources.getIdentifier(resName, "drawable", packageName);

        View imageView = root.findViewById(R.id.tv_game1_main2_img);
        categoryImage = (ImageView) imageView;

        Context context = requireActivity();

        categoryImage.setImageDrawable(context.getDrawable(resId));

        View titleView = root.findViewById(R.id.tv_game1_main2_title);
        titleText = (TextView) titleView;
        titleText.setText(appConfig.getCategoryMenuTitle());

        View phoneMsgView = root.findViewById(R.id.tv_game1_main2_phoneMsg);
        phoneMsgText = (TextView) phoneMsgView;
        // Identification "1" with phone verification "0" shows the phone message; any other
        // identification hides it, whatever the verification flag.
        if (appConfig.getIdentification().equals("1") && !appConfig.getPhoneVerification().equals("1")) {
            phoneMsgText.setVisibility(View.VISIBLE);
        } else {
            phoneMsgText.setVisibility(View.GONE);
        }

        FragmentActivity fragmentActivity = requireActivity();
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        int stage = appConfig.getCategoryMenuStage();

        // Stage 1 shows both the word list and the play control to every user, without checking
        // identification or verification.
        if (stage == 1) {
            View goVocBtnView = root.findViewById(R.id.iv_game1_main2_goVoc);
            goVocIcon = (ImageView) goVocBtnView;
            goVocIcon.setVisibility(View.VISIBLE);
            View goVocTxtView = root.findViewById(R.id.tv_game1_main2_goVoc);
            goVocText = (TextView) goVocTxtView;
            goVocText.setVisibility(View.VISIBLE);
            // Only the text labels get click listeners, here and in the branches below; the icons
            // are shown or hidden but do nothing on tap.
            goVocText.setOnClickListener(new NavigationClickListener(1, fragmentManager));


            View goPlayBtnView = root.findViewById(R.id.iv_game1_main2_goPlay);
            goPlayIcon = (ImageView) goPlayBtnView;
            goPlayIcon.setVisibility(View.VISIBLE);

            View goPlayTxtView = root.findViewById(R.id.tv_game1_main2_goPlay);
            goPlayText = (TextView) goPlayTxtView;
            goPlayText.setVisibility(View.VISIBLE);
            goPlayText.setText("Start 1");
            // Stage 1 starts the game with GameStartClickListener mode 0, while later stages use
            // mode 1.
            goPlayText.setOnClickListener(new GameStartClickListener(0, this, fragmentManager));

        } else {
            // Later stages need both flags to be "1" before the word list and play control are
            // offered.
            if (appConfig.getIdentification().equals("1") && appConfig.getPhoneVerification().equals("1")) {

                View goVocBtnView = root.findViewById(R.id.iv_game1_main2_goVoc);
                goVocIcon = (ImageView) goVocBtnView;
                goVocIcon.setVisibility(View.VISIBLE);
                goVocText = root.findViewById(R.id.tv_game1_main2_goVoc);
                goVocText.setVisibility(View.VISIBLE);

                goVocText.setOnClickListener(new NavigationClickListener(2, fragmentManager));

                View goPlayBtnView = root.findViewById(R.id.iv_game1_main2_goPlay);
                goPlayIcon = (ImageView) goPlayBtnView;
                goPlayIcon.setVisibility(View.VISIBLE);
                goPlayText = root.findViewById(R.id.tv_game1_main2_goPlay);
                goPlayText.setVisibility(View.VISIBLE);

                // The label carries the stage number, so stage 3 reads "Start 3".
                goPlayText.setText("Start " + appConfig.getCategoryMenuStage());
                goPlayText.setOnClickListener(new GameStartClickListener(1, this, fragmentManager));

            } else if (!appConfig.getIdentification().equals("1") || appConfig.getPhoneVerification().equals("1")) {
                View goVocBtnView = root.findViewById(R.id.iv_game1_main2_goVoc);
                goVocIcon = (ImageView) goVocBtnView;
                goVocIcon.setVisibility(View.GONE);
                goVocText = root.findViewById(R.id.tv_game1_main2_goVoc);
                goVocText.setVisibility(View.GONE);

                View goPlayBtnView = root.findViewById(R.id.iv_game1_main2_goPlay);
                goPlayIcon = (ImageView) goPlayBtnView;
                goPlayIcon.setVisibility(View.VISIBLE);
                goPlayText = root.findViewById(R.id.tv_game1_main2_goPlay);
                goPlayText.setVisibility(View.VISIBLE);
                goPlayText.setText("請先登入");

                goPlayText.setOnClickListener(new NavigationClickListener(4, fragmentManager));
            } else {

                View goVocBtnView = root.findViewById(R.id.iv_game1_main2_goVoc);
                goVocIcon = (ImageView) goVocBtnView;
                goVocIcon.setVisibility(View.GONE);
                goVocText = root.findViewById(R.id.tv_game1_main2_goVoc);
                goVocText.setVisibility(View.GONE);

                View goPlayBtnView = root.findViewById(R.id.iv_game1_main2_goPlay);
                goPlayIcon = (ImageView) goPlayBtnView;
                goPlayIcon.setVisibility(View.VISIBLE);
                goPlayText = root.findViewById(R.id.tv_game1_main2_goPlay);
                goPlayText.setVisibility(View.VISIBLE);
                goPlayText.setText("認證");

                goPlayText.setOnClickListener(new NavigationClickListener(3, fragmentManager));
            }
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            // Removing the callback undoes the registration in onCreateView, so a back press after
            // this view is gone no longer switches to the stage select screen.
            callback.remove();
        }
    }
}
