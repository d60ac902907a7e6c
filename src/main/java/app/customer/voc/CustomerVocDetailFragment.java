/*
 * Shows one vocabulary record in detail. onCreateView loads the row whose id equals vocId, then
 * fills in the word, its phonetic line and up to seven meaning entries, and wires each clickable
 * view to an ActionClickListener tagged with a number. A TextToSpeech engine is created there for
 * each view, and the back-press callback is registered there too. onDestroyView shuts the engine
 * down and removes the callback, so the two methods must stay paired. vocId and vocType are plain
 * public fields read during view creation and on back press, so they must be assigned before the
 * fragment is shown; no arguments bundle is read.
 */
package app.customer.voc;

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
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.widget.SpeechHelper;
import app.game.widget.UserSettings;
import com.bellevik.amcvoc.R;
import app.util.AppUtils;
import unnamed.ActionClickListener;

import java.util.Locale;

/**
 * The fields are public and are also read through the final getters below; the TTS init listener
 * goes through getTtsService().
 */
public final class CustomerVocDetailFragment extends Fragment {
    /**
     * Rebuilt from the "data" preferences file on every onCreateView; this class stores it but
     * never reads it.
     */
    public UserSettings appConfig;
    /**
     * Defaults to 0 if never set. It is used unchanged as the id in the database condition, and a
     * value with no matching row makes get(0) in onCreateView fail.
     */
    public int vocId;
    /**
     * Read only by the back-press callback, which hands it to the list fragment it creates.
     */
    public String vocType = "Customer";
    /**
     * Holds the speech engine for the current view; a fresh SpeechHelper replaces it on each
     * onCreateView.
     */
    public SpeechHelper ttsService;
    /**
     * Set from the first query result and kept so the record can be reached later through
     * getVocData().
     */
    public VocData vocData;
    /**
     * Kept as a field, unlike the other views, so the collect label is still reachable after
     * onCreateView returns.
     */
    public TextView tvCustomCollect;

    // Back press returns to the vocabulary list
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // requireActivity throws IllegalStateException if the fragment is not attached; the
            // callback is only registered from onCreateView until onDestroyView.
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            CustomerVocFragment listFragment = new CustomerVocFragment();
            // Passing the vocType on keeps the list screen under the same heading it had before the
            // detail was opened.
            listFragment.vocType = vocType;
            // There is no addToBackStack call, so the detail screen is not kept on the back stack.
            // The list replaces it outright, sliding in from the left while the old content slides
            // out to the right.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, listFragment);
            transaction.commit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // MODE_PRIVATE keeps the "data" file to this app; the name must match the file
        // UserSettings is meant to read.
        SharedPreferences sharedPref = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(sharedPref);
        // This dialog lives in a static field of UserSettings and is shared across screens, so one
        // left showing by an earlier screen is closed as soon as this view starts building.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.customer_voc_detail, container, false);

        DatabaseHelper dbHelper = new DatabaseHelper(requireActivity());
        // For vocId 42 the condition text ends in id=42; vocId is an int, so only digits are
        // appended.
        String query = AppUtils.newBuilder(" id=").append(this.vocId).toString();
        // Takes the first element of the result without checking, so at least one row must match
        // the id.
        this.vocData = (VocData) (DatabaseHelper.queryAppVocGamesWithDefaults(dbHelper, query, "", 0, 4)).get(0);
        this.ttsService = new SpeechHelper();
        Context context = this.getContext();
        // The listener reaches the engine through getTtsService() when the callback runs rather
        // than capturing a local, because ttsService.tts is only assigned after the TextToSpeech
        // constructor returns.
        TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {
            @Override
            public final void onInit(int status) {
                // Rate and pitch are
                // changed only on an exact US English match; otherwise the engine keeps its own
                // language and defaults.
                if (status == TextToSpeech.SUCCESS) {
                    Locale loc = Locale.US;
                    // Because this is an equality test, LANG_AVAILABLE and
                    // LANG_COUNTRY_VAR_AVAILABLE results also skip the custom settings.
                    if (getTtsService().tts.isLanguageAvailable(loc) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        getTtsService().tts.setLanguage(loc);
                        // Both values are relative to the normal value of 1.0, so speech runs at
                        // 70 percent of normal speed with a slightly lower pitch.
                        getTtsService().tts.setSpeechRate(0.7F);
                        getTtsService().tts.setPitch(0.9F);
                    }
                }
            }
        };
        // Each onCreateView binds a new engine and onDestroyView shuts it down, so a recreated
        // view always gets its own engine.
        this.ttsService.tts = new TextToSpeech(context, initListener);
        ComponentActivity activity = this.requireActivity();
        // The activity is the lifecycle owner here, so this callback outlives the fragment's view.
        // onDestroyView() removes it so that back presses stop reopening the list after this screen is gone.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backPressedCallback);
        ((ImageView) rootView.findViewById(R.id.iv_customercocdetail_back))
                .setOnClickListener(new ActionClickListener(1, this));
        this.tvCustomCollect = rootView.findViewById(R.id.tv_customercocdetail_custom);
        // Only the exact string "Y" selects the first label; null, "", "y" or "N" all give the
        // second.
        String collect = this.vocData.isCustomerVoc;
        String collectText;
        if (collect != null && collect.equals("Y")) {
            collectText = "已收藏";
        } else {
            collectText = "收藏";
        }
        tvCustomCollect.setText(collectText);
        // The number passed to each ActionClickListener tells the clicks apart: 1 is back, 2 is
        // collect, 3 is the word's sound, 4 to 9 are the sentence sounds of entries 1 to 6, and 0
        // is entry 7.
        tvCustomCollect.setOnClickListener(new ActionClickListener(2, this));

        TextView tvVoc = rootView.findViewById(R.id.tv_customercocdetail_voc);
        tvVoc.setText(vocData.vocab);
        ((ImageView) rootView.findViewById(R.id.tv_customercocdetail_sound))
                .setOnClickListener(new ActionClickListener(3, this));
        TextView tvVocabKK = rootView.findViewById(R.id.tv_customercocdetail_vocabKK);
        tvVocabKK.setText(vocData.vocabKK);

        // Entry 1
        TextView tvCh1 = rootView.findViewById(R.id.tv_customercocdetail_ch1);
        String prefix1;
        // vocabPoS must be non-null here and in the separator check below, since length() is
        // called on it directly. An empty string counts as no part of speech and leaves the prefix
        // empty.
        if (vocData.vocabPoS.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix1 = AppUtils.appendToString(builder, vocData.vocabPoS, ')');
        } else {
            prefix1 = "";
        }
        StringBuilder chBuilder1 = AppUtils.joinToBuilder(prefix1, "  ");
        // The helper gets the builder holding the prefix and two-space separator, the Chinese
        // meaning, tvCh1 and the root view. Its result is cast to the TextView used for entry 1's
        // English sentence.
        TextView tvSentenceEn1 = (TextView) AppUtils.setTextAndFind(chBuilder1, vocData.vocabChi, tvCh1, rootView,
                R.id.tv_customercocdetail_sentenceEn1);
        ImageView ivSound1 = rootView.findViewById(R.id.tv_customercocdetail_sound1);
        // Only a non-empty English sentence gets a click listener, so an icon for an empty
        // sentence has no listener attached.
        if (vocData.sentenceEn.length() > 0) {
            tvSentenceEn1.setText(vocData.sentenceEn);
            ivSound1.setOnClickListener(new ActionClickListener(4, this));
        } else {
            // Entry 1 hides both views with GONE, while entries 2
            // to 7 leave the sound icon INVISIBLE.
            AppUtils.setVisibilities(tvSentenceEn1, "tv_customercocdetail_sentenceEn1", View.GONE, ivSound1, "tv_customercocdetail_sound1", View.GONE);
        }
        TextView tvSentenceCh1 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh1);
        // The Chinese sentence is checked separately from the English one, so either can show on
        // its own.
        if (vocData.sentenceCh.length() > 0) {
            tvSentenceCh1.setText(vocData.sentenceCh);
        } else {
            tvSentenceCh1.setVisibility(View.GONE);
        }
        // Hide the separator when the whole entry is empty
        View line1 = rootView.findViewById(R.id.v_customercocdetail_line1);
        // The nested tests require all four fields to be empty. For example, PoS "", meaning "",
        // English "" and Chinese "x" keeps the separator visible.
        if (vocData.vocabPoS.length() == 0) {
            if (vocData.vocabChi.length() == 0) {
                if (vocData.sentenceEn.length() == 0) {
                    if (vocData.sentenceCh.length() == 0) {
                        line1.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Entry 2
        TextView tvCh2 = rootView.findViewById(R.id.tv_customercocdetail_ch2);
        String prefix2;
        // Entry 2 repeats entry 1 with the fields and view ids suffixed 2 and listener number 5. A
        // change to one entry's logic needs the same change in all seven.
        if (vocData.vocabPoS2.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix2 = AppUtils.appendToString(builder, vocData.vocabPoS2, ')');
        } else {
            prefix2 = "";
        }
        StringBuilder chBuilder2 = AppUtils.joinToBuilder(prefix2, "  ");
        TextView tvSentenceEn2 = (TextView) AppUtils.setTextAndFind(chBuilder2, vocData.vocabChi2, tvCh2, rootView,
                R.id.tv_customercocdetail_sentenceEn2);
        ImageView ivSound2 = rootView.findViewById(R.id.tv_customercocdetail_sound2);
        if (vocData.sentenceEn2.length() > 0) {
            tvSentenceEn2.setText(vocData.sentenceEn2);
            ivSound2.setOnClickListener(new ActionClickListener(5, this));
        } else {
            // The sound icon becomes INVISIBLE, and the sentence GONE.
            AppUtils.setVisibilities(tvSentenceEn2, "tv_customercocdetail_sentenceEn2", View.GONE, ivSound2, "tv_customercocdetail_sound2", View.INVISIBLE);
        }
        TextView tvSentenceCh2 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh2);
        if (vocData.sentenceCh2.length() > 0) {
            tvSentenceCh2.setText(vocData.sentenceCh2);
        } else {
            tvSentenceCh2.setVisibility(View.GONE);
        }
        View line2 = rootView.findViewById(R.id.v_customercocdetail_line2);
        if (vocData.vocabPoS2.length() == 0) {
            if (vocData.vocabChi2.length() == 0) {
                if (vocData.sentenceEn2.length() == 0) {
                    if (vocData.sentenceCh2.length() == 0) {
                        line2.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Entry 3
        TextView tvCh3 = rootView.findViewById(R.id.tv_customercocdetail_ch3);
        String prefix3;
        // Same scheme with suffix 3 and listener number 6.
        if (vocData.vocabPoS3.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix3 = AppUtils.appendToString(builder, vocData.vocabPoS3, ')');
        } else {
            prefix3 = "";
        }
        StringBuilder chBuilder3 = AppUtils.joinToBuilder(prefix3, "  ");
        TextView tvSentenceEn3 = (TextView) AppUtils.setTextAndFind(chBuilder3, vocData.vocabChi3, tvCh3, rootView,
                R.id.tv_customercocdetail_sentenceEn3);
        ImageView ivSound3 = rootView.findViewById(R.id.tv_customercocdetail_sound3);
        if (vocData.sentenceEn3.length() > 0) {
            tvSentenceEn3.setText(vocData.sentenceEn3);
            ivSound3.setOnClickListener(new ActionClickListener(6, this));
        } else {
            AppUtils.setVisibilities(tvSentenceEn3, "tv_customercocdetail_sentenceEn3", View.GONE, ivSound3, "tv_customercocdetail_sound3", View.INVISIBLE);
        }
        TextView tvSentenceCh3 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh3);
        if (vocData.sentenceCh3.length() > 0) {
            tvSentenceCh3.setText(vocData.sentenceCh3);
        } else {
            tvSentenceCh3.setVisibility(View.GONE);
        }
        View line3 = rootView.findViewById(R.id.v_customercocdetail_line3);
        if (vocData.vocabPoS3.length() == 0) {
            if (vocData.vocabChi3.length() == 0) {
                if (vocData.sentenceEn3.length() == 0) {
                    if (vocData.sentenceCh3.length() == 0) {
                        line3.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Entry 4
        TextView tvCh4 = rootView.findViewById(R.id.tv_customercocdetail_ch4);
        String prefix4;
        // Same scheme with suffix 4 and listener number 7.
        if (vocData.vocabPoS4.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix4 = AppUtils.appendToString(builder, vocData.vocabPoS4, ')');
        } else {
            prefix4 = "";
        }
        StringBuilder chBuilder4 = AppUtils.joinToBuilder(prefix4, "  ");
        TextView tvSentenceEn4 = (TextView) AppUtils.setTextAndFind(chBuilder4, vocData.vocabChi4, tvCh4, rootView,
                R.id.tv_customercocdetail_sentenceEn4);
        ImageView ivSound4 = rootView.findViewById(R.id.tv_customercocdetail_sound4);
        if (vocData.sentenceEn4.length() > 0) {
            tvSentenceEn4.setText(vocData.sentenceEn4);
            ivSound4.setOnClickListener(new ActionClickListener(7, this));
        } else {
            AppUtils.setVisibilities(tvSentenceEn4, "tv_customercocdetail_sentenceEn4", View.GONE, ivSound4, "tv_customercocdetail_sound4", View.INVISIBLE);
        }
        TextView tvSentenceCh4 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh4);
        if (vocData.sentenceCh4.length() > 0) {
            tvSentenceCh4.setText(vocData.sentenceCh4);
        } else {
            tvSentenceCh4.setVisibility(View.GONE);
        }
        View line4 = rootView.findViewById(R.id.v_customercocdetail_line4);
        if (vocData.vocabPoS4.length() == 0) {
            if (vocData.vocabChi4.length() == 0) {
                if (vocData.sentenceEn4.length() == 0) {
                    if (vocData.sentenceCh4.length() == 0) {
                        line4.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Entry 5
        TextView tvCh5 = rootView.findViewById(R.id.tv_customercocdetail_ch5);
        String prefix5;
        // Same scheme with suffix 5 and listener number 8.
        if (vocData.vocabPoS5.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix5 = AppUtils.appendToString(builder, vocData.vocabPoS5, ')');
        } else {
            prefix5 = "";
        }
        StringBuilder chBuilder5 = AppUtils.joinToBuilder(prefix5, "  ");
        TextView tvSentenceEn5 = (TextView) AppUtils.setTextAndFind(chBuilder5, vocData.vocabChi5, tvCh5, rootView,
                R.id.tv_customercocdetail_sentenceEn5);
        ImageView ivSound5 = rootView.findViewById(R.id.tv_customercocdetail_sound5);
        if (vocData.sentenceEn5.length() > 0) {
            tvSentenceEn5.setText(vocData.sentenceEn5);
            ivSound5.setOnClickListener(new ActionClickListener(8, this));
        } else {
            AppUtils.setVisibilities(tvSentenceEn5, "tv_customercocdetail_sentenceEn5", View.GONE, ivSound5, "tv_customercocdetail_sound5", View.INVISIBLE);
        }
        TextView tvSentenceCh5 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh5);
        if (vocData.sentenceCh5.length() > 0) {
            tvSentenceCh5.setText(vocData.sentenceCh5);
        } else {
            tvSentenceCh5.setVisibility(View.GONE);
        }
        View line5 = rootView.findViewById(R.id.v_customercocdetail_line5);
        if (vocData.vocabPoS5.length() == 0) {
            if (vocData.vocabChi5.length() == 0) {
                if (vocData.sentenceEn5.length() == 0) {
                    if (vocData.sentenceCh5.length() == 0) {
                        line5.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Entry 6
        TextView tvCh6 = rootView.findViewById(R.id.tv_customercocdetail_ch6);
        String prefix6;
        // Same scheme with suffix 6 and listener number 9.
        if (vocData.vocabPoS6.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix6 = AppUtils.appendToString(builder, vocData.vocabPoS6, ')');
        } else {
            prefix6 = "";
        }
        StringBuilder chBuilder6 = AppUtils.joinToBuilder(prefix6, "  ");
        TextView tvSentenceEn6 = (TextView) AppUtils.setTextAndFind(chBuilder6, vocData.vocabChi6, tvCh6, rootView,
                R.id.tv_customercocdetail_sentenceEn6);
        ImageView ivSound6 = rootView.findViewById(R.id.tv_customercocdetail_sound6);
        if (vocData.sentenceEn6.length() > 0) {
            tvSentenceEn6.setText(vocData.sentenceEn6);
            ivSound6.setOnClickListener(new ActionClickListener(9, this));
        } else {
            AppUtils.setVisibilities(tvSentenceEn6, "tv_customercocdetail_sentenceEn6", View.GONE, ivSound6, "tv_customercocdetail_sound6", View.INVISIBLE);
        }
        TextView tvSentenceCh6 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh6);
        if (vocData.sentenceCh6.length() > 0) {
            tvSentenceCh6.setText(vocData.sentenceCh6);
        } else {
            tvSentenceCh6.setVisibility(View.GONE);
        }
        View line6 = rootView.findViewById(R.id.v_customercocdetail_line6);
        if (vocData.vocabPoS6.length() == 0) {
            if (vocData.vocabChi6.length() == 0) {
                if (vocData.sentenceEn6.length() == 0) {
                    if (vocData.sentenceCh6.length() == 0) {
                        line6.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Entry 7
        TextView tvCh7 = rootView.findViewById(R.id.tv_customercocdetail_ch7);
        String prefix7;
        // Entry 7 uses the fields and ids suffixed 7 and, unlike the others, a listener number
        // lower than its neighbours.
        if (vocData.vocabPoS7.length() > 0) {
            StringBuilder builder = AppUtils.newBuilder('(');
            prefix7 = AppUtils.appendToString(builder, vocData.vocabPoS7, ')');
        } else {
            prefix7 = "";
        }
        StringBuilder chBuilder7 = AppUtils.joinToBuilder(prefix7, "  ");
        TextView tvSentenceEn7 = (TextView) AppUtils.setTextAndFind(chBuilder7, vocData.vocabChi7, tvCh7, rootView,
                R.id.tv_customercocdetail_sentenceEn7);
        ImageView ivSound7 = rootView.findViewById(R.id.tv_customercocdetail_sound7);
        if (vocData.sentenceEn7.length() > 0) {
            tvSentenceEn7.setText(vocData.sentenceEn7);
            ivSound7.setOnClickListener(new ActionClickListener(0, this));
        } else {
            AppUtils.setVisibilities(tvSentenceEn7, "tv_customercocdetail_sentenceEn7", View.GONE, ivSound7, "tv_customercocdetail_sound7", View.INVISIBLE);
        }
        TextView tvSentenceCh7 = rootView.findViewById(R.id.tv_customercocdetail_sentenceCh7);
        if (vocData.sentenceCh7.length() > 0) {
            tvSentenceCh7.setText(vocData.sentenceCh7);
        } else {
            tvSentenceCh7.setVisibility(View.GONE);
        }
        // As in the other entries, this separator is hidden only when PoS, meaning, English and
        // Chinese sentence are all empty.
        View line7 = rootView.findViewById(R.id.v_customercocdetail_line7);
        if (vocData.vocabPoS7.length() == 0) {
            if (vocData.vocabChi7.length() == 0) {
                if (vocData.sentenceEn7.length() == 0) {
                    if (vocData.sentenceCh7.length() == 0) {
                        line7.setVisibility(View.GONE);
                    }
                }
            }
        }

        // All text, visibility and listeners are set before the view is returned. An exception
        // above, such as from get(0) or a null field, means no view is created.
        return rootView;
    }

    /**
     * Besides calling super, this disables the callback before removing it so that a back press
     * already in dispatch is not handled after this point. The null check protects against a
     * callback that was never created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backPressedCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
        // the speech engine bound for this view is released with it
        this.ttsService.tts.shutdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing else happens at creation; all state is set up in onCreateView, so it is rebuilt
        // whenever the view is.
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the settings built in the latest onCreateView, or null before the first one.
     */
    public final UserSettings getAppConfig() {
        return appConfig;
    }

    /**
     * Used by the TTS init listener; null until onCreateView has run.
     */
    public final SpeechHelper getTtsService() {
        return ttsService;
    }

    /**
     * Null until onCreateView has loaded the record.
     */
    public final VocData getVocData() {
        return vocData;
    }
}
