package app.game.stage2;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.bellevik.amcvoc.R;

import app.db.DatabaseHelper;
import app.db.VocCategory;
import app.db.VocData;
import app.game.widget.SoundStartListener;
import app.game.widget.UserSettings;

import app.util.AppUtils;

import unnamed.Game2ChoiceClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.Objects;

/**
 * Stage-2 matching game screen. There are two pages of twelve cards each. Within a page, every
 * card showing a word has a card showing its translation. The player clears the first page, then
 * the second. Clearing the second saves the result, updates stage progress and shows
 * Game2FinalFragment.
 */
public final class Game2PlayFragment extends Fragment {
    /**
     * Has to be set through setAppConfig before the view is built. Building the view reads the
     * session's cards through it, and an unset value throws.
     */
    public UserSettings appConfig;
    public int mask = 31;

    /**
     * Created and started when the view is built. It is only cancelled in N, which throws if the
     * view was never built.
     */
    public CountDownTimer timer;

    public TextView tv_game2playPage_qindex;
    public TextView tv_game2playPage_timerun;
    public ImageView iv_game2playPage_back;
    public ConstraintLayout cl_game2playPage_page1;
    public ConstraintLayout cl_game2playPage_page2;
    public TextView tv_game2playPage_item1_1;
    public TextView tv_game2playPage_item1_2;
    public TextView tv_game2playPage_item1_3;
    public TextView tv_game2playPage_item1_4;
    public TextView tv_game2playPage_item1_5;
    public TextView tv_game2playPage_item1_6;
    public TextView tv_game2playPage_item1_7;
    public TextView tv_game2playPage_item1_8;
    public TextView tv_game2playPage_item1_9;
    public TextView tv_game2playPage_item1_10;
    public TextView tv_game2playPage_item1_11;
    public TextView tv_game2playPage_item1_12;
    public TextView tv_game2playPage_item2_1;
    public TextView tv_game2playPage_item2_2;
    public TextView tv_game2playPage_item2_3;
    public TextView tv_game2playPage_item2_4;
    public TextView tv_game2playPage_item2_5;
    public TextView tv_game2playPage_item2_6;
    public TextView tv_game2playPage_item2_7;
    public TextView tv_game2playPage_item2_8;
    public TextView tv_game2playPage_item2_9;
    public TextView tv_game2playPage_item2_10;
    public TextView tv_game2playPage_item2_11;
    public TextView tv_game2playPage_item2_12;

    // Handles the system back button with a slide transition on the main content
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            AppUtils.replaceWithHome(
                AppUtils.animatedTransaction(
                    Game2PlayFragment.this.requireActivity().getSupportFragmentManager(),
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right),
                R.id.content_main);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the card screen. Both groups must already hold at least twelve cards, because each
     * view's text is read by index 1..12.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // UserSettings.progressDialog is a shared static field. If it is still showing it is
        // dismissed here, so it does not stay over the game. The field is read again after the
        // check because it is static.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            ProgressDialog progressDialog2 = UserSettings.progressDialog;
            if (progressDialog2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            progressDialog2.dismiss();
        }

        // attachToRoot is false because the view is returned to the framework. container is only
        // used for layout parameters.
        View view = inflater.inflate(R.layout.game2_play_page, container, false);

        Intrinsics.checkNotNullExpressionValue(view, "root");
        View cl_game2playPage_page121 = view.findViewById(R.id.cl_game2playPage_page1);
        Intrinsics.checkNotNullExpressionValue(cl_game2playPage_page121, "root.findViewById(R.id.cl_game2playPage_page1)");
        this.cl_game2playPage_page1 = (ConstraintLayout) cl_game2playPage_page121;
        ConstraintLayout cl_game2playPage_page1 = this.cl_game2playPage_page1;
        if (cl_game2playPage_page1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page1");
            throw null;
        }
        // The game always opens on the first group's page. The second page stays GONE until
        // outcome 3 in onChoiceSelected.
        cl_game2playPage_page1.setVisibility(View.VISIBLE);
        View cl_game2playPage_page22 = view.findViewById(R.id.cl_game2playPage_page2);
        Intrinsics.checkNotNullExpressionValue(cl_game2playPage_page22, "root.findViewById(R.id.cl_game2playPage_page2)");
        this.cl_game2playPage_page2 = (ConstraintLayout) cl_game2playPage_page22;
        ConstraintLayout cl_game2playPage_page2 = this.cl_game2playPage_page2;
        if (cl_game2playPage_page2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page2");
            throw null;
        }
        cl_game2playPage_page2.setVisibility(View.GONE);
        ComponentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);
        View iv_game2playPage_back2 = view.findViewById(R.id.iv_game2playPage_back);
        Intrinsics.checkNotNullExpressionValue(iv_game2playPage_back2, "root.findViewById<Image…id.iv_game2playPage_back)");
        this.iv_game2playPage_back = (ImageView) iv_game2playPage_back2;
        // Each view on this screen gets its own code for Game2ChoiceClickListener. Codes 0..24 are
        // each used exactly once, and 10 is the back arrow. The cards are not numbered in order:
        // item1_1..8 take 17..24, item1_9..12 take 0..3, item2_1..6 take 4..9, and item2_7..12
        // take 11..16.
        iv_game2playPage_back.setOnClickListener(new Game2ChoiceClickListener(10, this));
        View tv_game2playPage_qindex2 = view.findViewById(R.id.tv_game2playPage_qindex);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_qindex2, "root.findViewById<TextVi….tv_game2playPage_qindex)");
        this.tv_game2playPage_qindex = (TextView) tv_game2playPage_qindex2;
        View tv_game2playPage_timerun3 = view.findViewById(R.id.tv_game2playPage_timerun);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_timerun3, "root.findViewById<TextVi…tv_game2playPage_timerun)");
        this.tv_game2playPage_timerun = (TextView) tv_game2playPage_timerun3;
        View tv_game2playPage_item1_14 = view.findViewById(R.id.tv_game2playPage_item1_1);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_14, "root.findViewById<TextVi…tv_game2playPage_item1_1)");
        this.tv_game2playPage_item1_1 = (TextView) tv_game2playPage_item1_14;
        TextView tv_game2playPage_item1_1 = this.tv_game2playPage_item1_1;
        if (tv_game2playPage_item1_1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
            throw null;
        }
        // The text comes from the session card at the same 1-based position, so the view order and
        // the list order must stay aligned.
        tv_game2playPage_item1_1.setText(getItemText(1, 1));
        TextView tv_game2playPage_item1_12 = this.tv_game2playPage_item1_1;
        if (tv_game2playPage_item1_12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
            throw null;
        }
        tv_game2playPage_item1_12.setOnClickListener(new Game2ChoiceClickListener(17, this));
        View tv_game2playPage_item1_25 = view.findViewById(R.id.tv_game2playPage_item1_2);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_25, "root.findViewById<TextVi…tv_game2playPage_item1_2)");
        this.tv_game2playPage_item1_2 = (TextView) tv_game2playPage_item1_25;
        TextView tv_game2playPage_item1_22 = this.tv_game2playPage_item1_2;
        if (tv_game2playPage_item1_22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
            throw null;
        }
        tv_game2playPage_item1_22.setText(getItemText(1, 2));
        TextView tv_game2playPage_item1_23 = this.tv_game2playPage_item1_2;
        if (tv_game2playPage_item1_23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
            throw null;
        }
        tv_game2playPage_item1_23.setOnClickListener(new Game2ChoiceClickListener(18, this));
        View tv_game2playPage_item1_36 = view.findViewById(R.id.tv_game2playPage_item1_3);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_36, "root.findViewById<TextVi…tv_game2playPage_item1_3)");
        this.tv_game2playPage_item1_3 = (TextView) tv_game2playPage_item1_36;
        TextView tv_game2playPage_item1_32 = this.tv_game2playPage_item1_3;
        if (tv_game2playPage_item1_32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
            throw null;
        }
        tv_game2playPage_item1_32.setText(getItemText(1, 3));
        TextView tv_game2playPage_item1_33 = this.tv_game2playPage_item1_3;
        if (tv_game2playPage_item1_33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
            throw null;
        }
        tv_game2playPage_item1_33.setOnClickListener(new Game2ChoiceClickListener(19, this));
        View tv_game2playPage_item1_47 = view.findViewById(R.id.tv_game2playPage_item1_4);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_47, "root.findViewById<TextVi…tv_game2playPage_item1_4)");
        this.tv_game2playPage_item1_4 = (TextView) tv_game2playPage_item1_47;
        TextView tv_game2playPage_item1_42 = this.tv_game2playPage_item1_4;
        if (tv_game2playPage_item1_42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
            throw null;
        }
        tv_game2playPage_item1_42.setText(getItemText(1, 4));
        TextView tv_game2playPage_item1_43 = this.tv_game2playPage_item1_4;
        if (tv_game2playPage_item1_43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
            throw null;
        }
        tv_game2playPage_item1_43.setOnClickListener(new Game2ChoiceClickListener(20, this));
        View tv_game2playPage_item1_58 = view.findViewById(R.id.tv_game2playPage_item1_5);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_58, "root.findViewById<TextVi…tv_game2playPage_item1_5)");
        this.tv_game2playPage_item1_5 = (TextView) tv_game2playPage_item1_58;
        TextView tv_game2playPage_item1_52 = this.tv_game2playPage_item1_5;
        if (tv_game2playPage_item1_52 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
            throw null;
        }
        tv_game2playPage_item1_52.setText(getItemText(1, 5));
        TextView tv_game2playPage_item1_53 = this.tv_game2playPage_item1_5;
        if (tv_game2playPage_item1_53 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
            throw null;
        }
        tv_game2playPage_item1_53.setOnClickListener(new Game2ChoiceClickListener(21, this));
        View tv_game2playPage_item1_69 = view.findViewById(R.id.tv_game2playPage_item1_6);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_69, "root.findViewById<TextVi…tv_game2playPage_item1_6)");
        this.tv_game2playPage_item1_6 = (TextView) tv_game2playPage_item1_69;
        TextView tv_game2playPage_item1_62 = this.tv_game2playPage_item1_6;
        if (tv_game2playPage_item1_62 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
            throw null;
        }
        tv_game2playPage_item1_62.setText(getItemText(1, 6));
        TextView tv_game2playPage_item1_63 = this.tv_game2playPage_item1_6;
        if (tv_game2playPage_item1_63 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
            throw null;
        }
        tv_game2playPage_item1_63.setOnClickListener(new Game2ChoiceClickListener(22, this));
        View tv_game2playPage_item1_710 = view.findViewById(R.id.tv_game2playPage_item1_7);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_710, "root.findViewById<TextVi…tv_game2playPage_item1_7)");
        this.tv_game2playPage_item1_7 = (TextView) tv_game2playPage_item1_710;
        TextView tv_game2playPage_item1_72 = this.tv_game2playPage_item1_7;
        if (tv_game2playPage_item1_72 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
            throw null;
        }
        tv_game2playPage_item1_72.setText(getItemText(1, 7));
        TextView tv_game2playPage_item1_73 = this.tv_game2playPage_item1_7;
        if (tv_game2playPage_item1_73 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
            throw null;
        }
        tv_game2playPage_item1_73.setOnClickListener(new Game2ChoiceClickListener(23, this));
        View tv_game2playPage_item1_811 = view.findViewById(R.id.tv_game2playPage_item1_8);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_811, "root.findViewById<TextVi…tv_game2playPage_item1_8)");
        this.tv_game2playPage_item1_8 = (TextView) tv_game2playPage_item1_811;
        TextView tv_game2playPage_item1_82 = this.tv_game2playPage_item1_8;
        if (tv_game2playPage_item1_82 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
            throw null;
        }
        tv_game2playPage_item1_82.setText(getItemText(1, 8));
        TextView tv_game2playPage_item1_83 = this.tv_game2playPage_item1_8;
        if (tv_game2playPage_item1_83 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
            throw null;
        }
        tv_game2playPage_item1_83.setOnClickListener(new Game2ChoiceClickListener(24, this));
        View tv_game2playPage_item1_912 = view.findViewById(R.id.tv_game2playPage_item1_9);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_912, "root.findViewById<TextVi…tv_game2playPage_item1_9)");
        this.tv_game2playPage_item1_9 = (TextView) tv_game2playPage_item1_912;
        TextView tv_game2playPage_item1_92 = this.tv_game2playPage_item1_9;
        if (tv_game2playPage_item1_92 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
            throw null;
        }
        tv_game2playPage_item1_92.setText(getItemText(1, 9));
        TextView tv_game2playPage_item1_93 = this.tv_game2playPage_item1_9;
        if (tv_game2playPage_item1_93 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
            throw null;
        }
        tv_game2playPage_item1_93.setOnClickListener(new Game2ChoiceClickListener(0, this));
        View tv_game2playPage_item1_1013 = view.findViewById(R.id.tv_game2playPage_item1_10);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_1013, "root.findViewById<TextVi…v_game2playPage_item1_10)");
        this.tv_game2playPage_item1_10 = (TextView) tv_game2playPage_item1_1013;
        TextView tv_game2playPage_item1_102 = this.tv_game2playPage_item1_10;
        if (tv_game2playPage_item1_102 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
            throw null;
        }
        tv_game2playPage_item1_102.setText(getItemText(1, 10));
        TextView tv_game2playPage_item1_103 = this.tv_game2playPage_item1_10;
        if (tv_game2playPage_item1_103 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
            throw null;
        }
        tv_game2playPage_item1_103.setOnClickListener(new Game2ChoiceClickListener(1, this));
        View tv_game2playPage_item1_1114 = view.findViewById(R.id.tv_game2playPage_item1_11);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_1114, "root.findViewById<TextVi…v_game2playPage_item1_11)");
        this.tv_game2playPage_item1_11 = (TextView) tv_game2playPage_item1_1114;
        TextView tv_game2playPage_item1_112 = this.tv_game2playPage_item1_11;
        if (tv_game2playPage_item1_112 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
            throw null;
        }
        tv_game2playPage_item1_112.setText(getItemText(1, 11));
        TextView tv_game2playPage_item1_113 = this.tv_game2playPage_item1_11;
        if (tv_game2playPage_item1_113 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
            throw null;
        }
        tv_game2playPage_item1_113.setOnClickListener(new Game2ChoiceClickListener(2, this));
        View tv_game2playPage_item1_1215 = view.findViewById(R.id.tv_game2playPage_item1_12);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item1_1215, "root.findViewById<TextVi…v_game2playPage_item1_12)");
        this.tv_game2playPage_item1_12 = (TextView) tv_game2playPage_item1_1215;
        TextView tv_game2playPage_item1_122 = this.tv_game2playPage_item1_12;
        if (tv_game2playPage_item1_122 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
            throw null;
        }
        tv_game2playPage_item1_122.setText(getItemText(1, 12));
        TextView tv_game2playPage_item1_123 = this.tv_game2playPage_item1_12;
        if (tv_game2playPage_item1_123 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
            throw null;
        }
        tv_game2playPage_item1_123.setOnClickListener(new Game2ChoiceClickListener(3, this));
        View tv_game2playPage_item2_116 = view.findViewById(R.id.tv_game2playPage_item2_1);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_116, "root.findViewById<TextVi…tv_game2playPage_item2_1)");
        this.tv_game2playPage_item2_1 = (TextView) tv_game2playPage_item2_116;
        TextView tv_game2playPage_item2_12 = this.tv_game2playPage_item2_1;
        if (tv_game2playPage_item2_12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
            throw null;
        }
        tv_game2playPage_item2_12.setText(getItemText(2, 1));
        TextView tv_game2playPage_item2_13 = this.tv_game2playPage_item2_1;
        if (tv_game2playPage_item2_13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
            throw null;
        }
        tv_game2playPage_item2_13.setOnClickListener(new Game2ChoiceClickListener(4, this));
        View tv_game2playPage_item2_217 = view.findViewById(R.id.tv_game2playPage_item2_2);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_217, "root.findViewById<TextVi…tv_game2playPage_item2_2)");
        this.tv_game2playPage_item2_2 = (TextView) tv_game2playPage_item2_217;
        TextView tv_game2playPage_item2_22 = this.tv_game2playPage_item2_2;
        if (tv_game2playPage_item2_22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
            throw null;
        }
        tv_game2playPage_item2_22.setText(getItemText(2, 2));
        TextView tv_game2playPage_item2_23 = this.tv_game2playPage_item2_2;
        if (tv_game2playPage_item2_23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
            throw null;
        }
        tv_game2playPage_item2_23.setOnClickListener(new Game2ChoiceClickListener(5, this));
        View tv_game2playPage_item2_318 = view.findViewById(R.id.tv_game2playPage_item2_3);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_318, "root.findViewById<TextVi…tv_game2playPage_item2_3)");
        this.tv_game2playPage_item2_3 = (TextView) tv_game2playPage_item2_318;
        TextView tv_game2playPage_item2_32 = this.tv_game2playPage_item2_3;
        if (tv_game2playPage_item2_32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
            throw null;
        }
        tv_game2playPage_item2_32.setText(getItemText(2, 3));
        TextView tv_game2playPage_item2_33 = this.tv_game2playPage_item2_3;
        if (tv_game2playPage_item2_33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
            throw null;
        }
        tv_game2playPage_item2_33.setOnClickListener(new Game2ChoiceClickListener(6, this));
        View tv_game2playPage_item2_419 = view.findViewById(R.id.tv_game2playPage_item2_4);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_419, "root.findViewById<TextVi…tv_game2playPage_item2_4)");
        this.tv_game2playPage_item2_4 = (TextView) tv_game2playPage_item2_419;
        TextView tv_game2playPage_item2_42 = this.tv_game2playPage_item2_4;
        if (tv_game2playPage_item2_42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
            throw null;
        }
        tv_game2playPage_item2_42.setText(getItemText(2, 4));
        TextView tv_game2playPage_item2_43 = this.tv_game2playPage_item2_4;
        if (tv_game2playPage_item2_43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
            throw null;
        }
        tv_game2playPage_item2_43.setOnClickListener(new Game2ChoiceClickListener(7, this));
        View tv_game2playPage_item2_520 = view.findViewById(R.id.tv_game2playPage_item2_5);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_520, "root.findViewById<TextVi…tv_game2playPage_item2_5)");
        this.tv_game2playPage_item2_5 = (TextView) tv_game2playPage_item2_520;
        TextView tv_game2playPage_item2_52 = this.tv_game2playPage_item2_5;
        if (tv_game2playPage_item2_52 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
            throw null;
        }
        tv_game2playPage_item2_52.setText(getItemText(2, 5));
        TextView tv_game2playPage_item2_53 = this.tv_game2playPage_item2_5;
        if (tv_game2playPage_item2_53 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
            throw null;
        }
        tv_game2playPage_item2_53.setOnClickListener(new Game2ChoiceClickListener(8, this));
        View tv_game2playPage_item2_621 = view.findViewById(R.id.tv_game2playPage_item2_6);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_621, "root.findViewById<TextVi…tv_game2playPage_item2_6)");
        this.tv_game2playPage_item2_6 = (TextView) tv_game2playPage_item2_621;
        TextView tv_game2playPage_item2_62 = this.tv_game2playPage_item2_6;
        if (tv_game2playPage_item2_62 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
            throw null;
        }
        tv_game2playPage_item2_62.setText(getItemText(2, 6));
        TextView tv_game2playPage_item2_63 = this.tv_game2playPage_item2_6;
        if (tv_game2playPage_item2_63 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
            throw null;
        }
        tv_game2playPage_item2_63.setOnClickListener(new Game2ChoiceClickListener(9, this));
        View tv_game2playPage_item2_722 = view.findViewById(R.id.tv_game2playPage_item2_7);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_722, "root.findViewById<TextVi…tv_game2playPage_item2_7)");
        this.tv_game2playPage_item2_7 = (TextView) tv_game2playPage_item2_722;
        TextView tv_game2playPage_item2_72 = this.tv_game2playPage_item2_7;
        if (tv_game2playPage_item2_72 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
            throw null;
        }
        tv_game2playPage_item2_72.setText(getItemText(2, 7));
        TextView tv_game2playPage_item2_73 = this.tv_game2playPage_item2_7;
        if (tv_game2playPage_item2_73 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
            throw null;
        }
        tv_game2playPage_item2_73.setOnClickListener(new Game2ChoiceClickListener(11, this));
        View tv_game2playPage_item2_823 = view.findViewById(R.id.tv_game2playPage_item2_8);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_823, "root.findViewById<TextVi…tv_game2playPage_item2_8)");
        this.tv_game2playPage_item2_8 = (TextView) tv_game2playPage_item2_823;
        TextView tv_game2playPage_item2_82 = this.tv_game2playPage_item2_8;
        if (tv_game2playPage_item2_82 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
            throw null;
        }
        tv_game2playPage_item2_82.setText(getItemText(2, 8));
        TextView tv_game2playPage_item2_83 = this.tv_game2playPage_item2_8;
        if (tv_game2playPage_item2_83 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
            throw null;
        }
        tv_game2playPage_item2_83.setOnClickListener(new Game2ChoiceClickListener(12, this));
        View tv_game2playPage_item2_924 = view.findViewById(R.id.tv_game2playPage_item2_9);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_924, "root.findViewById<TextVi…tv_game2playPage_item2_9)");
        this.tv_game2playPage_item2_9 = (TextView) tv_game2playPage_item2_924;
        TextView tv_game2playPage_item2_92 = this.tv_game2playPage_item2_9;
        if (tv_game2playPage_item2_92 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
            throw null;
        }
        tv_game2playPage_item2_92.setText(getItemText(2, 9));
        TextView tv_game2playPage_item2_93 = this.tv_game2playPage_item2_9;
        if (tv_game2playPage_item2_93 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
            throw null;
        }
        tv_game2playPage_item2_93.setOnClickListener(new Game2ChoiceClickListener(13, this));
        View tv_game2playPage_item2_1025 = view.findViewById(R.id.tv_game2playPage_item2_10);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_1025, "root.findViewById<TextVi…v_game2playPage_item2_10)");
        this.tv_game2playPage_item2_10 = (TextView) tv_game2playPage_item2_1025;
        TextView tv_game2playPage_item2_102 = this.tv_game2playPage_item2_10;
        if (tv_game2playPage_item2_102 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
            throw null;
        }
        tv_game2playPage_item2_102.setText(getItemText(2, 10));
        TextView tv_game2playPage_item2_103 = this.tv_game2playPage_item2_10;
        if (tv_game2playPage_item2_103 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
            throw null;
        }
        tv_game2playPage_item2_103.setOnClickListener(new Game2ChoiceClickListener(14, this));
        View tv_game2playPage_item2_1126 = view.findViewById(R.id.tv_game2playPage_item2_11);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_1126, "root.findViewById<TextVi…v_game2playPage_item2_11)");
        this.tv_game2playPage_item2_11 = (TextView) tv_game2playPage_item2_1126;
        TextView tv_game2playPage_item2_112 = this.tv_game2playPage_item2_11;
        if (tv_game2playPage_item2_112 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
            throw null;
        }
        tv_game2playPage_item2_112.setText(getItemText(2, 11));
        TextView tv_game2playPage_item2_113 = this.tv_game2playPage_item2_11;
        if (tv_game2playPage_item2_113 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
            throw null;
        }
        tv_game2playPage_item2_113.setOnClickListener(new Game2ChoiceClickListener(15, this));
        View tv_game2playPage_item2_1227 = view.findViewById(R.id.tv_game2playPage_item2_12);
        Intrinsics.checkNotNullExpressionValue(tv_game2playPage_item2_1227, "root.findViewById<TextVi…v_game2playPage_item2_12)");
        this.tv_game2playPage_item2_12 = (TextView) tv_game2playPage_item2_1227;
        TextView tv_game2playPage_item2_122 = this.tv_game2playPage_item2_12;
        if (tv_game2playPage_item2_122 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
            throw null;
        }
        tv_game2playPage_item2_122.setText(getItemText(2, 12));
        TextView tv_game2playPage_item2_123 = this.tv_game2playPage_item2_12;
        if (tv_game2playPage_item2_123 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
            throw null;
        }
        tv_game2playPage_item2_123.setOnClickListener(new Game2ChoiceClickListener(16, this));
        // RoundTimer gets 30000 and 1000, which read as CountDownTimer milliseconds: 30 s in 1 s
        // steps. It is started at once, when the view is built.
        CountDownTimer start = new RoundTimer(this, 30000L, 1000L).start();
        Intrinsics.checkNotNullExpressionValue(start, "object : CountDownTimer(…      }\n        }.start()");
        // Kept so that N can cancel it.
        this.timer = start;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer only exists after the view was built. A null timer throws here instead of
        // being skipped.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timer");
            throw null;
        } else if (countDownTimer != null) {
            if (countDownTimer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timer");
                throw null;
            }
            countDownTimer.cancel();
        }
        // backCallback is switched through its own members here after the timer is cancelled.
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    // Quotes a value for use inside a single-quoted SQL literal
    private static String escapeSql(String value) {
        // Example: Tom's becomes Tom''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Records stage progress in the category table after the second group is cleared. Nothing is
     * written unless the session's correct count is at least 8 and both identification and phone
     * verification equal "1".
     */
    public final void advanceStage() {
        UserSettings userSettings = appConfig;

        if (userSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        } else if (userSettings.getGame2PlayService().countCorrect() >= 8) {
            UserSettings userSettings2 = appConfig;

            if (userSettings2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            } else if (userSettings2.getIdentification().equals("1")) {
                UserSettings userSettings3 = appConfig;

                if (userSettings3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                    throw null;
                } else if (userSettings3.getPhoneVerification().equals("1")) {
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    // The filter is "playLv = <level> and title = '<title>' ". Single quotes in
                    // the title are doubled by escapeSql so the title cannot end the literal
                    // early.
                    StringBuilder sb = AppUtils.newBuilder("playLv = ");
                    UserSettings userSettings5 = appConfig;

                    if (userSettings5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                        throw null;
                    }

                    sb.append(userSettings5.getPlayLevel());
                    sb.append(" and title = '");
                    UserSettings userSettings6 = appConfig;

                    if (userSettings6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                        throw null;
                    }

                    sb.append(escapeSql(userSettings6.getCategoryMenuTitle()));
                    sb.append("' ");

                    List<VocCategory> queryVocCategories = DatabaseHelper.queryVocCategoriesWithDefaults(databaseHelper, sb.toString(), null, 0, 6);
                    // Takes the first matching category row. An empty result throws here, so a row
                    // for this level and title has to exist.
                    VocCategory vocCategory = queryVocCategories.get(0);
                    UserSettings userSettings7 = appConfig;

                    if (userSettings7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                        throw null;
                    }

                    Log.d("xxxxx", String.valueOf(userSettings7.getCategoryMenuStage()));
                    Log.d("xxxxx stageCT ", String.valueOf(vocCategory.stageCT));

                    UserSettings userSettings8 = appConfig;
                    if (userSettings8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                        throw null;
                    }

                    // Last stage: when the menu stage has reached the category's stageCT, there is
                    // no next stage to open. Both stageOpen_game2 and stageClear_game2 are set to
                    // the current stage. For example, stage 10 of 10 writes 10 and 10.
                    if (userSettings8.getCategoryMenuStage() >= vocCategory.stageCT) {
                        UserSettings userSettings9 = appConfig;
                        if (userSettings9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        // currentStage takes the menu stage in both branches that write to the
                        // database.
                        userSettings9.currentStage = userSettings9.getCategoryMenuStage();

                        StringBuilder sb3 = AppUtils.newBuilder("playLv = ");
                        UserSettings userSettings10 = appConfig;
                        if (userSettings10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb3.append(userSettings10.getPlayLevel());
                        sb3.append(" and title = '");
                        UserSettings userSettings11 = appConfig;
                        if (userSettings11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb3.append(escapeSql(userSettings11.getCategoryMenuTitle()));
                        sb3.append("' ");

                        String sb4 = sb3.toString();
                        // The assignment part of the update. It is kept separate from the filter
                        // string built above.
                        StringBuilder sb5 = AppUtils.newBuilder("stageOpen_game2=");
                        UserSettings userSettings12 = appConfig;
                        if (userSettings12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb5.append(userSettings12.getCategoryMenuStage());
                        sb5.append(" , stageClear_game2=");
                        UserSettings userSettings13 = appConfig;
                        if (userSettings13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb5.append(userSettings13.getCategoryMenuStage());
                        sb5.append("  ");

                        databaseHelper.updateVocCategory(sb4, sb5.toString());

                        UserSettings userSettings14 = appConfig;
                        if (userSettings14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        Log.d("xxxxx stageClear_game2 ", String.valueOf(userSettings14.currentStage));

                        UserSettings userSettings15 = appConfig;

                        if (userSettings15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        Log.d("xxxxx stage ", String.valueOf(userSettings15.getCategoryMenuStage()));
                        Log.d("xxxxx 最後一關 ", String.valueOf(vocCategory.stageCT));
                        return;
                    }

                    // Not the last stage: the next stage is opened only when the stored open stage
                    // has not passed the current one. Replaying an earlier stage writes nothing,
                    // so progress never moves backwards.
                    int stageOpen = vocCategory.stageOpenGame2;

                    UserSettings userSettings9 = appConfig;

                    if (userSettings9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                        throw null;
                    }

                    if (stageOpen <= userSettings9.getCategoryMenuStage()) {
                        UserSettings userSettings10 = appConfig;
                        if (userSettings10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        userSettings10.currentStage = userSettings10.getCategoryMenuStage();

                        UserSettings userSettings11 = appConfig;
                        if (userSettings11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        userSettings11.getCategoryMenuStage();

                        StringBuilder sb6 = new StringBuilder();

                        sb6.append("playLv = ");
                        UserSettings userSettings12 = appConfig;

                        if (userSettings12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb6.append(userSettings12.getPlayLevel());
                        sb6.append(" and title = '");
                        UserSettings userSettings13 = appConfig;

                        if (userSettings13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb6.append(escapeSql(userSettings13.getCategoryMenuTitle()));

                        sb6.append("' ");

                        String sb7 = sb6.toString();
                        StringBuilder sb8 = AppUtils.newBuilder("stageOpen_game2=");
                        UserSettings userSettings14 = appConfig;
                        if (userSettings14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        // Opens the next stage and records this one as cleared. For example, stage
                        // 3 with stageOpen_game2 at 3 writes stageOpen_game2=4 and
                        // stageClear_game2=3.
                        sb8.append(userSettings14.getCategoryMenuStage() + 1);
                        sb8.append(", stageClear_game2=");
                        UserSettings userSettings15 = appConfig;
                        if (userSettings15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                            throw null;
                        }

                        sb8.append(userSettings15.getCategoryMenuStage());
                        sb8.append(' ');

                        databaseHelper.updateVocCategory(sb7, sb8.toString());
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on a card. type 1 is the first group (the item1 views) and any other value is
     * the second group (item2). itemType is the card's 1-based position, 1..12. The session holds
     * a two-tap state: round 1 means no card is waiting, and round 2 means one card is waiting at
     * selectedIndex, with its language kept in notes. A tap on a card with the same language as
     * the waiting card makes it the new waiting card. A tap on a card with the other language
     * resolves the pair by comparing voc.word.
     */
    public final void onChoiceSelected(int type, int itemType) {
        UserSettings userSettings = appConfig;
        if (userSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
        Log.d("xxxxx", String.valueOf(userSettings.getGame2PlayService().getFirstGroup().get(itemType - 1).voc.vocab));

        UserSettings userSettings2 = appConfig;
        if (userSettings2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
        GameSession game2PlayService = userSettings2.getGame2PlayService();
        UserSettings userSettings3 = appConfig;
        if (userSettings3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
        boolean hasSound = userSettings3.getHasSound();
        // Converts the 1-based position to a list index, 1..12 to 0..11.
        int onSelected = itemType - 1;
        int round = game2PlayService.round;

        // 1: first card of a pair picked, 2: pair resolved, 3: first group cleared, 4: second group cleared
        int outcome;
        // Each branch inside this block either sets outcome and breaks out, or falls through to
        // outcome = 1. outcome 1 means a card is now waiting. outcome 2 means a pair was resolved.
        // outcome 3 or 4 means the first or second group has had every card matched.
        pick:
        {
            if (type == 1) {
                List<VocabCard> list20;
                if (round == 1) {
                    List<VocabCard> list = game2PlayService.firstGroup;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                        throw null;
                    }
                    list.get(onSelected).onSelected("Y");
                    list20 = game2PlayService.firstGroup;
                    if (list20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                        throw null;
                    }
                } else {
                    String str = game2PlayService.notes;
                    List<VocabCard> list2 = game2PlayService.firstGroup;
                    if (list2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                        throw null;
                    }
                    // The pair is only checked when the two cards differ in language. Tapping the
                    // waiting card again, or any card in its language, goes to the reselect path
                    // below instead.
                    if (!str.equals(list2.get(onSelected).language)) {
                        List<VocabCard> list3 = game2PlayService.firstGroup;
                        if (list3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                            throw null;
                        }
                        String str2 = list3.get(onSelected).voc.vocab;
                        List<VocabCard> list4 = game2PlayService.firstGroup;
                        if (list4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                            throw null;
                        }
                        // selectedIndex is only valid here because round 2 is set only together
                        // with selectedIndex and notes. A match needs the two cards to share the
                        // same voc.word, one shown as the word and one as the translation.
                        if (str2.equals(list4.get(game2PlayService.selectedIndex).voc.vocab)) {
                            List<VocabCard> list5 = game2PlayService.firstGroup;
                            if (list5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            list5.get(onSelected).correct = "Y";
                            List<VocabCard> list6 = game2PlayService.firstGroup;
                            if (list6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            list6.get(game2PlayService.selectedIndex).correct = "Y";
                            List<VocabCard> list7 = game2PlayService.firstGroup;
                            if (list7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            VocabCard vocabCard = list7.get(onSelected);
                            List<VocabCard> list8 = game2PlayService.firstGroup;
                            if (list8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            String answer;
                            // answer "" means this card was never in a wrong pair, so a first-try
                            // match records "Y". A card already marked "N" by an earlier wrong
                            // pair keeps "N", so a later match does not erase the miss.
                            if (Intrinsics.areEqual(list8.get(onSelected).answer, "")) {
                                answer = "Y";
                            } else {
                                List<VocabCard> list9 = game2PlayService.firstGroup;
                                if (list9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                    throw null;
                                }
                                answer = list9.get(onSelected).answer;
                            }
                            vocabCard.setAnswer(answer);
                            List<VocabCard> list10 = game2PlayService.firstGroup;
                            if (list10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            VocabCard vocabCard2 = list10.get(game2PlayService.selectedIndex);
                            List<VocabCard> list11 = game2PlayService.firstGroup;
                            if (list11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            String answer2;
                            if (Intrinsics.areEqual(list11.get(game2PlayService.selectedIndex).answer, "")) {
                                answer2 = "Y";
                            } else {
                                List<VocabCard> list12 = game2PlayService.firstGroup;
                                if (list12 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                    throw null;
                                }
                                answer2 = list12.get(game2PlayService.selectedIndex).answer;
                            }
                            vocabCard2.setAnswer(answer2);
                            List<VocabCard> list13 = game2PlayService.firstGroup;
                            if (list13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            Log.d("xxxx idx", list13.get(onSelected).answer);
                            List<VocabCard> list14 = game2PlayService.firstGroup;
                            if (list14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            Log.d("xxxx idx", list14.get(game2PlayService.selectedIndex).answer);
                            // Resets to the no-card-waiting state after a match. Skipping this
                            // would make the next tap be read as the second half of a pair.
                            game2PlayService.round = 1;
                            game2PlayService.selectedIndex = -1;
                            game2PlayService.notes = "";
                            List<VocabCard> list15 = game2PlayService.firstGroup;
                            if (list15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                                throw null;
                            }
                            // Counts cards, not pairs. Each match marks two cards, so 12 means all
                            // six pairs in the group are matched.
                            int correctCount = 0;
                            for (VocabCard vocabCard3 : list15) {
                                if (vocabCard3.correct.equals("Y")) {
                                    correctCount++;
                                }
                            }
                            // Clearing the first group gives outcome 3, which moves play to the
                            // second page. Any other match gives outcome 2.
                            if (correctCount >= 12) {
                                outcome = 3;
                                break pick;
                            }
                            outcome = 2;
                            break pick;
                        }
                        List<VocabCard> list16 = game2PlayService.firstGroup;
                        if (list16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                            throw null;
                        }
                        // A wrong pair marks both cards "N" whatever their earlier answer. This is
                        // what the match path above checks later to keep the miss.
                        list16.get(onSelected).answer = "N";
                        List<VocabCard> list17 = game2PlayService.firstGroup;
                        if (list17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                            throw null;
                        }
                        list17.get(game2PlayService.selectedIndex).answer = "N";
                        // A wrong pair also ends the two-tap attempt, so the next tap starts a new
                        // pair.
                        game2PlayService.round = 1;
                        game2PlayService.selectedIndex = -1;
                        game2PlayService.notes = "";
                        // The context is checked before hasSound is read, so a null context throws
                        // even with sound off.
                        Context context = game2PlayService.context;
                        if (context == null) {
                            Intrinsics.checkNotNullParameter(context, "context");
                            throw null;
                        }
                        if (!hasSound) {
                            outcome = 2;
                            break pick;
                        }
                        // Each wrong pair builds its own SoundPool limited to one stream. The pool
                        // and the loaded sound id are put in holders and passed to
                        // SoundStartListener, which acts on them once loading completes.
                        Ref.ObjectRef soundPoolRef = new Ref.ObjectRef<>();
                        SoundPool pool = new SoundPool.Builder().setMaxStreams(1).build();
                        soundPoolRef.element = pool;
                        Ref.IntRef soundIdRef = new Ref.IntRef();
                        soundIdRef.element = pool.load(context, R.raw.sound_ng, 1);
                        SoundPool loadingPool = (SoundPool) soundPoolRef.element;
                        loadingPool.setOnLoadCompleteListener(new SoundStartListener(soundPoolRef, soundIdRef));
                        outcome = 2;
                        break pick;
                    }
                    List<VocabCard> list18 = game2PlayService.firstGroup;
                    if (list18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                        throw null;
                    }
                    // Reselect: every card in the group has its selection cleared first, so only
                    // the newly tapped card is left marked.
                    for (VocabCard vocabCard4 : list18) {
                        vocabCard4.onSelected("");
                    }
                    List<VocabCard> list19 = game2PlayService.firstGroup;
                    if (list19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                        throw null;
                    }
                    list19.get(onSelected).onSelected("Y");
                    list20 = game2PlayService.firstGroup;
                    if (list20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ1");
                        throw null;
                    }
                }
                // Records the waiting card. Its language is what the next tap is compared against,
                // and its index is what it is paired with.
                game2PlayService.notes = list20.get(onSelected).language;
                game2PlayService.selectedIndex = onSelected;
                game2PlayService.round = 2;
            } else {
                List<VocabCard> list38;
                if (round == 1) {
                    List<VocabCard> list21 = game2PlayService.secondGroup;
                    if (list21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                        throw null;
                    }
                    list21.get(onSelected).onSelected("Y");
                    list38 = game2PlayService.secondGroup;
                    if (list38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                        throw null;
                    }
                } else {
                    String str = game2PlayService.notes;
                    List<VocabCard> list22 = game2PlayService.secondGroup;
                    if (list22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                        throw null;
                    }
                    // Same rules as the first group: a card in the same language becomes the new
                    // waiting card, and a card in the other language resolves the pair.
                    if (!str.equals(list22.get(onSelected).language)) {
                        List<VocabCard> list23 = game2PlayService.secondGroup;
                        if (list23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                            throw null;
                        }
                        String str3 = list23.get(onSelected).voc.vocab;
                        List<VocabCard> list24 = game2PlayService.secondGroup;
                        if (list24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                            throw null;
                        }
                        // A match needs an equal voc.word across the two languages.
                        if (str3.equals(list24.get(game2PlayService.selectedIndex).voc.vocab)) {
                            List<VocabCard> list25 = game2PlayService.secondGroup;
                            if (list25 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            list25.get(onSelected).correct = "Y";
                            List<VocabCard> list26 = game2PlayService.secondGroup;
                            if (list26 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            list26.get(game2PlayService.selectedIndex).correct = "Y";
                            List<VocabCard> list27 = game2PlayService.secondGroup;
                            if (list27 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            VocabCard vocabCard5 = list27.get(onSelected);
                            List<VocabCard> list28 = game2PlayService.secondGroup;
                            if (list28 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            String answer;
                            // Keeps an earlier "N", as in the first group.
                            if (Intrinsics.areEqual(list28.get(onSelected).answer, "")) {
                                answer = "Y";
                            } else {
                                List<VocabCard> list29 = game2PlayService.secondGroup;
                                if (list29 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                    throw null;
                                }
                                answer = list29.get(onSelected).answer;
                            }
                            vocabCard5.setAnswer(answer);
                            List<VocabCard> list30 = game2PlayService.secondGroup;
                            if (list30 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            VocabCard vocabCard6 = list30.get(game2PlayService.selectedIndex);
                            List<VocabCard> list31 = game2PlayService.secondGroup;
                            if (list31 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            String answer2;
                            if (Intrinsics.areEqual(list31.get(game2PlayService.selectedIndex).answer, "")) {
                                answer2 = "Y";
                            } else {
                                List<VocabCard> list32 = game2PlayService.secondGroup;
                                if (list32 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                    throw null;
                                }
                                answer2 = list32.get(game2PlayService.selectedIndex).answer;
                            }
                            vocabCard6.setAnswer(answer2);
                            List<VocabCard> list33 = game2PlayService.secondGroup;
                            if (list33 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            Log.d("xxxx idx", list33.get(onSelected).answer);
                            List<VocabCard> list34 = game2PlayService.secondGroup;
                            if (list34 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            Log.d("xxxx idx", list34.get(game2PlayService.selectedIndex).answer);
                            game2PlayService.round = 1;
                            game2PlayService.selectedIndex = -1;
                            game2PlayService.notes = "";
                            List<VocabCard> list35 = game2PlayService.secondGroup;
                            if (list35 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                                throw null;
                            }
                            int correctCount = 0;
                            for (VocabCard vocabCard7 : list35) {
                                if (vocabCard7.correct.equals("Y")) {
                                    correctCount++;
                                }
                            }
                            // Clearing the second group (12 cards, six pairs) gives outcome 4,
                            // which ends the game.
                            if (correctCount >= 12) {
                                outcome = 4;
                                break pick;
                            }
                            outcome = 2;
                            break pick;
                        }
                        List<VocabCard> list36 = game2PlayService.secondGroup;
                        if (list36 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                            throw null;
                        }
                        // A wrong pair marks both cards "N" and resets the two-tap state, as in
                        // the first group.
                        list36.get(onSelected).answer = "N";
                        List<VocabCard> list37 = game2PlayService.secondGroup;
                        if (list37 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                            throw null;
                        }
                        list37.get(game2PlayService.selectedIndex).answer = "N";
                        game2PlayService.round = 1;
                        game2PlayService.selectedIndex = -1;
                        game2PlayService.notes = "";
                        Context context2 = game2PlayService.context;
                        if (context2 == null) {
                            Intrinsics.checkNotNullParameter(context2, "context");
                            throw null;
                        }
                        if (!hasSound) {
                            outcome = 2;
                            break pick;
                        }
                        // Same one-stream pool and load listener as the first group's wrong-pair
                        // sound.
                        Ref.ObjectRef soundPoolRef2 = new Ref.ObjectRef<>();
                        SoundPool pool2 = new SoundPool.Builder().setMaxStreams(1).build();
                        soundPoolRef2.element = pool2;
                        Ref.IntRef soundIdRef2 = new Ref.IntRef();
                        soundIdRef2.element = pool2.load(context2, R.raw.sound_ng, 1);
                        SoundPool loadingPool2 = (SoundPool) soundPoolRef2.element;
                        loadingPool2.setOnLoadCompleteListener(new SoundStartListener(soundPoolRef2, soundIdRef2));
                        outcome = 2;
                        break pick;
                    }
                    List<VocabCard> list39 = game2PlayService.secondGroup;
                    if (list39 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                        throw null;
                    }
                    for (VocabCard vocabCard8 : list39) {
                        vocabCard8.onSelected("");
                    }
                    List<VocabCard> list40 = game2PlayService.secondGroup;
                    if (list40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                        throw null;
                    }
                    list40.get(onSelected).onSelected("Y");
                    list38 = game2PlayService.secondGroup;
                    if (list38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vocQQ2");
                        throw null;
                    }
                }
                game2PlayService.notes = list38.get(onSelected).language;
                game2PlayService.selectedIndex = onSelected;
                game2PlayService.round = 2;
            }
            // Reached only by the two paths that leave a card waiting: a first tap, or a reselect
            // in the same language.
            outcome = 1;
        }

        if (outcome == 1) {
            // Only the tapped card gets the border. Every other card, including one highlighted
            // earlier, returns to the plain background.
            refreshItemBackgrounds(type, itemType);
        } else if (outcome == 2) {
            // Type 0 matches no card, so every highlight is cleared once a pair is resolved.
            refreshItemBackgrounds(0, 0);
            TextView textView = this.tv_game2playPage_item1_1;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
                throw null;
            }
            UserSettings userSettings4 = appConfig;
            if (userSettings4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            // Matched cards become INVISIBLE, not GONE. This keeps their space, so the remaining
            // cards stay in place in the layout. Both groups are refreshed here, whichever page is
            // showing.
            textView.setVisibility(userSettings4.getGame2PlayService().getFirstGroup().get(0).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView2 = this.tv_game2playPage_item1_2;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
                throw null;
            }
            UserSettings userSettings5 = appConfig;
            if (userSettings5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView2.setVisibility(userSettings5.getGame2PlayService().getFirstGroup().get(1).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView3 = this.tv_game2playPage_item1_3;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
                throw null;
            }
            UserSettings userSettings6 = appConfig;
            if (userSettings6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView3.setVisibility(userSettings6.getGame2PlayService().getFirstGroup().get(2).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView4 = this.tv_game2playPage_item1_4;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
                throw null;
            }
            UserSettings userSettings7 = appConfig;
            if (userSettings7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView4.setVisibility(userSettings7.getGame2PlayService().getFirstGroup().get(3).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView5 = this.tv_game2playPage_item1_5;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
                throw null;
            }
            UserSettings userSettings8 = appConfig;
            if (userSettings8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView5.setVisibility(userSettings8.getGame2PlayService().getFirstGroup().get(4).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView6 = this.tv_game2playPage_item1_6;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
                throw null;
            }
            UserSettings userSettings9 = appConfig;
            if (userSettings9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView6.setVisibility(userSettings9.getGame2PlayService().getFirstGroup().get(5).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView7 = this.tv_game2playPage_item1_7;
            if (textView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
                throw null;
            }
            UserSettings userSettings10 = appConfig;
            if (userSettings10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView7.setVisibility(userSettings10.getGame2PlayService().getFirstGroup().get(6).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView8 = this.tv_game2playPage_item1_8;
            if (textView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
                throw null;
            }
            UserSettings userSettings11 = appConfig;
            if (userSettings11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView8.setVisibility(userSettings11.getGame2PlayService().getFirstGroup().get(7).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView9 = this.tv_game2playPage_item1_9;
            if (textView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
                throw null;
            }
            UserSettings userSettings12 = appConfig;
            if (userSettings12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView9.setVisibility(userSettings12.getGame2PlayService().getFirstGroup().get(8).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView10 = this.tv_game2playPage_item1_10;
            if (textView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
                throw null;
            }
            UserSettings userSettings13 = appConfig;
            if (userSettings13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView10.setVisibility(userSettings13.getGame2PlayService().getFirstGroup().get(9).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView11 = this.tv_game2playPage_item1_11;
            if (textView11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
                throw null;
            }
            UserSettings userSettings14 = appConfig;
            if (userSettings14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView11.setVisibility(userSettings14.getGame2PlayService().getFirstGroup().get(10).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView12 = this.tv_game2playPage_item1_12;
            if (textView12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
                throw null;
            }
            UserSettings userSettings15 = appConfig;
            if (userSettings15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView12.setVisibility(userSettings15.getGame2PlayService().getFirstGroup().get(11).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView13 = this.tv_game2playPage_item2_1;
            if (textView13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
                throw null;
            }
            UserSettings userSettings16 = appConfig;
            if (userSettings16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView13.setVisibility(userSettings16.getGame2PlayService().getSecondGroup().get(0).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView14 = this.tv_game2playPage_item2_2;
            if (textView14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
                throw null;
            }
            UserSettings userSettings17 = appConfig;
            if (userSettings17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView14.setVisibility(userSettings17.getGame2PlayService().getSecondGroup().get(1).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView15 = this.tv_game2playPage_item2_3;
            if (textView15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
                throw null;
            }
            UserSettings userSettings18 = appConfig;
            if (userSettings18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView15.setVisibility(userSettings18.getGame2PlayService().getSecondGroup().get(2).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView16 = this.tv_game2playPage_item2_4;
            if (textView16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
                throw null;
            }
            UserSettings userSettings19 = appConfig;
            if (userSettings19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView16.setVisibility(userSettings19.getGame2PlayService().getSecondGroup().get(3).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView17 = this.tv_game2playPage_item2_5;
            if (textView17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
                throw null;
            }
            UserSettings userSettings20 = appConfig;
            if (userSettings20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView17.setVisibility(userSettings20.getGame2PlayService().getSecondGroup().get(4).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView18 = this.tv_game2playPage_item2_6;
            if (textView18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
                throw null;
            }
            UserSettings userSettings21 = appConfig;
            if (userSettings21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView18.setVisibility(userSettings21.getGame2PlayService().getSecondGroup().get(5).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView19 = this.tv_game2playPage_item2_7;
            if (textView19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
                throw null;
            }
            UserSettings userSettings22 = appConfig;
            if (userSettings22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView19.setVisibility(userSettings22.getGame2PlayService().getSecondGroup().get(6).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView20 = this.tv_game2playPage_item2_8;
            if (textView20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
                throw null;
            }
            UserSettings userSettings23 = appConfig;
            if (userSettings23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView20.setVisibility(userSettings23.getGame2PlayService().getSecondGroup().get(7).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView21 = this.tv_game2playPage_item2_9;
            if (textView21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
                throw null;
            }
            UserSettings userSettings24 = appConfig;
            if (userSettings24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView21.setVisibility(userSettings24.getGame2PlayService().getSecondGroup().get(8).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView22 = this.tv_game2playPage_item2_10;
            if (textView22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
                throw null;
            }
            UserSettings userSettings25 = appConfig;
            if (userSettings25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView22.setVisibility(userSettings25.getGame2PlayService().getSecondGroup().get(9).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView23 = this.tv_game2playPage_item2_11;
            if (textView23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
                throw null;
            }
            UserSettings userSettings26 = appConfig;
            if (userSettings26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView23.setVisibility(userSettings26.getGame2PlayService().getSecondGroup().get(10).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView textView24 = this.tv_game2playPage_item2_12;
            if (textView24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
                throw null;
            }
            UserSettings userSettings27 = appConfig;
            if (userSettings27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            textView24.setVisibility(userSettings27.getGame2PlayService().getSecondGroup().get(11).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            UserSettings userSettings28 = appConfig;
            if (userSettings28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            int countCorrect = userSettings28.getGame2PlayService().countCorrect();
            TextView textView25 = this.tv_game2playPage_qindex;
            if (textView25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_qindex");
                throw null;
            }
            // Shows the session's correct count over 12, for example "5/12".
            textView25.setText(countCorrect + "/12");
        } else if (outcome == 3) {
            UserSettings userSettings5 = appConfig;
            if (userSettings5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            int countCorrect2 = userSettings5.getGame2PlayService().countCorrect();
            TextView textView26 = this.tv_game2playPage_qindex;
            if (textView26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_qindex");
                throw null;
            }
            textView26.setText(countCorrect2 + "/12");
            UserSettings userSettings6 = this.appConfig;
            if (userSettings6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            // Only checks that the session is present. The page swap below does not use it.
            Objects.requireNonNull(userSettings6.getGame2PlayService());
            ConstraintLayout constraintLayout = this.cl_game2playPage_page1;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page1");
                throw null;
            }
            // The first group is finished, so its page is hidden and the second group's page is
            // shown. The first page's card visibilities are not refreshed on this path.
            constraintLayout.setVisibility(View.GONE);
            ConstraintLayout constraintLayout2 = this.cl_game2playPage_page2;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page2");
                throw null;
            }
            constraintLayout2.setVisibility(View.VISIBLE);
        } else if (outcome == 4) {
            UserSettings userSettings7 = appConfig;
            if (userSettings7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            GameSession game2PlayService3 = userSettings7.getGame2PlayService();
            UserSettings userSettings8 = this.appConfig;
            if (userSettings8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            String identification = userSettings8.getIdentification();
            UserSettings userSettings9 = appConfig;
            if (userSettings9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            String phoneVerification = userSettings9.getPhoneVerification();
            UserSettings userSettings10 = appConfig;
            if (userSettings10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            // The result is saved with the identification, phone verification and token before the
            // stage columns are updated by advanceStage.
            game2PlayService3.saveResult(identification, phoneVerification, userSettings10.getToken());
            UserSettings userSettings11 = appConfig;
            if (userSettings11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            GameSession game2PlayService4 = userSettings11.getGame2PlayService();
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The value from computeAccuracy is stored on the settings before Game2FinalFragment
            // is built, so that fragment receives it through the same UserSettings.
            userSettings11.setGame2FinishPercent(game2PlayService4.computeAccuracy(activity));
            // advanceStage reads the session's correct count. It runs before mergeGroups, so any
            // change mergeGroups makes to the groups cannot affect that check.
            advanceStage();

            UserSettings userSettings13 = appConfig;
            if (userSettings13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            userSettings13.getGame2PlayService().mergeGroups();
            UserSettings userSettings14 = appConfig;
            if (userSettings14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            FragmentActivity activity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity()");
            // Runs after advanceStage's database write.
            userSettings14.refreshGameStatuses(activity2);
            Game2FinalFragment game2FinalFragment = new Game2FinalFragment();

            UserSettings userSettings15 = appConfig;
            if (userSettings15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            // The final fragment gets the same UserSettings instance, so the session and the
            // stored percentage carry over.
            game2FinalFragment.setAppConfig(userSettings15);
            FragmentActivity activity3 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity3, "requireActivity()");
            FragmentManager fragmentManager = activity3.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, game2FinalFragment);
            transaction.commit();
        }
    }

    /**
     * A null argument is rejected with a throw, so appConfig never holds null once this has been
     * called.
     */
    public final void setAppConfig(UserSettings userSettings) {
        if (userSettings != null) {
            this.appConfig = userSettings;
        } else {
            Intrinsics.checkNotNullParameter(userSettings, "<set-?>");
            throw null;
        }
    }

    /**
     * Puts the border drawable on at most one card: the one whose group equals type and whose
     * position equals itemType. Every other card gets the plain background. Passing (0, 0) clears
     * all borders.
     */
    public final void refreshItemBackgrounds(int type, int itemType) {
        TextView textView = this.tv_game2playPage_item1_1;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
            throw null;
        }
        // A null theme is passed, so the drawable is resolved without a theme.
        textView.setBackground(getResources().getDrawable(type == 1 && itemType == 1 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView2 = this.tv_game2playPage_item1_2;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
            throw null;
        }
        textView2.setBackground(getResources().getDrawable(type == 1 && itemType == 2 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView3 = this.tv_game2playPage_item1_3;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
            throw null;
        }
        textView3.setBackground(getResources().getDrawable(type == 1 && itemType == 3 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView4 = this.tv_game2playPage_item1_4;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
            throw null;
        }
        textView4.setBackground(getResources().getDrawable(type == 1 && itemType == 4 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView5 = this.tv_game2playPage_item1_5;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
            throw null;
        }
        textView5.setBackground(getResources().getDrawable(type == 1 && itemType == 5 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView6 = this.tv_game2playPage_item1_6;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
            throw null;
        }
        textView6.setBackground(getResources().getDrawable(type == 1 && itemType == 6 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView7 = this.tv_game2playPage_item1_7;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
            throw null;
        }
        textView7.setBackground(getResources().getDrawable(type == 1 && itemType == 7 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView8 = this.tv_game2playPage_item1_8;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
            throw null;
        }
        textView8.setBackground(getResources().getDrawable(type == 1 && itemType == 8 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView9 = this.tv_game2playPage_item1_9;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
            throw null;
        }
        textView9.setBackground(getResources().getDrawable(type == 1 && itemType == 9 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView10 = this.tv_game2playPage_item1_10;
        if (textView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
            throw null;
        }
        textView10.setBackground(getResources().getDrawable(type == 1 && itemType == 10 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView11 = this.tv_game2playPage_item1_11;
        if (textView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
            throw null;
        }
        textView11.setBackground(getResources().getDrawable(type == 1 && itemType == 11 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView12 = this.tv_game2playPage_item1_12;
        if (textView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
            throw null;
        }
        textView12.setBackground(getResources().getDrawable(type == 1 && itemType == 12 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView13 = this.tv_game2playPage_item2_1;
        if (textView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
            throw null;
        }
        textView13.setBackground(getResources().getDrawable(type == 2 && itemType == 1 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView14 = this.tv_game2playPage_item2_2;
        if (textView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
            throw null;
        }
        textView14.setBackground(getResources().getDrawable(type == 2 && itemType == 2 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView15 = this.tv_game2playPage_item2_3;
        if (textView15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
            throw null;
        }
        textView15.setBackground(getResources().getDrawable(type == 2 && itemType == 3 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView16 = this.tv_game2playPage_item2_4;
        if (textView16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
            throw null;
        }
        textView16.setBackground(getResources().getDrawable(type == 2 && itemType == 4 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView17 = this.tv_game2playPage_item2_5;
        if (textView17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
            throw null;
        }
        textView17.setBackground(getResources().getDrawable(type == 2 && itemType == 5 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView18 = this.tv_game2playPage_item2_6;
        if (textView18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
            throw null;
        }
        textView18.setBackground(getResources().getDrawable(type == 2 && itemType == 6 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView19 = this.tv_game2playPage_item2_7;
        if (textView19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
            throw null;
        }
        textView19.setBackground(getResources().getDrawable(type == 2 && itemType == 7 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView20 = this.tv_game2playPage_item2_8;
        if (textView20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
            throw null;
        }
        textView20.setBackground(getResources().getDrawable(type == 2 && itemType == 8 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView21 = this.tv_game2playPage_item2_9;
        if (textView21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
            throw null;
        }
        textView21.setBackground(getResources().getDrawable(type == 2 && itemType == 9 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView22 = this.tv_game2playPage_item2_10;
        if (textView22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
            throw null;
        }
        textView22.setBackground(getResources().getDrawable(type == 2 && itemType == 10 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView23 = this.tv_game2playPage_item2_11;
        if (textView23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
            throw null;
        }
        textView23.setBackground(getResources().getDrawable(type == 2 && itemType == 11 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView textView24 = this.tv_game2playPage_item2_12;
        if (textView24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
            throw null;
        }
        textView24.setBackground(getResources().getDrawable(type == 2 && itemType == 12 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
    }

    /**
     * Returns the text for a card. group 1 reads the first group and any other value reads the
     * second. index is 1-based, 1..12. A card whose language is "en" shows voc.word. Any other
     * language, including an empty one, shows voc.translation. A pair is therefore one VocData
     * shown both ways.
     */
    public final String getItemText(int group, int index) {
        VocData vocData;
        String format;
        String text;

        if (group == 1) {
            UserSettings userSettings = appConfig;
            if (userSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            vocData = userSettings.getGame2PlayService().getFirstGroup().get(index - 1).voc;
            UserSettings userSettings2 = appConfig;
            if (userSettings2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            if (!userSettings2.getGame2PlayService().getFirstGroup().get(index - 1).language.equals("en")) {
                // Log line example: group 1, index 3 gives "1 3 " followed by the shown text.
                format = "" + group + ' ' + index + ' ' + vocData.vocabChi;
                text = vocData.vocabChi;
            } else {
                format = "" + group + ' ' + index + ' ' + vocData.vocab;
                text = vocData.vocab;
            }
        } else {
            UserSettings userSettings3 = appConfig;
            if (userSettings3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            vocData = userSettings3.getGame2PlayService().getSecondGroup().get(index - 1).voc;
            UserSettings userSettings4 = appConfig;
            if (userSettings4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            if (!userSettings4.getGame2PlayService().getSecondGroup().get(index - 1).language.equals("en")) {
                format = "" + group + ' ' + index + ' ' + vocData.vocabChi;
                text = vocData.vocabChi;
            } else {
                format = "" + group + ' ' + index + ' ' + vocData.vocab;
                text = vocData.vocab;
            }
        }

        Log.d("xxxxx", format);
        return text;
    }

    /**
     * Throws instead of returning null when setAppConfig has not been called.
     */
    public final UserSettings getAppConfig() {
        UserSettings userSettings = appConfig;

        if (userSettings != null) {
            return userSettings;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
    }
}
