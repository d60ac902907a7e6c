/*
 * Shows the review screen for a single vocabulary entry. onCreateView reads the row whose id
 * equals vocId from the database and fills a fixed layout with the word, its vocabKK text and
 * seven numbered meaning groups. It also wires each clickable icon to a VocActionListener carrying
 * a distinct code and this fragment. A TextToSpeech engine is created together with the view,
 * tuned asynchronously in its init callback and shut down in onDestroyView. The system back button
 * leads to navigateBack, which replaces the main content with a game fragment chosen by fromGame
 * and hands appConfig on.
 */
package app.game.stage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;

import java.util.Locale;

import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.stage2.ReviewFragment;
import app.game.GameFinalFragment;
import app.game.widget.SpeechHelper;
import app.game.widget.UserSettings;
import app.util.AppUtils;
import unnamed.VocActionListener;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one vocabulary entry, loaded by vocId, with up to seven meaning groups, speech playback
 * and a way back to the game screen named by fromGame. Set vocId and appConfig before the view is
 * created.
 */
public final class VocReviewFragment extends Fragment {
    /**
     * Never read while the view is built; navigateBack and getAppConfig throw if it is still unset
     * when they run.
     */
    public UserSettings appConfig;
    /**
     * Read only inside onCreateView, where it becomes the id in the query's where clause, so it
     * must hold its final value before the view is created.
     */
    public int vocId;
    /**
     * Filled from the first query result in onCreateView; until then getVocData throws instead of
     * returning null.
     */
    public VocData vocData;
    /**
     * Created anew on each onCreateView; its tts engine is shut down in onDestroyView, so one
     * helper lives exactly as long as one view.
     */
    public SpeechHelper ttsService;
    /**
     * Kept as a field so the label can be referred to after onCreateView; it gets its click
     * listener with code 2.
     */
    public TextView collectView;
    /**
     * Compared against "game1" to "game4" in navigateBack; any other value makes navigateBack
     * return without changing the screen.
     */
    public String fromGame = "game1";
    /**
     * Created enabled, so once it is registered in onCreateView the system back press goes to
     * navigateBack instead of the activity's default handling.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            VocReviewFragment.this.navigateBack();
        }
    };

    /**
     * Adds nothing to the base behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // checkNotNullParameter throws for a null inflater, so the following throw is never
        // reached and the method never proceeds with null.
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // The progress dialog is a static shared through UserSettings; if one is still on screen
        // when this view is built, it is closed so it does not cover the review.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            ProgressDialog dialog = UserSettings.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View root = layoutInflater.inflate(R.layout.game1_review_voc, viewGroup, false);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The helper is built on the host activity, so requireActivity throws if the fragment is
        // not attached at this point.
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // The clause is the builder text followed by the id, for example vocId 42 gives "  id=42".
        String where = AppUtils.newBuilder("  id=").append(this.vocId).toString();
        // Only the first result is used, so the query must return at least one entry for vocId.
        // The remaining arguments are passed through unchanged.
        this.vocData = (VocData) DatabaseHelper.queryAppVocGamesWithDefaults(databaseHelper, where, "", 0, 4).get(0);
        SpeechHelper speechHelper = this.ttsService = new SpeechHelper();
        Context context = getContext();
        // Runs when the engine has finished starting, after this method has returned. Any status
        // other than SUCCESS leaves the engine on its defaults.
        TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {
            @Override
            public final void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = Locale.US;
                    // The engine is reached through the fragment's getter and not a local
                    // variable, so this depends on the assignment of speechHelper.tts below having
                    // happened before onInit runs.
                    TextToSpeech tts = VocReviewFragment.this.getTtsService().tts;
                    if (tts == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Only the exact LANG_COUNTRY_AVAILABLE result applies the settings; every
                    // other return value, including a variant match, leaves language, rate and
                    // pitch at the engine's defaults.
                    if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        TextToSpeech languageTts = VocReviewFragment.this.getTtsService().tts;
                        if (languageTts == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        languageTts.setLanguage(locale);
                        TextToSpeech rateTts = VocReviewFragment.this.getTtsService().tts;
                        if (rateTts == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // 0.7 and 0.9 are multipliers of the engine's normal rate and pitch, so
                        // speech comes out slower and slightly lower than the default of 1.0.
                        rateTts.setSpeechRate((float) 0.7d);
                        TextToSpeech pitchTts = VocReviewFragment.this.getTtsService().tts;
                        if (pitchTts == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        pitchTts.setPitch(0.9f);
                        if (VocReviewFragment.this.getTtsService().tts == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
            }
        };
        // The engine starts asynchronously; the listener above is what later applies language,
        // rate and pitch to this same instance.
        speechHelper.tts = new TextToSpeech(context, initListener);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        ComponentActivity componentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(componentActivity, "requireActivity()");
        // The callback is tied to the activity's lifecycle, not the fragment's view, so it would
        // outlive this view; onDestroyView removes it explicitly for that reason.
        componentActivity.getOnBackPressedDispatcher().addCallback(requireActivity(), this.backCallback);
        // The back image gets code 1; what each code does is decided inside VocActionListener.
        root.findViewById(R.id.iv_game1reviewVoc_back).setOnClickListener(new VocActionListener(1, this));
        View collectFound = root.findViewById(R.id.tv_game1voc_custom);
        Intrinsics.checkNotNullExpressionValue(collectFound, "root.findViewById<TextVi\u2026(R.id.tv_game1voc_custom)");
        this.collectView = (TextView) collectFound;
        VocData vocData = this.vocData;
        if (vocData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vocData");
            throw null;
        }
        // Only the exact string "Y" selects the first label; null or any other value shows the
        // second label.
        String collected = vocData.isCustomerVoc;
        TextView customView = this.collectView;
        if (customView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectView");
            throw null;
        }
        if (collected != null && collected.equals("Y")) {
            customView.setText("\u5df2\u6536\u85cf");
        } else {
            customView.setText("\u6536\u85cf");
        }
        // Code 2 is given to the collect label, which is kept in collectView.
        customView.setOnClickListener(new VocActionListener(2, this));
        ((TextView) root.findViewById(R.id.tv_game1voc_voc)).setText(vocData.vocab);
        // Code 3 is given to the sound icon next to the word itself, separate from the
        // per-sentence icons below.
        root.findViewById(R.id.tv_game1voc_sound).setOnClickListener(new VocActionListener(3, this));
        ((TextView) root.findViewById(R.id.tv_game1voc_vocabKK)).setText(vocData.vocabKK);

        // Each of the seven groups repeats the same steps with its own numbered fields, views and
        // listener code. All VocData string fields used here must be non-null, since length() is
        // called on each of them.
        TextView ch1View = root.findViewById(R.id.tv_game1reviewVoc_ch1);
        // A non-empty part of speech is wrapped in brackets, so "n" becomes "(n)"; an empty one
        // gives "" and no brackets.
        String prefix1 = vocData.vocabPoS.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS, ')')
                : "";
        // The helper receives the prefix plus two spaces, the meaning and ch1View, and its result
        // is used as the English sentence view of this group.
        TextView sentenceEn1View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix1, "  "), vocData.vocabChi, ch1View, root,
                R.id.tv_game1reviewVoc_sentenceEn1);
        ImageView sound1View = root.findViewById(R.id.tv_game1voc_sound1);
        // With an English sentence, code 4 is attached to its sound icon. Without one, both the
        // sentence and the icon are set to GONE, so the first group frees the icon's space.
        if (vocData.sentenceEn.length() > 0) {
            sentenceEn1View.setText(vocData.sentenceEn);
            sound1View.setOnClickListener(new VocActionListener(4, this));
        } else {
            AppUtils.setVisibilities(sentenceEn1View, "tv_game1reviewVoc_sentenceEn1", View.GONE, sound1View, "tv_game1voc_sound1", View.GONE);
        }
        TextView sentenceCh1View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh1);
        // An empty Chinese sentence removes its view entirely rather than showing blank text.
        if (vocData.sentenceCh.length() > 0) {
            sentenceCh1View.setText(vocData.sentenceCh);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh1View, "tv_game1reviewVoc_sentenceCh1");
            sentenceCh1View.setVisibility(View.GONE);
        }
        View line1View = root.findViewById(R.id.v_game1reviewVoc_line1);
        // The divider after a group is hidden only when all four of its fields are empty; a single
        // non-empty field keeps it.
        if (vocData.vocabPoS.length() == 0 && vocData.vocabChi.length() == 0 && vocData.sentenceEn.length() == 0 && vocData.sentenceCh.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line1View, "v_game1reviewVoc_line1");
            line1View.setVisibility(View.GONE);
        }

        TextView ch2View = root.findViewById(R.id.tv_game1reviewVoc_ch2);
        String prefix2 = vocData.vocabPoS2.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS2, ')')
                : "";
        TextView sentenceEn2View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix2, "  "), vocData.vocabChi2, ch2View, root,
                R.id.tv_game1reviewVoc_sentenceEn2);
        ImageView sound2View = root.findViewById(R.id.tv_game1voc_sound2);
        // Code 5 goes to this group's sound icon. When the sentence is missing, the icon is
        // INVISIBLE instead of GONE, so unlike group one it keeps its place in the layout.
        if (vocData.sentenceEn2.length() > 0) {
            sentenceEn2View.setText(vocData.sentenceEn2);
            sound2View.setOnClickListener(new VocActionListener(5, this));
        } else {
            AppUtils.setVisibilities(sentenceEn2View, "tv_game1reviewVoc_sentenceEn2", View.GONE, sound2View, "tv_game2voc_sound2", View.INVISIBLE);
        }
        TextView sentenceCh2View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh2);
        if (vocData.sentenceCh2.length() > 0) {
            sentenceCh2View.setText(vocData.sentenceCh2);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh2View, "tv_game1reviewVoc_sentenceCh2");
            sentenceCh2View.setVisibility(View.GONE);
        }
        View line2View = root.findViewById(R.id.v_game1reviewVoc_line2);
        // Same rule as the first divider: hidden only if part of speech, meaning and both
        // sentences of group two are all empty.
        if (vocData.vocabPoS2.length() == 0 && vocData.vocabChi2.length() == 0 && vocData.sentenceEn2.length() == 0 && vocData.sentenceCh2.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line2View, "v_game2vocdetail_line2");
            line2View.setVisibility(View.GONE);
        }

        TextView ch3View = root.findViewById(R.id.tv_game1reviewVoc_ch3);
        String prefix3 = vocData.vocabPoS3.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS3, ')')
                : "";
        TextView sentenceEn3View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix3, "  "), vocData.vocabChi3, ch3View, root,
                R.id.tv_game1reviewVoc_sentenceEn3);
        ImageView sound3View = root.findViewById(R.id.tv_game1voc_sound3);
        // Code 6 is used here. A missing sentence again leaves the icon INVISIBLE and removes the
        // sentence.
        if (vocData.sentenceEn3.length() > 0) {
            sentenceEn3View.setText(vocData.sentenceEn3);
            sound3View.setOnClickListener(new VocActionListener(6, this));
        } else {
            AppUtils.setVisibilities(sentenceEn3View, "tv_game1reviewVoc_sentenceEn3", View.GONE, sound3View, "tv_game3voc_sound3", View.INVISIBLE);
        }
        TextView sentenceCh3View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh3);
        if (vocData.sentenceCh3.length() > 0) {
            sentenceCh3View.setText(vocData.sentenceCh3);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh3View, "tv_game3vocdetail_sentenceCh3");
            sentenceCh3View.setVisibility(View.GONE);
        }
        View line3View = root.findViewById(R.id.v_game1reviewVoc_line3);
        // The group three divider disappears only when all four group three fields are empty.
        if (vocData.vocabPoS3.length() == 0 && vocData.vocabChi3.length() == 0 && vocData.sentenceEn3.length() == 0 && vocData.sentenceCh3.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line3View, "v_game3vocdetail_line3");
            line3View.setVisibility(View.GONE);
        }

        TextView ch4View = root.findViewById(R.id.tv_game1reviewVoc_ch4);
        String prefix4 = vocData.vocabPoS4.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS4, ')')
                : "";
        TextView sentenceEn4View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix4, "  "), vocData.vocabChi4, ch4View, root,
                R.id.tv_game1reviewVoc_sentenceEn4);
        ImageView sound4View = root.findViewById(R.id.tv_game1voc_sound4);
        // Code 7 is used here; the fallback is the same as in groups two and three.
        if (vocData.sentenceEn4.length() > 0) {
            sentenceEn4View.setText(vocData.sentenceEn4);
            sound4View.setOnClickListener(new VocActionListener(7, this));
        } else {
            AppUtils.setVisibilities(sentenceEn4View, "tv_game4vocdetail_sentenceEn4", View.GONE, sound4View, "tv_game4voc_sound4", View.INVISIBLE);
        }
        TextView sentenceCh4View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh4);
        if (vocData.sentenceCh4.length() > 0) {
            sentenceCh4View.setText(vocData.sentenceCh4);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh4View, "tv_game4vocdetail_sentenceCh4");
            sentenceCh4View.setVisibility(View.GONE);
        }
        View line4View = root.findViewById(R.id.v_game1reviewVoc_line4);
        // The group four divider is hidden only when every group four field is empty.
        if (vocData.vocabPoS4.length() == 0 && vocData.vocabChi4.length() == 0 && vocData.sentenceEn4.length() == 0 && vocData.sentenceCh4.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line4View, "v_game4vocdetail_line4");
            line4View.setVisibility(View.GONE);
        }

        TextView ch5View = root.findViewById(R.id.tv_game1reviewVoc_ch5);
        String prefix5 = vocData.vocabPoS5.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS5, ')')
                : "";
        TextView sentenceEn5View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix5, "  "), vocData.vocabChi5, ch5View, root,
                R.id.tv_game1reviewVoc_sentenceEn5);
        ImageView sound5View = root.findViewById(R.id.tv_game1voc_sound5);
        // Code 8 is used here; the fallback is the same as in the groups above.
        if (vocData.sentenceEn5.length() > 0) {
            sentenceEn5View.setText(vocData.sentenceEn5);
            sound5View.setOnClickListener(new VocActionListener(8, this));
        } else {
            AppUtils.setVisibilities(sentenceEn5View, "tv_game5vocdetail_sentenceEn5", View.GONE, sound5View, "tv_game5voc_sound5", View.INVISIBLE);
        }
        TextView sentenceCh5View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh5);
        if (vocData.sentenceCh5.length() > 0) {
            sentenceCh5View.setText(vocData.sentenceCh5);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh5View, "tv_game5vocdetail_sentenceCh5");
            sentenceCh5View.setVisibility(View.GONE);
        }
        View line5View = root.findViewById(R.id.v_game1reviewVoc_line5);
        if (vocData.vocabPoS5.length() == 0 && vocData.vocabChi5.length() == 0 && vocData.sentenceEn5.length() == 0 && vocData.sentenceCh5.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line5View, "v_game5vocdetail_line5");
            line5View.setVisibility(View.GONE);
        }

        TextView ch6View = root.findViewById(R.id.tv_game1reviewVoc_ch6);
        String prefix6 = vocData.vocabPoS6.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS6, ')')
                : "";
        TextView sentenceEn6View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix6, "  "), vocData.vocabChi6, ch6View, root,
                R.id.tv_game1reviewVoc_sentenceEn6);
        ImageView sound6View = root.findViewById(R.id.tv_game1voc_sound6);
        // Code 9 is used here; the fallback is the same as in the groups above.
        if (vocData.sentenceEn6.length() > 0) {
            sentenceEn6View.setText(vocData.sentenceEn6);
            sound6View.setOnClickListener(new VocActionListener(9, this));
        } else {
            AppUtils.setVisibilities(sentenceEn6View, "tv_game6vocdetail_sentenceEn6", View.GONE, sound6View, "tv_game6voc_sound6", View.INVISIBLE);
        }
        TextView sentenceCh6View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh6);
        if (vocData.sentenceCh6.length() > 0) {
            sentenceCh6View.setText(vocData.sentenceCh6);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh6View, "tv_game6vocdetail_sentenceCh6");
            sentenceCh6View.setVisibility(View.GONE);
        }
        View line6View = root.findViewById(R.id.v_game1reviewVoc_line6);
        if (vocData.vocabPoS6.length() == 0 && vocData.vocabChi6.length() == 0 && vocData.sentenceEn6.length() == 0 && vocData.sentenceCh6.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line6View, "v_game6vocdetail_line6");
            line6View.setVisibility(View.GONE);
        }

        TextView ch7View = root.findViewById(R.id.tv_game1reviewVoc_ch7);
        String prefix7 = vocData.vocabPoS7.length() > 0
                ? AppUtils.appendToString(AppUtils.newBuilder('('), vocData.vocabPoS7, ')')
                : "";
        TextView sentenceEn7View = (TextView) AppUtils.setTextAndFind(AppUtils.joinToBuilder(prefix7, "  "), vocData.vocabChi7, ch7View, root,
                R.id.tv_game1reviewVoc_sentenceEn7);
        ImageView sound7View = root.findViewById(R.id.tv_game1voc_sound7);
        // The seventh group uses code 0, after codes 4 to 9 went to groups one to six.
        if (vocData.sentenceEn7.length() > 0) {
            sentenceEn7View.setText(vocData.sentenceEn7);
            sound7View.setOnClickListener(new VocActionListener(0, this));
        } else {
            AppUtils.setVisibilities(sentenceEn7View, "tv_game7vocdetail_sentenceEn7", View.GONE, sound7View, "tv_game7voc_sound7", View.INVISIBLE);
        }
        TextView sentenceCh7View = root.findViewById(R.id.tv_game1reviewVoc_sentenceCh7);
        if (vocData.sentenceCh7.length() > 0) {
            sentenceCh7View.setText(vocData.sentenceCh7);
        } else {
            Intrinsics.checkNotNullExpressionValue(sentenceCh7View, "tv_game7vocdetail_sentenceCh7");
            sentenceCh7View.setVisibility(View.GONE);
        }
        View line7View = root.findViewById(R.id.v_game1reviewVoc_line7);
        // The last divider follows the same all-empty rule as the others.
        if (vocData.vocabPoS7.length() == 0 && vocData.vocabChi7.length() == 0 && vocData.sentenceEn7.length() == 0 && vocData.sentenceCh7.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(line7View, "v_game7vocdetail_line7");
            line7View.setVisibility(View.GONE);
        }
        // The same root is returned whether or not any group was hidden; hidden groups stay in the
        // hierarchy as GONE or INVISIBLE views.
        return root;
    }

    @Override
    public void onDestroyView() {
        // Disabling before removing stops the back press from reaching navigateBack once this view
        // is gone, even if the activity is still active.
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
        // Releases the engine created in onCreateView; a later onCreateView builds a new helper
        // and engine.
        this.ttsService.tts.shutdown();
    }

    /** Returns to the fragment of the game this review was opened from. */
    public final void navigateBack() {
        // The replacement goes through the activity's fragment manager, so requireActivity throws
        // if the fragment is already detached.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
        Fragment fragment;
        FragmentTransaction transaction;
        // Each branch builds the target fragment, copies appConfig into it and opens a
        // transaction. Three different classes share the simple name ReviewFragment, so the branch
        // for game1 spells out its package in full.
        if (this.fromGame.equals("game1")) {
            app.game.stage.ReviewFragment game1Fragment = new app.game.stage.ReviewFragment();
            fragment = game1Fragment;
            UserSettings userSettings = this.appConfig;
            // appConfig is checked only when navigating, so a fragment without a config can still
            // display but throws as soon as back is pressed.
            if (userSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            game1Fragment.appConfig = userSettings;
            transaction = fragmentManager.beginTransaction();
        } else if (this.fromGame.equals("game2")) {
            ReviewFragment game2Fragment = new ReviewFragment();
            fragment = game2Fragment;
            UserSettings userSettings = this.appConfig;
            if (userSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            game2Fragment.appconfig = userSettings;
            transaction = fragmentManager.beginTransaction();
        } else if (this.fromGame.equals("game3")) {
            app.game.play.ReviewFragment game3Fragment = new app.game.play.ReviewFragment();
            fragment = game3Fragment;
            UserSettings userSettings = this.appConfig;
            if (userSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            game3Fragment.appconfig = userSettings;
            transaction = fragmentManager.beginTransaction();
        } else {
            // A fromGame value outside the four known ones ends here, before any transaction is
            // started, so the screen stays unchanged.
            if (!this.fromGame.equals("game4")) {
                return;
            }
            GameFinalFragment game4Fragment = new GameFinalFragment();
            fragment = game4Fragment;
            UserSettings userSettings = this.appConfig;
            if (userSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            game4Fragment.appconfig = userSettings;
            transaction = fragmentManager.beginTransaction();
        }
        // The animations must be set before replace so that they apply to that operation.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // The transaction is committed without being added to the back stack, so this review
        // screen is simply replaced and not kept for a later back step.
        transaction.replace(R.id.content_main, fragment);
        transaction.commit();
    }

    /**
     * Null is rejected with an exception, so appConfig can only ever be replaced by another
     * instance.
     */
    public final void setAppConfig(UserSettings userSettings) {
        if (userSettings == null) {
            Intrinsics.checkNotNullParameter(userSettings, "<set-?>");
            throw null;
        }
        // Only the field is updated; a view that already exists is not rebuilt and keeps what it
        // showed.
        this.appConfig = userSettings;
    }

    /**
     * Throws if appConfig was never set, instead of returning null.
     */
    public final UserSettings getAppConfig() {
        // Uses the same unset check as navigateBack, so both fail the same way before the caller
        // has assigned a config.
        UserSettings userSettings = this.appConfig;
        if (userSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appConfig");
            throw null;
        }
        return userSettings;
    }

    /**
     * The init listener reads the engine through this getter; it throws while ttsService is still
     * unset, which happens only before onCreateView has run.
     */
    public final SpeechHelper getTtsService() {
        SpeechHelper speechHelper = this.ttsService;
        if (speechHelper != null) {
            return speechHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ttsService");
        throw null;
    }

    /**
     * Returns the entry loaded in onCreateView; calling it before the view exists throws instead
     * of returning null.
     */
    public final VocData getVocData() {
        VocData vocData = this.vocData;
        if (vocData != null) {
            return vocData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vocData");
        throw null;
    }
}
