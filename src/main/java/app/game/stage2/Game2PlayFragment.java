/*
 * Runs one round of a two-group matching game with twelve vocabulary cards per group. onCreateView
 * fills each card's text from the GameSession reached through UserSettings, gives each view its
 * own click listener and starts a 30000 ms RoundTimer. onChoiceSelected keeps a two-tap state in
 * that shared session, marks matched pairs, and redraws borders, visibility and the n/12 counter.
 * Clearing the first group shows the second page. Clearing the second saves the result, lets
 * advanceStage write stage progress to the database and replaces this fragment with a
 * Game2FinalFragment. setAppConfig must run before the view is built.
 */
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
 * The fragment holds only view references, the round timer and the back callback. All game state
 * lives in the GameSession reached through appConfig: both card groups, the two-tap fields round,
 * selectedIndex and notes, and each card's correct and answer marks.
 */
public final class Game2PlayFragment extends Fragment {
    /**
     * Set through setAppConfig, which rejects null. It is read by onCreateView (through
     * getItemText), onChoiceSelected and advanceStage. Every read is followed by a null check that
     * throws UninitializedPropertyAccessException naming appConfig. Building the view before
     * setAppConfig therefore fails at the first card's text rather than showing blank cards.
     */
    public UserSettings appConfig;
    /**
     * Starts at 31, one above the 30 whole seconds in the 30000 ms that onCreateView starts the
     * RoundTimer with. It is public, and RoundTimer is built with this fragment as its first
     * argument.
     */
    public int secondsLeft = 31;

    /**
     * Created and started when the view is built. It is only cancelled in onDestroy, which throws if the
     * view was never built.
     */
    public CountDownTimer timer;

    /**
     * Shows the progress text countCorrect + "/12". It is written after each resolved pair
     * (outcome 2) and when the first group is cleared (outcome 3), so a session countCorrect of 6
     * shows 6/12. It is not written when only the first card of a pair is picked.
     */
    public TextView tv_game2playPage_qindex;
    /**
     * The timer text view is only looked up and stored in this class; nothing here sets its text.
     */
    public TextView tv_game2playPage_timerun;
    /**
     * The back arrow inside the page. Its listener gets code 10, separate from the system back
     * press that backCallback handles.
     */
    public ImageView iv_game2playPage_back;
    /**
     * Page containers. page1 is VISIBLE and page2 GONE when the view is built, and
     * onChoiceSelected swaps them once every first-group card is matched. Nothing in this class
     * switches back to page1.
     */
    public ConstraintLayout cl_game2playPage_page1;
    public ConstraintLayout cl_game2playPage_page2;
    /**
     * First-group cards in position order. tv_game2playPage_item1_N takes its text from
     * getItemText(1, N), its border from refreshItemBackgrounds(1, N) and its visibility from
     * firstGroup.get(N - 1).correct. Position N always refers to list index N - 1.
     */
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
    /**
     * Second-group cards, mapped the same way onto secondGroup: position N is index N - 1 and its
     * text comes from getItemText(2, N). It gets a border only when refreshItemBackgrounds is
     * passed type 2.
     */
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
        // The callback is constructed enabled, so this runs for every system back press until
        // onDestroy disables and removes it.
        @Override
        public void handleOnBackPressed() {
            // animatedTransaction prepares a transaction on the activity's fragment manager, with
            // slide_in_left for the incoming content and slide_out_right for the outgoing.
            // replaceWithHome then uses it to fill R.id.content_main in place of this fragment.
            // The round is left as it stands: nothing here saves a result or touches the session.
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
     * Builds the screen in a fixed order. It closes a leftover progress dialog, inflates, sets the
     * two pages' visibility and registers the back callback. It then finds, fills and wires the
     * back arrow, the counter, the timer text and all 24 cards, and starts the timer last. Card
     * text comes from getItemText, so both groups must already hold at least 12 cards; a shorter
     * list throws IndexOutOfBoundsException from get(index - 1). Because the timer starts last, an
     * exception in any earlier step leaves no timer running.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater makes checkNotNullParameter throw before anything is inflated.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // UserSettings.progressDialog is a static field, so any earlier screen may have shown it.
        // It is dismissed only when non-null and showing, so arriving with no dialog, or an
        // already closed one, does nothing. The dialog object stays in the field after dismissing.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            // The static field is read a second time for the dismiss call, and that read gets its
            // own null check before dismiss runs.
            ProgressDialog dialog = UserSettings.progressDialog;
            if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            dialog.dismiss();
        }

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself. Passing container still lets the layout root take layout parameters
        // suited to that parent.
        View view = inflater.inflate(R.layout.game2_play_page, container, false);

        // checkNotNullExpressionValue throws when a lookup returns null, using the source
        // expression as its message. A layout missing one of these ids therefore fails here during
        // view creation, naming the lookup, instead of failing later on first use.
        Intrinsics.checkNotNullExpressionValue(view, "root");
        View page1Found = view.findViewById(R.id.cl_game2playPage_page1);
        Intrinsics.checkNotNullExpressionValue(page1Found, "root.findViewById(R.id.cl_game2playPage_page1)");
        // The cast relies on the layout's element type; an id bound to a different view class
        // throws ClassCastException here.
        this.cl_game2playPage_page1 = (ConstraintLayout) page1Found;
        ConstraintLayout cl_game2playPage_page1 = this.cl_game2playPage_page1;
        // Every field read in this class has the same shape: copy the field to a local, throw
        // UninitializedPropertyAccessException with the field name if it is null, then use the
        // local. The exception message names the field that was read too early.
        if (cl_game2playPage_page1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page1");
            throw null;
        }
        // Only page1 starts visible. GONE also removes page2 from layout, so it takes no space
        // until onChoiceSelected reaches outcome 3 and makes it VISIBLE.
        cl_game2playPage_page1.setVisibility(View.VISIBLE);
        View page2Found = view.findViewById(R.id.cl_game2playPage_page2);
        Intrinsics.checkNotNullExpressionValue(page2Found, "root.findViewById(R.id.cl_game2playPage_page2)");
        this.cl_game2playPage_page2 = (ConstraintLayout) page2Found;
        ConstraintLayout cl_game2playPage_page2 = this.cl_game2playPage_page2;
        if (cl_game2playPage_page2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page2");
            throw null;
        }
        cl_game2playPage_page2.setVisibility(View.GONE);
        // requireActivity throws IllegalStateException when the fragment is not attached.
        // onCreateView runs while attached, so here it returns the host activity.
        ComponentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The activity, not the view's lifecycle owner, is passed here, so the callback stays
        // registered as long as the activity lives unless removed; onDestroy removes it.
        // OnBackPressedDispatcher tries the most recently added callbacks first, so this one
        // handles back presses ahead of any the activity added earlier.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);
        View backFound = view.findViewById(R.id.iv_game2playPage_back);
        Intrinsics.checkNotNullExpressionValue(backFound, "root.findViewById<Image…id.iv_game2playPage_back)");
        this.iv_game2playPage_back = (ImageView) backFound;
        // Each view on this screen gets its own code for Game2ChoiceClickListener. Codes 0..24 are
        // each used exactly once, and 10 is the back arrow. The cards are not numbered in order:
        // item1_1..8 take 17..24, item1_9..12 take 0..3, item2_1..6 take 4..9, and item2_7..12
        // take 11..16.
        iv_game2playPage_back.setOnClickListener(new Game2ChoiceClickListener(10, this));
        View qindexFound = view.findViewById(R.id.tv_game2playPage_qindex);
        Intrinsics.checkNotNullExpressionValue(qindexFound, "root.findViewById<TextVi….tv_game2playPage_qindex)");
        this.tv_game2playPage_qindex = (TextView) qindexFound;
        View timerunFound = view.findViewById(R.id.tv_game2playPage_timerun);
        Intrinsics.checkNotNullExpressionValue(timerunFound, "root.findViewById<TextVi…tv_game2playPage_timerun)");
        this.tv_game2playPage_timerun = (TextView) timerunFound;
        // From here each of the twelve first-group cards is set up in position order with the same
        // three steps: look it up, set its text with getItemText(1, N), then attach its listener
        // code. The field must be assigned before the text and listener steps read it back.
        View item1_1Found = view.findViewById(R.id.tv_game2playPage_item1_1);
        Intrinsics.checkNotNullExpressionValue(item1_1Found, "root.findViewById<TextVi…tv_game2playPage_item1_1)");
        this.tv_game2playPage_item1_1 = (TextView) item1_1Found;
        TextView item1_1ForText = this.tv_game2playPage_item1_1;
        if (item1_1ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
            throw null;
        }
        // getItemText reads appConfig and firstGroup.get(0) here. If setAppConfig was not called,
        // it throws UninitializedPropertyAccessException and onCreateView ends without returning a
        // view.
        item1_1ForText.setText(getItemText(1, 1));
        TextView item1_1ForClick = this.tv_game2playPage_item1_1;
        if (item1_1ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
            throw null;
        }
        item1_1ForClick.setOnClickListener(new Game2ChoiceClickListener(17, this));
        View item1_2Found = view.findViewById(R.id.tv_game2playPage_item1_2);
        Intrinsics.checkNotNullExpressionValue(item1_2Found, "root.findViewById<TextVi…tv_game2playPage_item1_2)");
        this.tv_game2playPage_item1_2 = (TextView) item1_2Found;
        TextView item1_2ForText = this.tv_game2playPage_item1_2;
        if (item1_2ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
            throw null;
        }
        item1_2ForText.setText(getItemText(1, 2));
        TextView item1_2ForClick = this.tv_game2playPage_item1_2;
        if (item1_2ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
            throw null;
        }
        item1_2ForClick.setOnClickListener(new Game2ChoiceClickListener(18, this));
        View item1_3Found = view.findViewById(R.id.tv_game2playPage_item1_3);
        Intrinsics.checkNotNullExpressionValue(item1_3Found, "root.findViewById<TextVi…tv_game2playPage_item1_3)");
        this.tv_game2playPage_item1_3 = (TextView) item1_3Found;
        TextView item1_3ForText = this.tv_game2playPage_item1_3;
        if (item1_3ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
            throw null;
        }
        item1_3ForText.setText(getItemText(1, 3));
        TextView item1_3ForClick = this.tv_game2playPage_item1_3;
        if (item1_3ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
            throw null;
        }
        item1_3ForClick.setOnClickListener(new Game2ChoiceClickListener(19, this));
        View item1_4Found = view.findViewById(R.id.tv_game2playPage_item1_4);
        Intrinsics.checkNotNullExpressionValue(item1_4Found, "root.findViewById<TextVi…tv_game2playPage_item1_4)");
        this.tv_game2playPage_item1_4 = (TextView) item1_4Found;
        TextView item1_4ForText = this.tv_game2playPage_item1_4;
        if (item1_4ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
            throw null;
        }
        item1_4ForText.setText(getItemText(1, 4));
        TextView item1_4ForClick = this.tv_game2playPage_item1_4;
        if (item1_4ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
            throw null;
        }
        item1_4ForClick.setOnClickListener(new Game2ChoiceClickListener(20, this));
        View item1_5Found = view.findViewById(R.id.tv_game2playPage_item1_5);
        Intrinsics.checkNotNullExpressionValue(item1_5Found, "root.findViewById<TextVi…tv_game2playPage_item1_5)");
        this.tv_game2playPage_item1_5 = (TextView) item1_5Found;
        TextView item1_5ForText = this.tv_game2playPage_item1_5;
        if (item1_5ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
            throw null;
        }
        item1_5ForText.setText(getItemText(1, 5));
        TextView item1_5ForClick = this.tv_game2playPage_item1_5;
        if (item1_5ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
            throw null;
        }
        item1_5ForClick.setOnClickListener(new Game2ChoiceClickListener(21, this));
        View item1_6Found = view.findViewById(R.id.tv_game2playPage_item1_6);
        Intrinsics.checkNotNullExpressionValue(item1_6Found, "root.findViewById<TextVi…tv_game2playPage_item1_6)");
        this.tv_game2playPage_item1_6 = (TextView) item1_6Found;
        TextView item1_6ForText = this.tv_game2playPage_item1_6;
        if (item1_6ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
            throw null;
        }
        item1_6ForText.setText(getItemText(1, 6));
        TextView item1_6ForClick = this.tv_game2playPage_item1_6;
        if (item1_6ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
            throw null;
        }
        item1_6ForClick.setOnClickListener(new Game2ChoiceClickListener(22, this));
        View item1_7Found = view.findViewById(R.id.tv_game2playPage_item1_7);
        Intrinsics.checkNotNullExpressionValue(item1_7Found, "root.findViewById<TextVi…tv_game2playPage_item1_7)");
        this.tv_game2playPage_item1_7 = (TextView) item1_7Found;
        TextView item1_7ForText = this.tv_game2playPage_item1_7;
        if (item1_7ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
            throw null;
        }
        item1_7ForText.setText(getItemText(1, 7));
        TextView item1_7ForClick = this.tv_game2playPage_item1_7;
        if (item1_7ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
            throw null;
        }
        item1_7ForClick.setOnClickListener(new Game2ChoiceClickListener(23, this));
        View item1_8Found = view.findViewById(R.id.tv_game2playPage_item1_8);
        Intrinsics.checkNotNullExpressionValue(item1_8Found, "root.findViewById<TextVi…tv_game2playPage_item1_8)");
        this.tv_game2playPage_item1_8 = (TextView) item1_8Found;
        TextView item1_8ForText = this.tv_game2playPage_item1_8;
        if (item1_8ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
            throw null;
        }
        item1_8ForText.setText(getItemText(1, 8));
        TextView item1_8ForClick = this.tv_game2playPage_item1_8;
        if (item1_8ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
            throw null;
        }
        item1_8ForClick.setOnClickListener(new Game2ChoiceClickListener(24, this));
        View item1_9Found = view.findViewById(R.id.tv_game2playPage_item1_9);
        Intrinsics.checkNotNullExpressionValue(item1_9Found, "root.findViewById<TextVi…tv_game2playPage_item1_9)");
        this.tv_game2playPage_item1_9 = (TextView) item1_9Found;
        TextView item1_9ForText = this.tv_game2playPage_item1_9;
        if (item1_9ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
            throw null;
        }
        item1_9ForText.setText(getItemText(1, 9));
        TextView item1_9ForClick = this.tv_game2playPage_item1_9;
        if (item1_9ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
            throw null;
        }
        item1_9ForClick.setOnClickListener(new Game2ChoiceClickListener(0, this));
        View item1_10Found = view.findViewById(R.id.tv_game2playPage_item1_10);
        Intrinsics.checkNotNullExpressionValue(item1_10Found, "root.findViewById<TextVi…v_game2playPage_item1_10)");
        this.tv_game2playPage_item1_10 = (TextView) item1_10Found;
        TextView item1_10ForText = this.tv_game2playPage_item1_10;
        if (item1_10ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
            throw null;
        }
        item1_10ForText.setText(getItemText(1, 10));
        TextView item1_10ForClick = this.tv_game2playPage_item1_10;
        if (item1_10ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
            throw null;
        }
        item1_10ForClick.setOnClickListener(new Game2ChoiceClickListener(1, this));
        View item1_11Found = view.findViewById(R.id.tv_game2playPage_item1_11);
        Intrinsics.checkNotNullExpressionValue(item1_11Found, "root.findViewById<TextVi…v_game2playPage_item1_11)");
        this.tv_game2playPage_item1_11 = (TextView) item1_11Found;
        TextView item1_11ForText = this.tv_game2playPage_item1_11;
        if (item1_11ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
            throw null;
        }
        item1_11ForText.setText(getItemText(1, 11));
        TextView item1_11ForClick = this.tv_game2playPage_item1_11;
        if (item1_11ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
            throw null;
        }
        item1_11ForClick.setOnClickListener(new Game2ChoiceClickListener(2, this));
        View item1_12Found = view.findViewById(R.id.tv_game2playPage_item1_12);
        Intrinsics.checkNotNullExpressionValue(item1_12Found, "root.findViewById<TextVi…v_game2playPage_item1_12)");
        this.tv_game2playPage_item1_12 = (TextView) item1_12Found;
        TextView item1_12ForText = this.tv_game2playPage_item1_12;
        if (item1_12ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
            throw null;
        }
        item1_12ForText.setText(getItemText(1, 12));
        TextView item1_12ForClick = this.tv_game2playPage_item1_12;
        if (item1_12ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
            throw null;
        }
        item1_12ForClick.setOnClickListener(new Game2ChoiceClickListener(3, this));
        // Second-group cards get their text here too, even though page2 stays GONE until the first
        // group is cleared. secondGroup must therefore hold 12 cards before the view is built, not
        // only before page2 appears.
        View item2_1Found = view.findViewById(R.id.tv_game2playPage_item2_1);
        Intrinsics.checkNotNullExpressionValue(item2_1Found, "root.findViewById<TextVi…tv_game2playPage_item2_1)");
        this.tv_game2playPage_item2_1 = (TextView) item2_1Found;
        TextView item2_1ForText = this.tv_game2playPage_item2_1;
        if (item2_1ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
            throw null;
        }
        item2_1ForText.setText(getItemText(2, 1));
        TextView item2_1ForClick = this.tv_game2playPage_item2_1;
        if (item2_1ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
            throw null;
        }
        item2_1ForClick.setOnClickListener(new Game2ChoiceClickListener(4, this));
        View item2_2Found = view.findViewById(R.id.tv_game2playPage_item2_2);
        Intrinsics.checkNotNullExpressionValue(item2_2Found, "root.findViewById<TextVi…tv_game2playPage_item2_2)");
        this.tv_game2playPage_item2_2 = (TextView) item2_2Found;
        TextView item2_2ForText = this.tv_game2playPage_item2_2;
        if (item2_2ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
            throw null;
        }
        item2_2ForText.setText(getItemText(2, 2));
        TextView item2_2ForClick = this.tv_game2playPage_item2_2;
        if (item2_2ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
            throw null;
        }
        item2_2ForClick.setOnClickListener(new Game2ChoiceClickListener(5, this));
        View item2_3Found = view.findViewById(R.id.tv_game2playPage_item2_3);
        Intrinsics.checkNotNullExpressionValue(item2_3Found, "root.findViewById<TextVi…tv_game2playPage_item2_3)");
        this.tv_game2playPage_item2_3 = (TextView) item2_3Found;
        TextView item2_3ForText = this.tv_game2playPage_item2_3;
        if (item2_3ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
            throw null;
        }
        item2_3ForText.setText(getItemText(2, 3));
        TextView item2_3ForClick = this.tv_game2playPage_item2_3;
        if (item2_3ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
            throw null;
        }
        item2_3ForClick.setOnClickListener(new Game2ChoiceClickListener(6, this));
        View item2_4Found = view.findViewById(R.id.tv_game2playPage_item2_4);
        Intrinsics.checkNotNullExpressionValue(item2_4Found, "root.findViewById<TextVi…tv_game2playPage_item2_4)");
        this.tv_game2playPage_item2_4 = (TextView) item2_4Found;
        TextView item2_4ForText = this.tv_game2playPage_item2_4;
        if (item2_4ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
            throw null;
        }
        item2_4ForText.setText(getItemText(2, 4));
        TextView item2_4ForClick = this.tv_game2playPage_item2_4;
        if (item2_4ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
            throw null;
        }
        item2_4ForClick.setOnClickListener(new Game2ChoiceClickListener(7, this));
        View item2_5Found = view.findViewById(R.id.tv_game2playPage_item2_5);
        Intrinsics.checkNotNullExpressionValue(item2_5Found, "root.findViewById<TextVi…tv_game2playPage_item2_5)");
        this.tv_game2playPage_item2_5 = (TextView) item2_5Found;
        TextView item2_5ForText = this.tv_game2playPage_item2_5;
        if (item2_5ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
            throw null;
        }
        item2_5ForText.setText(getItemText(2, 5));
        TextView item2_5ForClick = this.tv_game2playPage_item2_5;
        if (item2_5ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
            throw null;
        }
        item2_5ForClick.setOnClickListener(new Game2ChoiceClickListener(8, this));
        View item2_6Found = view.findViewById(R.id.tv_game2playPage_item2_6);
        Intrinsics.checkNotNullExpressionValue(item2_6Found, "root.findViewById<TextVi…tv_game2playPage_item2_6)");
        this.tv_game2playPage_item2_6 = (TextView) item2_6Found;
        TextView item2_6ForText = this.tv_game2playPage_item2_6;
        if (item2_6ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
            throw null;
        }
        item2_6ForText.setText(getItemText(2, 6));
        TextView item2_6ForClick = this.tv_game2playPage_item2_6;
        if (item2_6ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
            throw null;
        }
        item2_6ForClick.setOnClickListener(new Game2ChoiceClickListener(9, this));
        View item2_7Found = view.findViewById(R.id.tv_game2playPage_item2_7);
        Intrinsics.checkNotNullExpressionValue(item2_7Found, "root.findViewById<TextVi…tv_game2playPage_item2_7)");
        this.tv_game2playPage_item2_7 = (TextView) item2_7Found;
        TextView item2_7ForText = this.tv_game2playPage_item2_7;
        if (item2_7ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
            throw null;
        }
        item2_7ForText.setText(getItemText(2, 7));
        TextView item2_7ForClick = this.tv_game2playPage_item2_7;
        if (item2_7ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
            throw null;
        }
        item2_7ForClick.setOnClickListener(new Game2ChoiceClickListener(11, this));
        View item2_8Found = view.findViewById(R.id.tv_game2playPage_item2_8);
        Intrinsics.checkNotNullExpressionValue(item2_8Found, "root.findViewById<TextVi…tv_game2playPage_item2_8)");
        this.tv_game2playPage_item2_8 = (TextView) item2_8Found;
        TextView item2_8ForText = this.tv_game2playPage_item2_8;
        if (item2_8ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
            throw null;
        }
        item2_8ForText.setText(getItemText(2, 8));
        TextView item2_8ForClick = this.tv_game2playPage_item2_8;
        if (item2_8ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
            throw null;
        }
        item2_8ForClick.setOnClickListener(new Game2ChoiceClickListener(12, this));
        View item2_9Found = view.findViewById(R.id.tv_game2playPage_item2_9);
        Intrinsics.checkNotNullExpressionValue(item2_9Found, "root.findViewById<TextVi…tv_game2playPage_item2_9)");
        this.tv_game2playPage_item2_9 = (TextView) item2_9Found;
        TextView item2_9ForText = this.tv_game2playPage_item2_9;
        if (item2_9ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
            throw null;
        }
        item2_9ForText.setText(getItemText(2, 9));
        TextView item2_9ForClick = this.tv_game2playPage_item2_9;
        if (item2_9ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
            throw null;
        }
        item2_9ForClick.setOnClickListener(new Game2ChoiceClickListener(13, this));
        View item2_10Found = view.findViewById(R.id.tv_game2playPage_item2_10);
        Intrinsics.checkNotNullExpressionValue(item2_10Found, "root.findViewById<TextVi…v_game2playPage_item2_10)");
        this.tv_game2playPage_item2_10 = (TextView) item2_10Found;
        TextView item2_10ForText = this.tv_game2playPage_item2_10;
        if (item2_10ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
            throw null;
        }
        item2_10ForText.setText(getItemText(2, 10));
        TextView item2_10ForClick = this.tv_game2playPage_item2_10;
        if (item2_10ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
            throw null;
        }
        item2_10ForClick.setOnClickListener(new Game2ChoiceClickListener(14, this));
        View item2_11Found = view.findViewById(R.id.tv_game2playPage_item2_11);
        Intrinsics.checkNotNullExpressionValue(item2_11Found, "root.findViewById<TextVi…v_game2playPage_item2_11)");
        this.tv_game2playPage_item2_11 = (TextView) item2_11Found;
        TextView item2_11ForText = this.tv_game2playPage_item2_11;
        if (item2_11ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
            throw null;
        }
        item2_11ForText.setText(getItemText(2, 11));
        TextView item2_11ForClick = this.tv_game2playPage_item2_11;
        if (item2_11ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
            throw null;
        }
        item2_11ForClick.setOnClickListener(new Game2ChoiceClickListener(15, this));
        View item2_12Found = view.findViewById(R.id.tv_game2playPage_item2_12);
        Intrinsics.checkNotNullExpressionValue(item2_12Found, "root.findViewById<TextVi…v_game2playPage_item2_12)");
        this.tv_game2playPage_item2_12 = (TextView) item2_12Found;
        TextView item2_12ForText = this.tv_game2playPage_item2_12;
        if (item2_12ForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
            throw null;
        }
        item2_12ForText.setText(getItemText(2, 12));
        TextView item2_12ForClick = this.tv_game2playPage_item2_12;
        if (item2_12ForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
            throw null;
        }
        item2_12ForClick.setOnClickListener(new Game2ChoiceClickListener(16, this));
        // RoundTimer receives this fragment, a total of 30000 ms and a tick interval of 1000 ms.
        // CountDownTimer.start() returns the timer itself, so the value checked and stored is the
        // running instance.
        CountDownTimer roundTimer = new RoundTimer(this, 30000L, 1000L).start();
        Intrinsics.checkNotNullExpressionValue(roundTimer, "object : CountDownTimer(…      }\n        }.start()");
        // Kept so that onDestroy can cancel it.
        this.timer = roundTimer;
        // The view returned here is the one the fragment manager attaches; all the view fields set
        // above point into it.
        return view;
    }

    /**
     * Only the superclass work runs here. The view fields are not cleared, and the timer and back
     * callback stay in place until onDestroy, which can come later than the view's teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is read with the same null-check pattern as other fields. When present it is
        // cancelled before the back callback is detached. cancel() drops pending ticks and the
        // finish call, so RoundTimer receives no further onTick or onFinish.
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
        // setEnabled(false) stops the callback handling presses at once. remove() unregisters it
        // from the activity's dispatcher, so later back presses go to the next enabled callback or
        // to the activity's default handling.
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    // Quotes a value for use inside a single-quoted SQL literal
    private static String escapeSql(String value) {
        // Each single quote is doubled, which is how SQL writes a quote inside a '...' literal: a
        // title it's becomes it''s, so the literal advanceStage wraps around the title still ends
        // at its closing quote. Only the quote character is changed. A null title returns null,
        // which StringBuilder.append then writes as the four letters null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * onChoiceSelected calls this once the second group is cleared. It updates the category row's
     * game-2 stage columns only when the session's countCorrect is at least 8 and both
     * getIdentification and getPhoneVerification equal "1". In every other case it returns without
     * creating a DatabaseHelper. The row is chosen by playLv equal to getPlayLevel and title equal
     * to getCategoryMenuTitle, and at most one update runs per call.
     */
    public final void advanceStage() {
        UserSettings configForScore = appConfig;

        if (configForScore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
            throw null;
        } else if (configForScore.getGame2PlayService().countCorrect() >= 8) {
            UserSettings configForIdentification = appConfig;

            if (configForIdentification == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            } else if (configForIdentification.getIdentification().equals("1")) {
                UserSettings configForPhone = appConfig;

                if (configForPhone == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                    throw null;
                } else if (configForPhone.getPhoneVerification().equals("1")) {
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // One new DatabaseHelper on the host activity serves both the read below and,
                    // in whichever branch runs, the single write.
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    // The filter is built as raw text: playLv is followed by getPlayLevel as
                    // returned, and the escaped title goes between single quotes. With level 2 and
                    // title Food the text is playLv = 2 and title = 'Food' with a trailing space.
                    StringBuilder queryBuilder = AppUtils.newBuilder("playLv = ");
                    UserSettings configForLevel = appConfig;

                    if (configForLevel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                        throw null;
                    }

                    queryBuilder.append(configForLevel.getPlayLevel());
                    queryBuilder.append(" and title = '");
                    UserSettings configForTitle = appConfig;

                    if (configForTitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                        throw null;
                    }

                    // escapeSql keeps a quote in the category title from ending the literal early.
                    queryBuilder.append(escapeSql(configForTitle.getCategoryMenuTitle()));
                    queryBuilder.append("' ");

                    // The filter text goes to queryVocCategoriesWithDefaults unchanged, with the
                    // other arguments passed as shown. get(0) needs at least one matching row, and
                    // when several match, only the first one returned decides the branch. The
                    // update below is given the same filter text.
                    List<VocCategory> categories = DatabaseHelper.queryVocCategoriesWithDefaults(databaseHelper, queryBuilder.toString(), null, 0, 6);
                    // This row supplies stageCT and stageOpenGame2, the two limits the branches
                    // below compare with the stage just played.
                    VocCategory vocCategory = categories.get(0);
                    UserSettings configForLog = appConfig;

                    if (configForLog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                        throw null;
                    }

                    // Debug logs of the chosen stage and the category's stageCT, the two numbers
                    // the next comparison uses.
                    Log.d("xxxxx", String.valueOf(configForLog.getCategoryMenuStage()));
                    Log.d("xxxxx stageCT ", String.valueOf(vocCategory.stageCT));

                    UserSettings configForStage = appConfig;
                    if (configForStage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                        throw null;
                    }

                    // Last-stage branch: a chosen stage at or above stageCT sets both
                    // stageOpen_game2 and stageClear_game2 to that stage, so no stage beyond it is
                    // opened. Example: stageCT 5 and stage 5 write 5 and 5. Stage 6 with stageCT 5
                    // writes 6 and 6, since the stage itself, not stageCT, is written.
                    if (configForStage.getCategoryMenuStage() >= vocCategory.stageCT) {
                        UserSettings configForClearedStage = appConfig;
                        if (configForClearedStage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        // currentStage on the shared settings takes the stage just played. Both
                        // writing branches set it before their update; when no update runs it is
                        // left unchanged.
                        configForClearedStage.currentStage = configForClearedStage.getCategoryMenuStage();

                        // The WHERE text repeats the query filter built above, playLv and escaped
                        // title, so the update gets the same condition the row was read with.
                        StringBuilder whereBuilder = AppUtils.newBuilder("playLv = ");
                        UserSettings configForWhereLevel = appConfig;
                        if (configForWhereLevel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        whereBuilder.append(configForWhereLevel.getPlayLevel());
                        whereBuilder.append(" and title = '");
                        UserSettings configForWhereTitle = appConfig;
                        if (configForWhereTitle == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        whereBuilder.append(escapeSql(configForWhereTitle.getCategoryMenuTitle()));
                        whereBuilder.append("' ");

                        String where = whereBuilder.toString();
                        // The SET text is plain assignments. With stage 5 it reads
                        // stageOpen_game2=5 , stageClear_game2=5 with trailing spaces, and
                        // updateVocCategory receives it separately from the WHERE text.
                        StringBuilder changeBuilder = AppUtils.newBuilder("stageOpen_game2=");
                        UserSettings configForOpenStage = appConfig;
                        if (configForOpenStage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        // In this branch both columns receive the same stage number.
                        changeBuilder.append(configForOpenStage.getCategoryMenuStage());
                        changeBuilder.append(" , stageClear_game2=");
                        UserSettings configForClearStage = appConfig;
                        if (configForClearStage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        changeBuilder.append(configForClearStage.getCategoryMenuStage());
                        changeBuilder.append("  ");

                        databaseHelper.updateVocCategory(where, changeBuilder.toString());

                        UserSettings configForClearLog = appConfig;
                        if (configForClearLog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        // Debug logs of the cleared stage, the chosen stage and stageCT after the
                        // write.
                        Log.d("xxxxx stageClear_game2 ", String.valueOf(configForClearLog.currentStage));

                        UserSettings configForStageLog = appConfig;

                        if (configForStageLog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        Log.d("xxxxx stage ", String.valueOf(configForStageLog.getCategoryMenuStage()));
                        Log.d("xxxxx 最後一關 ", String.valueOf(vocCategory.stageCT));
                        // Returning here keeps the regular branch below from also running, where
                        // it could write stageOpen_game2 as stage plus one for the last stage.
                        return;
                    }

                    // Regular branch: progress moves only when the stage already opened for game 2
                    // is not past the stage just played. Example: stageOpenGame2 3 and stage 3
                    // write stageOpen_game2=4 and stageClear_game2=3. Replaying stage 2 with
                    // stageOpenGame2 3 writes nothing, so finishing an earlier stage never lowers
                    // the opened stage.
                    int stageOpen = vocCategory.stageOpenGame2;

                    UserSettings configForStageCheck = appConfig;

                    if (configForStageCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                        throw null;
                    }

                    if (stageOpen <= configForStageCheck.getCategoryMenuStage()) {
                        UserSettings configForClearedStage = appConfig;
                        if (configForClearedStage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        // Same currentStage update as in the last-stage branch, made before this
                        // branch's write.
                        configForClearedStage.currentStage = configForClearedStage.getCategoryMenuStage();

                        UserSettings configForStageRead = appConfig;
                        if (configForStageRead == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        configForStageRead.getCategoryMenuStage();

                        // Built from the same pieces in the same order as the query filter, here
                        // with a plain StringBuilder.
                        StringBuilder whereBuilder = new StringBuilder();

                        whereBuilder.append("playLv = ");
                        UserSettings configForWhereLevel = appConfig;

                        if (configForWhereLevel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        whereBuilder.append(configForWhereLevel.getPlayLevel());
                        whereBuilder.append(" and title = '");
                        UserSettings configForWhereTitle = appConfig;

                        if (configForWhereTitle == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        whereBuilder.append(escapeSql(configForWhereTitle.getCategoryMenuTitle()));

                        whereBuilder.append("' ");

                        String where = whereBuilder.toString();
                        StringBuilder changeBuilder = AppUtils.newBuilder("stageOpen_game2=");
                        UserSettings configForOpenStage = appConfig;
                        if (configForOpenStage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        // Opens the next stage by writing stage plus one to stageOpen_game2, while
                        // stageClear_game2 records the stage just played. With stage 3 the SET
                        // text is stageOpen_game2=4, stageClear_game2=3.
                        changeBuilder.append(configForOpenStage.getCategoryMenuStage() + 1);
                        changeBuilder.append(", stageClear_game2=");
                        UserSettings configForClearStage = appConfig;
                        if (configForClearStage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                            throw null;
                        }

                        // stageClear_game2 gets the stage itself, one less than the opened stage
                        // written before it.
                        changeBuilder.append(configForClearStage.getCategoryMenuStage());
                        changeBuilder.append(' ');

                        // The write happens only inside this branch. When stageOpenGame2 is above
                        // the played stage, the helper is used only for the read.
                        databaseHelper.updateVocCategory(where, changeBuilder.toString());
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
     * resolves the pair by comparing voc.vocab.
     */
    public final void onChoiceSelected(int type, int itemType) {
        // The debug log below reads the tapped position's vocab from firstGroup whatever type is.
        // An itemType outside 1..12 throws IndexOutOfBoundsException there, before any session
        // state changes.
        UserSettings configForLog = appConfig;
        if (configForLog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
            throw null;
        }
        Log.d("xxxxx", String.valueOf(configForLog.getGame2PlayService().getFirstGroup().get(itemType - 1).voc.vocab));

        UserSettings configForPlay = appConfig;
        if (configForPlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
            throw null;
        }
        // The session is fetched once, and every state change below is made on this object. The
        // visibility pass after the pick step reads the session again through appConfig.
        GameSession game2PlayService = configForPlay.getGame2PlayService();
        UserSettings configForSound = appConfig;
        if (configForSound == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
            throw null;
        }
        // The sound setting is read up front but used only when a pair turns out wrong.
        boolean hasSound = configForSound.getHasSound();
        // Converts the 1-based position to a list index: position 1 is index 0, position 12 is
        // index 11.
        int onSelected = itemType - 1;
        // round is copied before any change, so the branch taken depends on the state left by the
        // previous tap, even though the branches rewrite game2PlayService.round.
        int round = game2PlayService.round;

        // 1: first card of a pair picked, 2: pair resolved, 3: first group cleared, 4: second group cleared
        int outcome;
        // The labeled block sets outcome on every path. Each break pick carries 2, 3 or 4, and
        // running off the end of the block after a card becomes the waiting one gives 1. The
        // screen is updated after the block, from outcome alone.
        pick:
        {
            // type 1 uses firstGroup; every other type, not only 2, uses secondGroup. The else
            // branch below repeats these steps on secondGroup.
            if (type == 1) {
                List<VocabCard> waitingGroup;
                if (round == 1) {
                    List<VocabCard> selectGroup = game2PlayService.firstGroup;
                    if (selectGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                        throw null;
                    }
                    // First tap of a pair: the card is marked with onSelected("Y") and becomes the
                    // waiting card at the end of the block. The border drawn on screen comes from
                    // refreshItemBackgrounds(type, itemType), not from this mark.
                    selectGroup.get(onSelected).onSelected("Y");
                    waitingGroup = game2PlayService.firstGroup;
                    if (waitingGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                        throw null;
                    }
                } else {
                    // notes holds the waiting card's language, stored when that card was picked.
                    // Comparing it with the tapped card's language decides between resolving a
                    // pair and replacing the waiting card.
                    String waitingLanguage = game2PlayService.notes;
                    List<VocabCard> languageGroup = game2PlayService.firstGroup;
                    if (languageGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                        throw null;
                    }
                    // A different language resolves the pair. The same language, including a
                    // second tap on the waiting card itself, falls to the reselect code further
                    // down and keeps round at 2.
                    if (!waitingLanguage.equals(languageGroup.get(onSelected).language)) {
                        List<VocabCard> tappedVocGroup = game2PlayService.firstGroup;
                        if (tappedVocGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                            throw null;
                        }
                        String tappedVocab = tappedVocGroup.get(onSelected).voc.vocab;
                        List<VocabCard> waitingVocGroup = game2PlayService.firstGroup;
                        if (waitingVocGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                            throw null;
                        }
                        // selectedIndex is only valid here because round 2 is set only together
                        // with selectedIndex and notes. A match needs the two cards to share the
                        // same voc.vocab, one shown as the word and one as the translation.
                        if (tappedVocab.equals(waitingVocGroup.get(game2PlayService.selectedIndex).voc.vocab)) {
                            // Match: both cards get correct "Y", which hides them in the
                            // visibility pass and counts toward the 12 checked below.
                            List<VocabCard> tappedCorrectGroup = game2PlayService.firstGroup;
                            if (tappedCorrectGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            tappedCorrectGroup.get(onSelected).correct = "Y";
                            List<VocabCard> waitingCorrectGroup = game2PlayService.firstGroup;
                            if (waitingCorrectGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            waitingCorrectGroup.get(game2PlayService.selectedIndex).correct = "Y";
                            List<VocabCard> tappedCardGroup = game2PlayService.firstGroup;
                            if (tappedCardGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            VocabCard tappedCard = tappedCardGroup.get(onSelected);
                            List<VocabCard> tappedAnswerGroup = game2PlayService.firstGroup;
                            if (tappedAnswerGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            String tappedAnswer;
                            // tappedAnswer "" means this card was never in a wrong pair, so a first-try
                            // match records "Y". A card already marked "N" by an earlier wrong
                            // pair keeps "N", so a later match does not erase the miss.
                            if (Intrinsics.areEqual(tappedAnswerGroup.get(onSelected).answer, "")) {
                                tappedAnswer = "Y";
                            } else {
                                List<VocabCard> keptAnswerGroup = game2PlayService.firstGroup;
                                if (keptAnswerGroup == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                    throw null;
                                }
                                tappedAnswer = keptAnswerGroup.get(onSelected).answer;
                            }
                            // setAnswer writes the kept or first-try answer to the tapped card,
                            // and the waiting card gets the same treatment just below. Example: a
                            // card that was in one wrong pair and is now matched keeps "N", while
                            // its partner, never wrong before, gets "Y".
                            tappedCard.setAnswer(tappedAnswer);
                            List<VocabCard> waitingCardGroup = game2PlayService.firstGroup;
                            if (waitingCardGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            VocabCard waitingCard = waitingCardGroup.get(game2PlayService.selectedIndex);
                            List<VocabCard> waitingAnswerGroup = game2PlayService.firstGroup;
                            if (waitingAnswerGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            String waitingAnswer;
                            if (Intrinsics.areEqual(waitingAnswerGroup.get(game2PlayService.selectedIndex).answer, "")) {
                                waitingAnswer = "Y";
                            } else {
                                List<VocabCard> keptWaitingAnswerGroup = game2PlayService.firstGroup;
                                if (keptWaitingAnswerGroup == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                    throw null;
                                }
                                waitingAnswer = keptWaitingAnswerGroup.get(game2PlayService.selectedIndex).answer;
                            }
                            waitingCard.setAnswer(waitingAnswer);
                            List<VocabCard> tappedLogGroup = game2PlayService.firstGroup;
                            if (tappedLogGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            // Debug logs of both cards' answers after the match.
                            Log.d("xxxx idx", tappedLogGroup.get(onSelected).answer);
                            List<VocabCard> waitingLogGroup = game2PlayService.firstGroup;
                            if (waitingLogGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            Log.d("xxxx idx", waitingLogGroup.get(game2PlayService.selectedIndex).answer);
                            // The three two-tap fields are reset together: round 1, no waiting
                            // index (-1) and empty notes. The next tap in either group starts a
                            // new pair.
                            game2PlayService.round = 1;
                            game2PlayService.selectedIndex = -1;
                            game2PlayService.notes = "";
                            List<VocabCard> countGroup = game2PlayService.firstGroup;
                            if (countGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                                throw null;
                            }
                            // Counts matched cards in this group only, calling equals on correct,
                            // so no card may have a null correct. Example: after the sixth
                            // matching pair all 12 cards are "Y" and the count is 12, giving
                            // outcome 3; after the fifth it is 10, giving outcome 2.
                            int correctCount = 0;
                            for (VocabCard card : countGroup) {
                                if (card.correct.equals("Y")) {
                                    correctCount++;
                                }
                            }
                            // With 12 cards in the group, a count of 12 means every card is
                            // matched.
                            if (correctCount >= 12) {
                                outcome = 3;
                                break pick;
                            }
                            outcome = 2;
                            break pick;
                        }
                        // No match: the two cards, in different languages, do not share the same
                        // voc.vocab, and the code below records the miss.
                        List<VocabCard> tappedWrongGroup = game2PlayService.firstGroup;
                        if (tappedWrongGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                            throw null;
                        }
                        // A wrong pair marks both cards "N" whatever their earlier tappedAnswer. This is
                        // what the match path above checks later to keep the miss.
                        tappedWrongGroup.get(onSelected).answer = "N";
                        List<VocabCard> waitingWrongGroup = game2PlayService.firstGroup;
                        if (waitingWrongGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                            throw null;
                        }
                        waitingWrongGroup.get(game2PlayService.selectedIndex).answer = "N";
                        // The two-tap state is reset as on a match. After a wrong pair neither
                        // card is waiting, and the next tap starts a new pair with round 1.
                        game2PlayService.round = 1;
                        game2PlayService.selectedIndex = -1;
                        game2PlayService.notes = "";
                        // context comes from the session, and its null check runs before hasSound
                        // is tested. A session without a context therefore throws here even when
                        // sound is off.
                        Context context = game2PlayService.context;
                        if (context == null) {
                            Intrinsics.checkNotNullParameter(context, "context");
                            throw null;
                        }
                        // With sound off the outcome is still 2; only the sound is skipped.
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
                        // load returns a sound id at once while loading continues in the
                        // background. SoundPool can't play a sound before its load completes, so
                        // playback is left to SoundStartListener, which is called when loading
                        // finishes. The id is stored in soundIdRef before the listener is
                        // attached.
                        soundIdRef.element = pool.load(context, R.raw.sound_ng, 1);
                        SoundPool loadingPool = (SoundPool) soundPoolRef.element;
                        loadingPool.setOnLoadCompleteListener(new SoundStartListener(soundPoolRef, soundIdRef));
                        outcome = 2;
                        break pick;
                    }
                    // Same-language tap: every card in the group has its mark cleared with
                    // onSelected(""), then the tapped card is marked, so right after this only the
                    // tapped card in this group is marked. Example: waiting card at index 2 with
                    // language "en" and a tap on index 5 with language "en" moves the wait to
                    // index 5.
                    List<VocabCard> clearGroup = game2PlayService.firstGroup;
                    if (clearGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                        throw null;
                    }
                    for (VocabCard card : clearGroup) {
                        card.onSelected("");
                    }
                    List<VocabCard> reselectGroup = game2PlayService.firstGroup;
                    if (reselectGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                        throw null;
                    }
                    reselectGroup.get(onSelected).onSelected("Y");
                    waitingGroup = game2PlayService.firstGroup;
                    if (waitingGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                        throw null;
                    }
                }
                // The first-tap and reselect paths both end here: the tapped card becomes the
                // waiting card, its language goes to notes, its index to selectedIndex, and round
                // moves to 2.
                game2PlayService.notes = waitingGroup.get(onSelected).language;
                game2PlayService.selectedIndex = onSelected;
                game2PlayService.round = 2;
            } else {
                // Second-group branch: the same steps on secondGroup, except that clearing the
                // group gives outcome 4 instead of 3.
                List<VocabCard> waitingGroup;
                if (round == 1) {
                    List<VocabCard> selectGroup = game2PlayService.secondGroup;
                    if (selectGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                    selectGroup.get(onSelected).onSelected("Y");
                    waitingGroup = game2PlayService.secondGroup;
                    if (waitingGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                } else {
                    String waitingLanguage = game2PlayService.notes;
                    List<VocabCard> languageGroup = game2PlayService.secondGroup;
                    if (languageGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                    if (!waitingLanguage.equals(languageGroup.get(onSelected).language)) {
                        List<VocabCard> tappedVocGroup = game2PlayService.secondGroup;
                        if (tappedVocGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                            throw null;
                        }
                        String tappedVocab = tappedVocGroup.get(onSelected).voc.vocab;
                        List<VocabCard> waitingVocGroup = game2PlayService.secondGroup;
                        if (waitingVocGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                            throw null;
                        }
                        // A match needs an equal voc.vocab across the two languages.
                        if (tappedVocab.equals(waitingVocGroup.get(game2PlayService.selectedIndex).voc.vocab)) {
                            // As in the first group, a match marks both cards correct, and the
                            // answer rule below keeps an earlier "N".
                            List<VocabCard> tappedCorrectGroup = game2PlayService.secondGroup;
                            if (tappedCorrectGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            tappedCorrectGroup.get(onSelected).correct = "Y";
                            List<VocabCard> waitingCorrectGroup = game2PlayService.secondGroup;
                            if (waitingCorrectGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            waitingCorrectGroup.get(game2PlayService.selectedIndex).correct = "Y";
                            List<VocabCard> tappedCardGroup = game2PlayService.secondGroup;
                            if (tappedCardGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            VocabCard tappedCard = tappedCardGroup.get(onSelected);
                            List<VocabCard> tappedAnswerGroup = game2PlayService.secondGroup;
                            if (tappedAnswerGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            String tappedAnswer;
                            if (Intrinsics.areEqual(tappedAnswerGroup.get(onSelected).answer, "")) {
                                tappedAnswer = "Y";
                            } else {
                                List<VocabCard> keptAnswerGroup = game2PlayService.secondGroup;
                                if (keptAnswerGroup == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                    throw null;
                                }
                                tappedAnswer = keptAnswerGroup.get(onSelected).answer;
                            }
                            tappedCard.setAnswer(tappedAnswer);
                            List<VocabCard> waitingCardGroup = game2PlayService.secondGroup;
                            if (waitingCardGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            VocabCard waitingCard = waitingCardGroup.get(game2PlayService.selectedIndex);
                            List<VocabCard> waitingAnswerGroup = game2PlayService.secondGroup;
                            if (waitingAnswerGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            String waitingAnswer;
                            if (Intrinsics.areEqual(waitingAnswerGroup.get(game2PlayService.selectedIndex).answer, "")) {
                                waitingAnswer = "Y";
                            } else {
                                List<VocabCard> keptWaitingAnswerGroup = game2PlayService.secondGroup;
                                if (keptWaitingAnswerGroup == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                    throw null;
                                }
                                waitingAnswer = keptWaitingAnswerGroup.get(game2PlayService.selectedIndex).answer;
                            }
                            waitingCard.setAnswer(waitingAnswer);
                            List<VocabCard> tappedLogGroup = game2PlayService.secondGroup;
                            if (tappedLogGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            Log.d("xxxx idx", tappedLogGroup.get(onSelected).answer);
                            List<VocabCard> waitingLogGroup = game2PlayService.secondGroup;
                            if (waitingLogGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            Log.d("xxxx idx", waitingLogGroup.get(game2PlayService.selectedIndex).answer);
                            game2PlayService.round = 1;
                            game2PlayService.selectedIndex = -1;
                            game2PlayService.notes = "";
                            List<VocabCard> countGroup = game2PlayService.secondGroup;
                            if (countGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                                throw null;
                            }
                            int correctCount = 0;
                            for (VocabCard card : countGroup) {
                                if (card.correct.equals("Y")) {
                                    correctCount++;
                                }
                            }
                            if (correctCount >= 12) {
                                // Outcome 4 ends the round: this group is the last one, so the
                                // result is saved and the screen is left.
                                outcome = 4;
                                break pick;
                            }
                            outcome = 2;
                            break pick;
                        }
                        List<VocabCard> tappedWrongGroup = game2PlayService.secondGroup;
                        if (tappedWrongGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                            throw null;
                        }
                        tappedWrongGroup.get(onSelected).answer = "N";
                        List<VocabCard> waitingWrongGroup = game2PlayService.secondGroup;
                        if (waitingWrongGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                            throw null;
                        }
                        waitingWrongGroup.get(game2PlayService.selectedIndex).answer = "N";
                        game2PlayService.round = 1;
                        game2PlayService.selectedIndex = -1;
                        game2PlayService.notes = "";
                        Context context = game2PlayService.context;
                        if (context == null) {
                            Intrinsics.checkNotNullParameter(context, "context");
                            throw null;
                        }
                        if (!hasSound) {
                            outcome = 2;
                            break pick;
                        }
                        // Same one-stream SoundPool and SoundStartListener hand-off as for a wrong
                        // pair in the first group.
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
                    List<VocabCard> clearGroup = game2PlayService.secondGroup;
                    if (clearGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                    // Same reselect as in the first group: clear every mark in secondGroup, then
                    // mark only the tapped card.
                    for (VocabCard card : clearGroup) {
                        card.onSelected("");
                    }
                    List<VocabCard> reselectGroup = game2PlayService.secondGroup;
                    if (reselectGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                    reselectGroup.get(onSelected).onSelected("Y");
                    waitingGroup = game2PlayService.secondGroup;
                    if (waitingGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                }
                // The tapped second-group card becomes the waiting card; from here selectedIndex
                // is an index into secondGroup.
                game2PlayService.notes = waitingGroup.get(onSelected).language;
                game2PlayService.selectedIndex = onSelected;
                game2PlayService.round = 2;
            }
            outcome = 1;
        }

        // Outcome 1: only the tapped card gets the border and the other 23 cards are drawn plain,
        // so a previous waiting card loses its border on a reselect.
        if (outcome == 1) {
            refreshItemBackgrounds(type, itemType);
        } else if (outcome == 2) {
            // Outcome 2: (0, 0) matches no card, so every border is cleared. Then all 24 cards
            // take their visibility from their correct flag, and the counter is rewritten.
            refreshItemBackgrounds(0, 0);
            TextView item1_1View = this.tv_game2playPage_item1_1;
            if (item1_1View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
                throw null;
            }
            UserSettings configForItem1_1 = appConfig;
            if (configForItem1_1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // INVISIBLE rather than GONE keeps a matched card's space in the layout, so the
            // remaining cards stay where they were. A card not yet matched is set VISIBLE again.
            // Position N reads index N - 1, the same card getItemText used for its text.
            item1_1View.setVisibility(configForItem1_1.getGame2PlayService().getFirstGroup().get(0).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_2View = this.tv_game2playPage_item1_2;
            if (item1_2View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
                throw null;
            }
            UserSettings configForItem1_2 = appConfig;
            if (configForItem1_2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_2View.setVisibility(configForItem1_2.getGame2PlayService().getFirstGroup().get(1).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_3View = this.tv_game2playPage_item1_3;
            if (item1_3View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
                throw null;
            }
            UserSettings configForItem1_3 = appConfig;
            if (configForItem1_3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_3View.setVisibility(configForItem1_3.getGame2PlayService().getFirstGroup().get(2).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_4View = this.tv_game2playPage_item1_4;
            if (item1_4View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
                throw null;
            }
            UserSettings configForItem1_4 = appConfig;
            if (configForItem1_4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_4View.setVisibility(configForItem1_4.getGame2PlayService().getFirstGroup().get(3).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_5View = this.tv_game2playPage_item1_5;
            if (item1_5View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
                throw null;
            }
            UserSettings configForItem1_5 = appConfig;
            if (configForItem1_5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_5View.setVisibility(configForItem1_5.getGame2PlayService().getFirstGroup().get(4).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_6View = this.tv_game2playPage_item1_6;
            if (item1_6View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
                throw null;
            }
            UserSettings configForItem1_6 = appConfig;
            if (configForItem1_6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_6View.setVisibility(configForItem1_6.getGame2PlayService().getFirstGroup().get(5).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_7View = this.tv_game2playPage_item1_7;
            if (item1_7View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
                throw null;
            }
            UserSettings configForItem1_7 = appConfig;
            if (configForItem1_7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_7View.setVisibility(configForItem1_7.getGame2PlayService().getFirstGroup().get(6).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_8View = this.tv_game2playPage_item1_8;
            if (item1_8View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
                throw null;
            }
            UserSettings configForItem1_8 = appConfig;
            if (configForItem1_8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_8View.setVisibility(configForItem1_8.getGame2PlayService().getFirstGroup().get(7).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_9View = this.tv_game2playPage_item1_9;
            if (item1_9View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
                throw null;
            }
            UserSettings configForItem1_9 = appConfig;
            if (configForItem1_9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_9View.setVisibility(configForItem1_9.getGame2PlayService().getFirstGroup().get(8).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_10View = this.tv_game2playPage_item1_10;
            if (item1_10View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
                throw null;
            }
            UserSettings configForItem1_10 = appConfig;
            if (configForItem1_10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_10View.setVisibility(configForItem1_10.getGame2PlayService().getFirstGroup().get(9).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_11View = this.tv_game2playPage_item1_11;
            if (item1_11View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
                throw null;
            }
            UserSettings configForItem1_11 = appConfig;
            if (configForItem1_11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_11View.setVisibility(configForItem1_11.getGame2PlayService().getFirstGroup().get(10).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item1_12View = this.tv_game2playPage_item1_12;
            if (item1_12View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
                throw null;
            }
            UserSettings configForItem1_12 = appConfig;
            if (configForItem1_12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item1_12View.setVisibility(configForItem1_12.getGame2PlayService().getFirstGroup().get(11).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            // The second-group cards are refreshed too on every resolved pair, whichever group it
            // was in, so both groups' visibility is rewritten from the session each time.
            TextView item2_1View = this.tv_game2playPage_item2_1;
            if (item2_1View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
                throw null;
            }
            UserSettings configForItem2_1 = appConfig;
            if (configForItem2_1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_1View.setVisibility(configForItem2_1.getGame2PlayService().getSecondGroup().get(0).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_2View = this.tv_game2playPage_item2_2;
            if (item2_2View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
                throw null;
            }
            UserSettings configForItem2_2 = appConfig;
            if (configForItem2_2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_2View.setVisibility(configForItem2_2.getGame2PlayService().getSecondGroup().get(1).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_3View = this.tv_game2playPage_item2_3;
            if (item2_3View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
                throw null;
            }
            UserSettings configForItem2_3 = appConfig;
            if (configForItem2_3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_3View.setVisibility(configForItem2_3.getGame2PlayService().getSecondGroup().get(2).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_4View = this.tv_game2playPage_item2_4;
            if (item2_4View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
                throw null;
            }
            UserSettings configForItem2_4 = appConfig;
            if (configForItem2_4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_4View.setVisibility(configForItem2_4.getGame2PlayService().getSecondGroup().get(3).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_5View = this.tv_game2playPage_item2_5;
            if (item2_5View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
                throw null;
            }
            UserSettings configForItem2_5 = appConfig;
            if (configForItem2_5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_5View.setVisibility(configForItem2_5.getGame2PlayService().getSecondGroup().get(4).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_6View = this.tv_game2playPage_item2_6;
            if (item2_6View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
                throw null;
            }
            UserSettings configForItem2_6 = appConfig;
            if (configForItem2_6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_6View.setVisibility(configForItem2_6.getGame2PlayService().getSecondGroup().get(5).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_7View = this.tv_game2playPage_item2_7;
            if (item2_7View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
                throw null;
            }
            UserSettings configForItem2_7 = appConfig;
            if (configForItem2_7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_7View.setVisibility(configForItem2_7.getGame2PlayService().getSecondGroup().get(6).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_8View = this.tv_game2playPage_item2_8;
            if (item2_8View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
                throw null;
            }
            UserSettings configForItem2_8 = appConfig;
            if (configForItem2_8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_8View.setVisibility(configForItem2_8.getGame2PlayService().getSecondGroup().get(7).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_9View = this.tv_game2playPage_item2_9;
            if (item2_9View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
                throw null;
            }
            UserSettings configForItem2_9 = appConfig;
            if (configForItem2_9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_9View.setVisibility(configForItem2_9.getGame2PlayService().getSecondGroup().get(8).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_10View = this.tv_game2playPage_item2_10;
            if (item2_10View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
                throw null;
            }
            UserSettings configForItem2_10 = appConfig;
            if (configForItem2_10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_10View.setVisibility(configForItem2_10.getGame2PlayService().getSecondGroup().get(9).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_11View = this.tv_game2playPage_item2_11;
            if (item2_11View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
                throw null;
            }
            UserSettings configForItem2_11 = appConfig;
            if (configForItem2_11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_11View.setVisibility(configForItem2_11.getGame2PlayService().getSecondGroup().get(10).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            TextView item2_12View = this.tv_game2playPage_item2_12;
            if (item2_12View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
                throw null;
            }
            UserSettings configForItem2_12 = appConfig;
            if (configForItem2_12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            item2_12View.setVisibility(configForItem2_12.getGame2PlayService().getSecondGroup().get(11).correct.equals("Y") ? View.INVISIBLE : View.VISIBLE);
            UserSettings configForCount = appConfig;
            if (configForCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // countCorrect comes from the session; if it returns 6 the counter reads 6/12.
            int countCorrect = configForCount.getGame2PlayService().countCorrect();
            TextView qIndexView = this.tv_game2playPage_qindex;
            if (qIndexView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_qindex");
                throw null;
            }
            qIndexView.setText(countCorrect + "/12");
        } else if (outcome == 3) {
            UserSettings configForCount = appConfig;
            if (configForCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            int countCorrect = configForCount.getGame2PlayService().countCorrect();
            TextView qIndexView = this.tv_game2playPage_qindex;
            if (qIndexView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_qindex");
                throw null;
            }
            qIndexView.setText(countCorrect + "/12");
            UserSettings configForSessionCheck = this.appConfig;
            if (configForSessionCheck == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // Only checks that the session is present, throwing NullPointerException if not; the
            // returned value is not used further.
            Objects.requireNonNull(configForSessionCheck.getGame2PlayService());
            ConstraintLayout page1View = this.cl_game2playPage_page1;
            if (page1View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page1");
                throw null;
            }
            // page1 goes GONE and page2 VISIBLE; this is the only place the two pages swap.
            page1View.setVisibility(View.GONE);
            ConstraintLayout page2View = this.cl_game2playPage_page2;
            if (page2View == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cl_game2playPage_page2");
                throw null;
            }
            page2View.setVisibility(View.VISIBLE);
        } else if (outcome == 4) {
            // Outcome 4 runs in a fixed order: save the result, store the accuracy, write stage
            // progress, mergeGroups, refresh statuses, then navigate. advanceStage therefore reads
            // countCorrect after saveResult and computeAccuracy and before mergeGroups runs on the
            // session.
            UserSettings configForSession = appConfig;
            if (configForSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            GameSession playedSession = configForSession.getGame2PlayService();
            UserSettings configForIdentification = this.appConfig;
            if (configForIdentification == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            String identification = configForIdentification.getIdentification();
            UserSettings configForPhone = appConfig;
            if (configForPhone == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            String phoneVerification = configForPhone.getPhoneVerification();
            UserSettings configForToken = appConfig;
            if (configForToken == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // saveResult gets the identification, phone verification and token strings from
            // settings; what it does with them lies in GameSession.
            playedSession.saveResult(identification, phoneVerification, configForToken.getToken());
            UserSettings configForPercent = appConfig;
            if (configForPercent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            GameSession accuracySession = configForPercent.getGame2PlayService();
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The accuracy is computed with the activity as its context argument and stored on the
            // shared settings, the same instance the final fragment receives below.
            configForPercent.setGame2FinishPercent(accuracySession.computeAccuracy(activity));
            // advanceStage applies its own checks to decide whether anything is written to the
            // category row.
            advanceStage();

            UserSettings configForMerge = appConfig;
            if (configForMerge == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // mergeGroups runs only after saveResult, computeAccuracy and advanceStage have read
            // the session.
            configForMerge.getGame2PlayService().mergeGroups();
            UserSettings configForStatuses = appConfig;
            if (configForStatuses == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            FragmentActivity statusesActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(statusesActivity, "requireActivity()");
            // refreshGameStatuses runs after advanceStage's possible database write, with the
            // activity passed in.
            configForStatuses.refreshGameStatuses(statusesActivity);
            Game2FinalFragment game2FinalFragment = new Game2FinalFragment();

            UserSettings configForFinal = appConfig;
            if (configForFinal == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // The final fragment gets the same UserSettings instance, so it can reach this round's
            // session and the stored percent.
            game2FinalFragment.setAppConfig(configForFinal);
            FragmentActivity hostActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
            // The replace has no addToBackStack, so this transaction can't be popped back to the
            // play page. The removed fragment then reaches onDestroy, which cancels the timer and
            // detaches the back callback.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, game2FinalFragment);
            // commit() schedules the transaction to run later on the main thread instead of at
            // once. A commit after the activity has saved its state throws IllegalStateException.
            transaction.commit();
        }
    }

    /**
     * Must be called before the view is built. A null argument makes checkNotNullParameter throw
     * instead of being stored, so appConfig is null only before the first call.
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
     * Redraws all 24 card backgrounds: game2_item_border on the one card whose group and 1-based
     * position equal type and itemType, game2_item on every other. Example: (2, 5) borders only
     * tv_game2playPage_item2_5, and (0, 0) borders none. A second-group card is bordered only for
     * type 2, while onChoiceSelected treats any type other than 1 as the second group.
     */
    public final void refreshItemBackgrounds(int type, int itemType) {
        TextView item1_1View = this.tv_game2playPage_item1_1;
        if (item1_1View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_1");
            throw null;
        }
        // Resources.getDrawable with a null theme loads the drawable without theme attributes.
        // getResources needs the fragment attached to a context and throws IllegalStateException
        // otherwise.
        item1_1View.setBackground(getResources().getDrawable(type == 1 && itemType == 1 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_2View = this.tv_game2playPage_item1_2;
        if (item1_2View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_2");
            throw null;
        }
        item1_2View.setBackground(getResources().getDrawable(type == 1 && itemType == 2 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_3View = this.tv_game2playPage_item1_3;
        if (item1_3View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_3");
            throw null;
        }
        item1_3View.setBackground(getResources().getDrawable(type == 1 && itemType == 3 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_4View = this.tv_game2playPage_item1_4;
        if (item1_4View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_4");
            throw null;
        }
        item1_4View.setBackground(getResources().getDrawable(type == 1 && itemType == 4 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_5View = this.tv_game2playPage_item1_5;
        if (item1_5View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_5");
            throw null;
        }
        item1_5View.setBackground(getResources().getDrawable(type == 1 && itemType == 5 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_6View = this.tv_game2playPage_item1_6;
        if (item1_6View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_6");
            throw null;
        }
        item1_6View.setBackground(getResources().getDrawable(type == 1 && itemType == 6 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_7View = this.tv_game2playPage_item1_7;
        if (item1_7View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_7");
            throw null;
        }
        item1_7View.setBackground(getResources().getDrawable(type == 1 && itemType == 7 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_8View = this.tv_game2playPage_item1_8;
        if (item1_8View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_8");
            throw null;
        }
        item1_8View.setBackground(getResources().getDrawable(type == 1 && itemType == 8 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_9View = this.tv_game2playPage_item1_9;
        if (item1_9View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_9");
            throw null;
        }
        item1_9View.setBackground(getResources().getDrawable(type == 1 && itemType == 9 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_10View = this.tv_game2playPage_item1_10;
        if (item1_10View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_10");
            throw null;
        }
        item1_10View.setBackground(getResources().getDrawable(type == 1 && itemType == 10 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_11View = this.tv_game2playPage_item1_11;
        if (item1_11View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_11");
            throw null;
        }
        item1_11View.setBackground(getResources().getDrawable(type == 1 && itemType == 11 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item1_12View = this.tv_game2playPage_item1_12;
        if (item1_12View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item1_12");
            throw null;
        }
        item1_12View.setBackground(getResources().getDrawable(type == 1 && itemType == 12 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        // The second-group cards follow the same rule, checked against type 2.
        TextView item2_1View = this.tv_game2playPage_item2_1;
        if (item2_1View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_1");
            throw null;
        }
        item2_1View.setBackground(getResources().getDrawable(type == 2 && itemType == 1 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_2View = this.tv_game2playPage_item2_2;
        if (item2_2View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_2");
            throw null;
        }
        item2_2View.setBackground(getResources().getDrawable(type == 2 && itemType == 2 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_3View = this.tv_game2playPage_item2_3;
        if (item2_3View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_3");
            throw null;
        }
        item2_3View.setBackground(getResources().getDrawable(type == 2 && itemType == 3 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_4View = this.tv_game2playPage_item2_4;
        if (item2_4View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_4");
            throw null;
        }
        item2_4View.setBackground(getResources().getDrawable(type == 2 && itemType == 4 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_5View = this.tv_game2playPage_item2_5;
        if (item2_5View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_5");
            throw null;
        }
        item2_5View.setBackground(getResources().getDrawable(type == 2 && itemType == 5 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_6View = this.tv_game2playPage_item2_6;
        if (item2_6View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_6");
            throw null;
        }
        item2_6View.setBackground(getResources().getDrawable(type == 2 && itemType == 6 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_7View = this.tv_game2playPage_item2_7;
        if (item2_7View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_7");
            throw null;
        }
        item2_7View.setBackground(getResources().getDrawable(type == 2 && itemType == 7 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_8View = this.tv_game2playPage_item2_8;
        if (item2_8View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_8");
            throw null;
        }
        item2_8View.setBackground(getResources().getDrawable(type == 2 && itemType == 8 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_9View = this.tv_game2playPage_item2_9;
        if (item2_9View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_9");
            throw null;
        }
        item2_9View.setBackground(getResources().getDrawable(type == 2 && itemType == 9 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_10View = this.tv_game2playPage_item2_10;
        if (item2_10View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_10");
            throw null;
        }
        item2_10View.setBackground(getResources().getDrawable(type == 2 && itemType == 10 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_11View = this.tv_game2playPage_item2_11;
        if (item2_11View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_11");
            throw null;
        }
        item2_11View.setBackground(getResources().getDrawable(type == 2 && itemType == 11 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
        TextView item2_12View = this.tv_game2playPage_item2_12;
        if (item2_12View == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_game2playPage_item2_12");
            throw null;
        }
        item2_12View.setBackground(getResources().getDrawable(type == 2 && itemType == 12 ? R.drawable.game2_item_border : R.drawable.game2_item, null));
    }

    /**
     * Returns the text for a card. group 1 reads the first group and any other value reads the
     * second. index is 1-based, 1..12. A card whose language is "en" shows voc.vocab. Any other
     * language, including an empty one, shows voc.vocabChi. A pair is therefore one VocData
     * shown both ways.
     */
    public final String getItemText(int group, int index) {
        VocData vocData;
        String logLine;
        String text;

        // Both branches pick the text the same way; only the list read differs.
        if (group == 1) {
            UserSettings configForVoc = appConfig;
            if (configForVoc == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // index - 1 turns the 1-based position into the list index, so position 1 reads
            // element 0; index 0 or 13 throws IndexOutOfBoundsException.
            vocData = configForVoc.getGame2PlayService().getFirstGroup().get(index - 1).voc;
            UserSettings configForLanguage = appConfig;
            if (configForLanguage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            // The check is an exact equals("en"), so a value such as "EN" also shows vocabChi, and
            // a null language throws NullPointerException.
            if (!configForLanguage.getGame2PlayService().getFirstGroup().get(index - 1).language.equals("en")) {
                // The log line joins group, index and the shown text with spaces, such as 1 3
                // followed by the text.
                logLine = "" + group + ' ' + index + ' ' + vocData.vocabChi;
                text = vocData.vocabChi;
            } else {
                logLine = "" + group + ' ' + index + ' ' + vocData.vocab;
                text = vocData.vocab;
            }
        } else {
            UserSettings configForVoc = appConfig;
            if (configForVoc == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            vocData = configForVoc.getGame2PlayService().getSecondGroup().get(index - 1).voc;
            UserSettings configForLanguage = appConfig;
            if (configForLanguage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            if (!configForLanguage.getGame2PlayService().getSecondGroup().get(index - 1).language.equals("en")) {
                logLine = "" + group + ' ' + index + ' ' + vocData.vocabChi;
                text = vocData.vocabChi;
            } else {
                logLine = "" + group + ' ' + index + ' ' + vocData.vocab;
                text = vocData.vocab;
            }
        }

        // One debug line per call, so building the view logs all 24 card texts.
        Log.d("xxxxx", logLine);
        return text;
    }

    /**
     * Returns the settings, or throws UninitializedPropertyAccessException when setAppConfig has
     * not been called; unlike the public field, it never yields null.
     */
    public final UserSettings getAppConfig() {
        UserSettings userSettings = appConfig;

        if (userSettings != null) {
            return userSettings;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
            throw null;
        }
    }
}
