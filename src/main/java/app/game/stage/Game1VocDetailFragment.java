/*
 * Shows the detail screen for one vocabulary entry. It loads that entry from the database by play
 * level and vocId, then fills in the word, its phonetic text and up to seven meaning rows. Tap
 * targets get GameVocClickListener instances that hold this fragment and reach the entry, the
 * settings and the speech engine through the public getters. A TextToSpeech engine is built with
 * each view and tuned once it binds. The back callback and the engine last only as long as the
 * view, and vocId must be set before the view is created, because onCreateView reads it once to
 * build the query.
 */
package app.game.stage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bellevik.amcvoc.R;

import java.util.Locale;

import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.widget.SpeechHelper;
import app.game.widget.UserSettings;
import app.util.AppUtils;
import unnamed.GameVocClickListener;

public final class Game1VocDetailFragment extends Fragment {
    /**
     * Rebuilt on every onCreateView from the private "data" preferences file, so getGameConfig
     * returns null until the first view exists.
     */
    public UserSettings appConfig;
    /**
     * Kept as a field, unlike the other views, so code outside onCreateView can still reach this
     * label after the view is built.
     */
    public TextView collectView;
    /**
     * Read only when the query is built; if no caller assigns it, it stays 0 and the query asks
     * for id=0.
     */
    public int vocId;
    /**
     * The first row the query returns. Its text fields are read with length() throughout
     * onCreateView, so each must be a non-null string.
     */
    public VocData vocData;
    public SpeechHelper ttsService;
    /**
     * Starts as "game1" and changes only through setGameTag.
     */
    public String gameTag = "game1";
    /** The back callback registered in onCreateView; removed again in onDestroyView. */
    public NavigateCallback navigateCallback;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(sharedPreferences);
        // UserSettings.progressDialog is a static slot shared across screens. A loading dialog
        // still showing when this view is built is dismissed here, while a null or hidden one is
        // left untouched.
        ProgressDialog loadingDialog = UserSettings.progressDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = layoutInflater.inflate(R.layout.game1_voc_detail, viewGroup, false);
        FragmentActivity fragmentActivity = requireActivity();
        DatabaseHelper dbHelper = new DatabaseHelper(fragmentActivity);
        StringBuilder sb = AppUtils.newBuilder("playLv=");
        // The level and vocId are appended after the prefix, so play level 3 and vocId 12 give a
        // clause ending in "3 and id=12".
        String where = sb.append(this.appConfig.getPlayLevel()).append(" and id=").append(this.vocId).toString();
        // Only the first element of the result is used, and the remaining arguments "", 0 and 4
        // are passed as they stand.
        this.vocData = (VocData) DatabaseHelper.queryAppVocGamesWithDefaults(dbHelper, where, "", 0, 4).get(0);
        // ttsService is assigned before the listener is built, so getSpeechHelper() inside onInit sees this
        // helper rather than null.
        SpeechHelper speechHelper = this.ttsService = new SpeechHelper();
        Context context = getContext();
        // onInit runs asynchronously after the engine binds. It reads the engine through getSpeechHelper(),
        // which by then holds the instance assigned below.
        TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {
            @Override
            public final void onInit(int status) {
                // Only a successful bind tunes the engine; any other status leaves the engine's
                // default language, rate and pitch.
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = Locale.US;
                    // LANG_COUNTRY_AVAILABLE needs both the language and the country to match. A
                    // device that reports only LANG_AVAILABLE or LANG_COUNTRY_VAR_AVAILABLE for US
                    // English therefore keeps all defaults, rate and pitch included.
                    if (getSpeechHelper().tts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        getSpeechHelper().tts.setLanguage(locale);
                        // Both values scale the engine's normal 1.0, so speech is 70% of normal
                        // speed at 90% of normal pitch.
                        getSpeechHelper().tts.setSpeechRate(0.7f);
                        getSpeechHelper().tts.setPitch(0.9f);
                    }
                }
            }
        };
        // Constructing TextToSpeech starts the bind and returns at once, so the tuning above
        // happens later, when onInit fires.
        speechHelper.tts = new TextToSpeech(context, initListener);
        ComponentActivity activity = requireActivity();
        // Registers NavigateCallback on the hosting activity with requireActivity() as the owner and true as
        // the second argument.
        activity.getOnBackPressedDispatcher().addCallback(requireActivity(), navigateCallback = new NavigateCallback(this, true));
        // The back icon gets code 2. The same listener class is reused with other codes for the
        // collect label (3), the word's speaker (4) and each row's speaker.
        root.findViewById(R.id.iv_game1vocDetail_back).setOnClickListener(new GameVocClickListener(2, this));
        this.collectView = root.findViewById(R.id.tv_game1voc_custom);
        String collected = this.vocData.isCustomerVoc;
        // Only the exact string "Y" shows the first label. Null, "y", "N" or any other value shows
        // the second.
        if (collected != null && collected.equals("Y")) {
            this.collectView.setText("已收藏");
        } else {
            this.collectView.setText("收藏");
        }
        this.collectView.setOnClickListener(new GameVocClickListener(3, this));
        TextView vocView = root.findViewById(R.id.tv_game1voc_voc);
        vocView.setText(this.vocData.vocab);
        root.findViewById(R.id.tv_game1voc_sound).setOnClickListener(new GameVocClickListener(4, this));
        TextView vocabKKView = root.findViewById(R.id.tv_game1voc_vocabKK);
        vocabKKView.setText(this.vocData.vocabKK);

        // Row 1
        TextView ch1View = root.findViewById(R.id.tv_game1vocdetail_ch1);
        String prefix1;
        // With part of speech "v." the prefix is built from '(' then "v." then ')'; an empty part
        // of speech gives an empty prefix.
        if (this.vocData.vocabPoS.length() > 0) {
            StringBuilder wordClassBuilder1 = AppUtils.newBuilder('(');
            prefix1 = AppUtils.appendToString(wordClassBuilder1, this.vocData.vocabPoS, ')');
        } else {
            prefix1 = "";
        }
        StringBuilder chBuilder1 = AppUtils.joinToBuilder(prefix1, "  ");
        // The builder, the Chinese meaning, the meaning view and root go to setTextAndFind, whose
        // result is cast to the TextView for the row's English sentence.
        TextView sentenceEn1View = (TextView) AppUtils.setTextAndFind(chBuilder1, this.vocData.vocabChi, ch1View, root, R.id.tv_game1vocdetail_sentenceEn1);
        ImageView sound1View = root.findViewById(R.id.tv_game1voc_sound1);
        // If the row has an English sentence, it is shown and its speaker gets listener code 5. If
        // not, the sentence and speaker are both hidden, and row 1 uses GONE for the speaker so
        // its space collapses.
        if (this.vocData.sentenceEn.length() > 0) {
            sentenceEn1View.setText(this.vocData.sentenceEn);
            sound1View.setOnClickListener(new GameVocClickListener(5, this));
        } else {
            AppUtils.setVisibilities(sentenceEn1View, "tv_game1vocdetail_sentenceEn1", View.GONE, sound1View, "tv_game1voc_sound1", View.GONE);
        }
        TextView sentenceCh1View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh1);
        // The Chinese sentence is shown or hidden on its own, so a row can show a Chinese sentence
        // without an English one.
        if (this.vocData.sentenceCh.length() > 0) {
            sentenceCh1View.setText(this.vocData.sentenceCh);
        } else {
            sentenceCh1View.setVisibility(View.GONE);
        }
        View line1View = root.findViewById(R.id.v_game1vocdetail_line1);
        // The divider disappears only when all four of the row's fields are empty; any one
        // non-empty field keeps it.
        if (this.vocData.vocabPoS.length() == 0 && this.vocData.vocabChi.length() == 0
                && this.vocData.sentenceEn.length() == 0 && this.vocData.sentenceCh.length() == 0) {
            line1View.setVisibility(View.GONE);
        }

        // Row 2
        TextView ch2View = root.findViewById(R.id.tv_game1vocdetail_ch2);
        String prefix2;
        // Rows 2 to 7 repeat row 1 with numbered fields and view ids. A change to one row's logic
        // has to be made in each block separately.
        if (this.vocData.vocabPoS2.length() > 0) {
            StringBuilder wordClassBuilder2 = AppUtils.newBuilder('(');
            prefix2 = AppUtils.appendToString(wordClassBuilder2, this.vocData.vocabPoS2, ')');
        } else {
            prefix2 = "";
        }
        StringBuilder chBuilder2 = AppUtils.joinToBuilder(prefix2, "  ");
        TextView sentenceEn2View = (TextView) AppUtils.setTextAndFind(chBuilder2, this.vocData.vocabChi2, ch2View, root, R.id.tv_game1vocdetail_sentenceEn2);
        ImageView sound2View = root.findViewById(R.id.tv_game1voc_sound2);
        if (this.vocData.sentenceEn2.length() > 0) {
            sentenceEn2View.setText(this.vocData.sentenceEn2);
            // Row 2's speaker uses code 6; later rows continue with 7, 8 and 9.
            sound2View.setOnClickListener(new GameVocClickListener(6, this));
        } else {
            // From row 2 on, a row without an English sentence hides its speaker as INVISIBLE, not
            // GONE, so the icon keeps its place in the layout.
            AppUtils.setVisibilities(sentenceEn2View, "tv_game2vocdetail_sentenceEn2", View.GONE, sound2View, "tv_game2voc_sound2", View.INVISIBLE);
        }
        TextView sentenceCh2View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh2);
        if (this.vocData.sentenceCh2.length() > 0) {
            sentenceCh2View.setText(this.vocData.sentenceCh2);
        } else {
            sentenceCh2View.setVisibility(View.GONE);
        }
        View line2View = root.findViewById(R.id.v_game1vocdetail_line2);
        if (this.vocData.vocabPoS2.length() == 0 && this.vocData.vocabChi2.length() == 0
                && this.vocData.sentenceEn2.length() == 0 && this.vocData.sentenceCh2.length() == 0) {
            line2View.setVisibility(View.GONE);
        }

        // Row 3
        TextView ch3View = root.findViewById(R.id.tv_game1vocdetail_ch3);
        String prefix3;
        if (this.vocData.vocabPoS3.length() > 0) {
            StringBuilder wordClassBuilder3 = AppUtils.newBuilder('(');
            prefix3 = AppUtils.appendToString(wordClassBuilder3, this.vocData.vocabPoS3, ')');
        } else {
            prefix3 = "";
        }
        StringBuilder chBuilder3 = AppUtils.joinToBuilder(prefix3, "  ");
        TextView sentenceEn3View = (TextView) AppUtils.setTextAndFind(chBuilder3, this.vocData.vocabChi3, ch3View, root, R.id.tv_game1vocdetail_sentenceEn3);
        ImageView sound3View = root.findViewById(R.id.tv_game1voc_sound3);
        if (this.vocData.sentenceEn3.length() > 0) {
            sentenceEn3View.setText(this.vocData.sentenceEn3);
            sound3View.setOnClickListener(new GameVocClickListener(7, this));
        } else {
            AppUtils.setVisibilities(sentenceEn3View, "tv_game3vocdetail_sentenceEn3", View.GONE, sound3View, "tv_game3voc_sound3", View.INVISIBLE);
        }
        TextView sentenceCh3View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh3);
        if (this.vocData.sentenceCh3.length() > 0) {
            sentenceCh3View.setText(this.vocData.sentenceCh3);
        } else {
            sentenceCh3View.setVisibility(View.GONE);
        }
        View line3View = root.findViewById(R.id.v_game1vocdetail_line3);
        if (this.vocData.vocabPoS3.length() == 0 && this.vocData.vocabChi3.length() == 0
                && this.vocData.sentenceEn3.length() == 0 && this.vocData.sentenceCh3.length() == 0) {
            line3View.setVisibility(View.GONE);
        }

        // Row 4
        TextView ch4View = root.findViewById(R.id.tv_game1vocdetail_ch4);
        String prefix4;
        if (this.vocData.vocabPoS4.length() > 0) {
            StringBuilder wordClassBuilder4 = AppUtils.newBuilder('(');
            prefix4 = AppUtils.appendToString(wordClassBuilder4, this.vocData.vocabPoS4, ')');
        } else {
            prefix4 = "";
        }
        StringBuilder chBuilder4 = AppUtils.joinToBuilder(prefix4, "  ");
        TextView sentenceEn4View = (TextView) AppUtils.setTextAndFind(chBuilder4, this.vocData.vocabChi4, ch4View, root, R.id.tv_game1vocdetail_sentenceEn4);
        ImageView sound4View = root.findViewById(R.id.tv_game1voc_sound4);
        if (this.vocData.sentenceEn4.length() > 0) {
            sentenceEn4View.setText(this.vocData.sentenceEn4);
            sound4View.setOnClickListener(new GameVocClickListener(8, this));
        } else {
            AppUtils.setVisibilities(sentenceEn4View, "tv_game4vocdetail_sentenceEn4", View.GONE, sound4View, "tv_game4voc_sound4", View.INVISIBLE);
        }
        TextView sentenceCh4View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh4);
        if (this.vocData.sentenceCh4.length() > 0) {
            sentenceCh4View.setText(this.vocData.sentenceCh4);
        } else {
            sentenceCh4View.setVisibility(View.GONE);
        }
        View line4View = root.findViewById(R.id.v_game1vocdetail_line4);
        if (this.vocData.vocabPoS4.length() == 0 && this.vocData.vocabChi4.length() == 0
                && this.vocData.sentenceEn4.length() == 0 && this.vocData.sentenceCh4.length() == 0) {
            line4View.setVisibility(View.GONE);
        }

        // Row 5
        TextView ch5View = root.findViewById(R.id.tv_game1vocdetail_ch5);
        String prefix5;
        if (this.vocData.vocabPoS5.length() > 0) {
            StringBuilder wordClassBuilder5 = AppUtils.newBuilder('(');
            prefix5 = AppUtils.appendToString(wordClassBuilder5, this.vocData.vocabPoS5, ')');
        } else {
            prefix5 = "";
        }
        StringBuilder chBuilder5 = AppUtils.joinToBuilder(prefix5, "  ");
        TextView sentenceEn5View = (TextView) AppUtils.setTextAndFind(chBuilder5, this.vocData.vocabChi5, ch5View, root, R.id.tv_game1vocdetail_sentenceEn5);
        ImageView sound5View = root.findViewById(R.id.tv_game1voc_sound5);
        if (this.vocData.sentenceEn5.length() > 0) {
            sentenceEn5View.setText(this.vocData.sentenceEn5);
            sound5View.setOnClickListener(new GameVocClickListener(9, this));
        } else {
            AppUtils.setVisibilities(sentenceEn5View, "tv_game5vocdetail_sentenceEn5", View.GONE, sound5View, "tv_game5voc_sound5", View.INVISIBLE);
        }
        TextView sentenceCh5View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh5);
        if (this.vocData.sentenceCh5.length() > 0) {
            sentenceCh5View.setText(this.vocData.sentenceCh5);
        } else {
            sentenceCh5View.setVisibility(View.GONE);
        }
        View line5View = root.findViewById(R.id.v_game1vocdetail_line5);
        if (this.vocData.vocabPoS5.length() == 0 && this.vocData.vocabChi5.length() == 0
                && this.vocData.sentenceEn5.length() == 0 && this.vocData.sentenceCh5.length() == 0) {
            line5View.setVisibility(View.GONE);
        }

        // Row 6
        TextView ch6View = root.findViewById(R.id.tv_game1vocdetail_ch6);
        String prefix6;
        if (this.vocData.vocabPoS6.length() > 0) {
            StringBuilder wordClassBuilder6 = AppUtils.newBuilder('(');
            prefix6 = AppUtils.appendToString(wordClassBuilder6, this.vocData.vocabPoS6, ')');
        } else {
            prefix6 = "";
        }
        StringBuilder chBuilder6 = AppUtils.joinToBuilder(prefix6, "  ");
        TextView sentenceEn6View = (TextView) AppUtils.setTextAndFind(chBuilder6, this.vocData.vocabChi6, ch6View, root, R.id.tv_game1vocdetail_sentenceEn6);
        ImageView sound6View = root.findViewById(R.id.tv_game1voc_sound6);
        if (this.vocData.sentenceEn6.length() > 0) {
            sentenceEn6View.setText(this.vocData.sentenceEn6);
            // Row 6 uses code 0 and row 7 uses code 1, so each code from 0 to 9 appears exactly
            // once in this method.
            sound6View.setOnClickListener(new GameVocClickListener(0, this));
        } else {
            AppUtils.setVisibilities(sentenceEn6View, "tv_game6vocdetail_sentenceEn6", View.GONE, sound6View, "tv_game6voc_sound6", View.INVISIBLE);
        }
        TextView sentenceCh6View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh6);
        if (this.vocData.sentenceCh6.length() > 0) {
            sentenceCh6View.setText(this.vocData.sentenceCh6);
        } else {
            sentenceCh6View.setVisibility(View.GONE);
        }
        View line6View = root.findViewById(R.id.v_game1vocdetail_line6);
        if (this.vocData.vocabPoS6.length() == 0 && this.vocData.vocabChi6.length() == 0
                && this.vocData.sentenceEn6.length() == 0 && this.vocData.sentenceCh6.length() == 0) {
            line6View.setVisibility(View.GONE);
        }

        // Row 7
        TextView ch7View = root.findViewById(R.id.tv_game1vocdetail_ch7);
        String prefix7;
        if (this.vocData.vocabPoS7.length() > 0) {
            StringBuilder wordClassBuilder7 = AppUtils.newBuilder('(');
            prefix7 = AppUtils.appendToString(wordClassBuilder7, this.vocData.vocabPoS7, ')');
        } else {
            prefix7 = "";
        }
        StringBuilder chBuilder7 = AppUtils.joinToBuilder(prefix7, "  ");
        TextView sentenceEn7View = (TextView) AppUtils.setTextAndFind(chBuilder7, this.vocData.vocabChi7, ch7View, root, R.id.tv_game1vocdetail_sentenceEn7);
        ImageView sound7View = root.findViewById(R.id.tv_game1voc_sound7);
        if (this.vocData.sentenceEn7.length() > 0) {
            sentenceEn7View.setText(this.vocData.sentenceEn7);
            sound7View.setOnClickListener(new GameVocClickListener(1, this));
        } else {
            AppUtils.setVisibilities(sentenceEn7View, "tv_game7vocdetail_sentenceEn7", View.GONE, sound7View, "tv_game7voc_sound7", View.INVISIBLE);
        }
        TextView sentenceCh7View = root.findViewById(R.id.tv_game1vocdetail_sentenceCh7);
        if (this.vocData.sentenceCh7.length() > 0) {
            sentenceCh7View.setText(this.vocData.sentenceCh7);
        } else {
            sentenceCh7View.setVisibility(View.GONE);
        }
        View line7View = root.findViewById(R.id.v_game1vocdetail_line7);
        if (this.vocData.vocabPoS7.length() == 0 && this.vocData.vocabChi7.length() == 0
                && this.vocData.sentenceEn7.length() == 0 && this.vocData.sentenceCh7.length() == 0) {
            line7View.setVisibility(View.GONE);
        }
        // Every row's views are set or hidden before the tree is returned, so nothing is left
        // unfilled when it is first drawn.
        return root;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, and the callback and engine are released after it.
        super.onDestroyView();
        // setEnabled(false) followed by remove() detaches the callback from the activity's
        // dispatcher, so back presses after the view is gone no longer reach this fragment. The
        // next onCreateView registers a fresh callback.
        if (navigateCallback != null) {
            navigateCallback.setEnabled(false);
            navigateCallback.remove();
        }
        // Shutting down releases the engine bound in onCreateView. Each new view builds its own
        // helper and engine, so none is reused after this.
        ttsService.tts.shutdown();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Nothing beyond the superclass runs here; all setup happens in onCreateView.
        super.onCreate(bundle);
    }

    public final UserSettings getGameConfig() {
        // Returns the settings built by the latest onCreateView, or null before the first one.
        return this.appConfig;
    }

    /**
     * The accessors expose state built in onCreateView to the click listeners. ttsService stays null until onCreateView
     * has run.
     */
    public final SpeechHelper getSpeechHelper() {
        return this.ttsService;
    }

    public final VocData getVoc() {
        // Holds the row fetched by the latest onCreateView, or null before any query has run.
        return this.vocData;
    }

    public final String getGameTag() {
        // Returns "game1" unless setGameTag has replaced it.
        return this.gameTag;
    }

    public final void setGameTag(String gameTag) {
        // Stores any value as given, null included, and nothing in this fragment checks it.
        this.gameTag = gameTag;
    }
}
