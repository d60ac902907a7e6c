/*
 * Builds the stage-two main screen from the saved user settings. It wraps the "data" preferences
 * in a UserSettings, picks a category image and title, and shows or hides the vocabulary and play
 * controls. Which controls show depends on the menu stage, the identification flag and the
 * phone-verification flag. Clicks go to NavigationClickListener and StartTestClickListener with
 * codes that differ per branch. The system back press replaces the activity's content_main
 * container with StageMenuFragment. That back callback is registered while the view exists and
 * unregistered in onDestroyView.
 */
package app.game.stage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;

import app.game.widget.UserSettings;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import unnamed.NavigationClickListener;
import unnamed.StartTestClickListener;
import androidx.fragment.app.FragmentTransaction;

public final class MainFragment extends Fragment {
    //變數設定區
    public UserSettings config;
    //部分變數物件宣告
    public ImageView imageView;
    /**
     * These views are looked up again on every onCreateView. The goVoc and goPlay fields are
     * assigned only inside the stage branches below, so they stay null until the first view is
     * built.
     */
    public TextView titleView, phoneMsgView,goVocText,goPlayText;
    public ImageView goVocIcon,goPlayIcon;

    //生命週期方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Created enabled. On back press it puts a fresh StageMenuFragment into the activity's
     * content_main container with slide animations. addToBackStack is not called, so a later back
     * press does not bring the replaced screen back.
     */
    public final OnBackPressedCallback backPressedCallback= new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // This uses the activity's fragment manager rather than the child one, so the replace
            // acts on the activity-level content_main container.
            FragmentManager parentFragmentManager = MainFragment.this.requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            StageMenuFragment stageMenu = new StageMenuFragment();
            transaction.replace(R.id.content_main, stageMenu);
            transaction.commit();
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game2_main2, container, false);
        //取得共用設定物件
        SharedPreferences prefs = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // A new UserSettings is built over the "data" preferences each time the view is built.
        // config is set only here, so getConfig returns null until onCreateView has run.
        this.config = new UserSettings(prefs);
            // The progress dialog is a static shared through UserSettings. Any instance still
            // showing from the previous screen is closed here, once this view is being built.
            if(UserSettings.progressDialog != null&&UserSettings.progressDialog.isShowing()){
                UserSettings.progressDialog.dismiss();
            }
            ImageView imageBack = view.findViewById(R.id.iv_game2_main2_back);
            // Registered on every onCreateView call. onDestroyView sets enabled to false and calls remove() on this same instance.
            requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), this.backPressedCallback);

            // The on-screen back arrow is handled by NavigationClickListener with code 0 and this
            // fragment, separately from the system back press.
            imageBack.setOnClickListener(new NavigationClickListener(0,this));

            Resources resources = requireActivity().getResources();
            StringBuilder sb = new StringBuilder("category_");
            // Looks up a drawable by the name category_<playLevel>_1_<categoryMenuIndex>; for
            // example, play level 2 and menu index 3 give category_2_1_3. getIdentifier returns 0
            // when no drawable has that name, so a matching resource must exist for each level and
            // index in use.
            int imgResource = resources.getIdentifier(sb.append(""+this.config.getPlayLevel()+"_1_"+this.config.getCategoryMenuIndex()).toString(), "drawable", requireActivity().getPackageName());
            View imgView = view.findViewById(R.id.iv_game2_main2_img);
            this.imageView = (ImageView) imgView;
            this.imageView.setImageDrawable(requireActivity().getDrawable(imgResource));
            View titleTxtView = view.findViewById(R.id.tv_game2_main2_title);
            this.titleView = (TextView) titleTxtView;
            this.titleView.setText(this.config.getCategoryMenuTitle());
            View phoneMsgTxtView = view.findViewById(R.id.tv_game2_main2_phoneMsg);
            this.phoneMsgView = (TextView) phoneMsgTxtView;

            // The phone message shows exactly when identification is "1" and verification is not
            // "1". This check is separate from the branches below, so it also applies on stage 1.
            // For example, identification "1", verification "0" and stage 1 show both the message
            // and the start controls.
            if(this.config.getIdentification().equals("1") &&!this.config.getPhoneVerification().equals("1")){
                this.phoneMsgView.setVisibility(View.VISIBLE);
            }else{
                this.phoneMsgView.setVisibility(View.GONE);
            }
            // This activity-level fragment manager is handed to each click listener below.
            FragmentManager parentFragmentManager = requireActivity().getSupportFragmentManager();

            // The branches are tested in order, so stage 1 is taken before the login state is
            // checked. On stage 2, identification "1" with verification "1" takes the second
            // branch, and with verification "0" the third. Any identification other than "1"
            // reaches the last branch on every stage except 1.
            if(config.getCategoryMenuStage()==1){
                View goVocBtnView = view.findViewById(R.id.iv_game2_main2_goVoc);
                this.goVocIcon = (ImageView) goVocBtnView;
                this.goVocIcon.setVisibility(View.VISIBLE);
                    View goVocTxtView = view.findViewById(R.id.tv_game2_main2_goVoc);
                    this.goVocText = (TextView) goVocTxtView;
                    this.goVocText.setVisibility(View.VISIBLE);
                    this.goVocText.setOnClickListener(new NavigationClickListener(1,parentFragmentManager));



                    View goPlayBtnView = view.findViewById(R.id.iv_game2_main2_goPlay);
                    this.goPlayIcon = (ImageView) goPlayBtnView;
                    this.goPlayIcon.setVisibility(View.VISIBLE);
                    View goPlayTxtView = view.findViewById(R.id.tv_game2_main2_goPlay);
                    this.goPlayText = (TextView) goPlayTxtView;
                    this.goPlayText.setVisibility(View.VISIBLE);
                    // This is a fixed label; it equals "Start " plus the stage, since this branch
                    // runs only for stage 1.
                    this.goPlayText.setText("Start 1");

                    // Stage 1 uses start mode 0 and navigation code 1, while the verified branch
                    // below uses mode 1 and code 2.
                    this.goPlayText.setOnClickListener(new StartTestClickListener(0,this,parentFragmentManager));
            }else if(this.config.getIdentification().equals("1") && this.config.getPhoneVerification().equals("1")){
                View goVocBtnView = view.findViewById(R.id.iv_game2_main2_goVoc);
                this.goVocIcon = (ImageView) goVocBtnView;
                this.goVocIcon.setVisibility(View.VISIBLE);
                View goVocTxtView = view.findViewById(R.id.tv_game2_main2_goVoc);
                this.goVocText = (TextView) goVocTxtView;
                this.goVocText.setVisibility(View.VISIBLE);
                this.goVocText.setOnClickListener(new NavigationClickListener(2,parentFragmentManager));



                View goPlayBtnView = view.findViewById(R.id.iv_game2_main2_goPlay);
                this.goPlayIcon = (ImageView) goPlayBtnView;
                this.goPlayIcon.setVisibility(View.VISIBLE);
                View goPlayTxtView = view.findViewById(R.id.tv_game2_main2_goPlay);
                this.goPlayText = (TextView) goPlayTxtView;
                this.goPlayText.setVisibility(View.VISIBLE);
                // The label carries the current stage number; for example, stage 3 gives "Start
                // 3".
                this.goPlayText.setText("Start "+config.getCategoryMenuStage());

                this.goPlayText.setOnClickListener(new StartTestClickListener(1,this,parentFragmentManager));
            }else if(this.config.getIdentification().equals("1") && !this.config.getPhoneVerification().equals("1")){

                View goVocBtnView = view.findViewById(R.id.iv_game2_main2_goVoc);
                this.goVocIcon = (ImageView) goVocBtnView;
                // Identified but not phone-verified: the vocabulary controls are hidden. The play
                // label gets a fixed text and navigation code 3 instead of starting a test.
                this.goVocIcon.setVisibility(View.GONE);
                View goVocTxtView = view.findViewById(R.id.tv_game2_main2_goVoc);
                this.goVocText = (TextView) goVocTxtView;
                this.goVocText.setVisibility(View.GONE);


                View goPlayBtnView = view.findViewById(R.id.iv_game2_main2_goPlay);
                this.goPlayIcon = (ImageView) goPlayBtnView;
                this.goPlayIcon.setVisibility(View.VISIBLE);
                View goPlayTxtView = view.findViewById(R.id.tv_game2_main2_goPlay);
                this.goPlayText = (TextView) goPlayTxtView;
                this.goPlayText.setVisibility(View.VISIBLE);
                this.goPlayText.setText("認證");

                this.goPlayText.setOnClickListener(new NavigationClickListener(3,parentFragmentManager));
            }else{
                View goVocBtnView = view.findViewById(R.id.iv_game2_main2_goVoc);
                this.goVocIcon = (ImageView) goVocBtnView;
                // Not identified: the vocabulary controls are hidden the same way, and the play
                // label gets a fixed text and navigation code 4.
                this.goVocIcon.setVisibility(View.GONE);
                View goVocTxtView = view.findViewById(R.id.tv_game2_main2_goVoc);
                this.goVocText = (TextView) goVocTxtView;
                this.goVocText.setVisibility(View.GONE);


                View goPlayBtnView = view.findViewById(R.id.iv_game2_main2_goPlay);
                this.goPlayIcon = (ImageView) goPlayBtnView;
                this.goPlayIcon.setVisibility(View.VISIBLE);
                View goPlayTxtView = view.findViewById(R.id.tv_game2_main2_goPlay);
                this.goPlayText = (TextView) goPlayTxtView;
                this.goPlayText.setVisibility(View.VISIBLE);
                this.goPlayText.setText("請先登入");

                this.goPlayText.setOnClickListener(new NavigationClickListener(4,parentFragmentManager));
            }
        return view;
    }


    /**
     * Once the view is gone, back presses no longer reach the stage-menu navigation registered in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backPressedCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }

    }

    /**
     * Null until onCreateView has run.
     */
    public final UserSettings getConfig() {
        return this.config;
    }



}
