/*
 * Runs one round of a four-choice vocabulary quiz: each question shows its vocabChi text and four
 * choices, and a tap is graded, marked with a right or wrong icon, and followed by a 1.5 s timer.
 * When the timer ends it either moves to the next question or finishes the round. Finishing writes
 * each result to the local database and may post the score to the server. When enough answers are
 * right it unlocks the next stage, then switches to Game1FinalFragment. All state lives in
 * appConfig and its game session, so setAppConfig must run before the view is created. The
 * game1AnswerStatus string acts as a lock between a tap and the end of its timer.
 */
package app.game.stage;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.DatabaseHelper;
import app.db.VocCategory;
import app.game.widget.SoundStartListener;
import app.game.widget.UserSettings;
import com.bellevik.amcvoc.R;
import kotlin.jvm.internal.Ref;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import androidx.activity.OnBackPressedCallback;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public final class GamePlayFragment extends Fragment {

    /**
     * Registered in onCreateView and removed in onDestroyView, so the system back action goes to
     * the menu page, like the on-screen back arrow, only while this view exists.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {

        @Override
        public void handleOnBackPressed() {

            backToMenuPage();
        }
    };

    /**
     * These view references are bound in onCreateView and stay null before that, so
     * refreshQuestion, showAnswerIcon and hideAnswerIcons may only run once the layout is
     * inflated.
     */
    public TextView qIndexText;
    public TextView vocText;

    public TextView answerText;
    public TextView a1Text;
    public TextView a2Text;
    public TextView a3Text;
    public TextView a4Text;

    /**
     * Each choice slot has one right icon and one wrong icon; showAnswerIcon reveals one of the
     * pair and hideAnswerIcons hides all eight.
     */
    public ImageView a1RightIcon;
    public ImageView a2RightIcon;
    public ImageView a3RightIcon;
    public ImageView a4RightIcon;
    public ImageView a1WrongIcon;
    public ImageView a2WrongIcon;
    public ImageView a3WrongIcon;
    public ImageView a4WrongIcon;


    /**
     * Holds the game session with its question list and questionIndex, plus the game1AnswerStatus
     * lock; onCreateView reads it through refreshQuestion, so it must already be set.
     */
    public UserSettings appConfig;
    /** The running 1.5 s answer timer; cancelled when the player leaves the round. */
    public CountDownTimer answerTimer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

       // Closes a shared loading dialog that may still be showing when the play page appears.
       if(UserSettings.progressDialog!=null && UserSettings.progressDialog.isShowing()){
            UserSettings.progressDialog.dismiss();
        }

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.game1_play_page, container,false);

        // The activity is passed as the lifecycle owner, so the callback would outlive this view;
        // that is why onDestroyView disables and removes it explicitly.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backPressCallback);


        // 回上一頁
        root.findViewById(R.id.iv_game1playPage_back).setOnClickListener((View v) -> backToMenuPage());

        answerText = root.findViewById(R.id.tv_game1playPage_answer);
        // The answer line starts hidden, and refreshQuestion fills its text only while it is
        // visible.
        answerText.setVisibility(View.GONE);
        qIndexText = root.findViewById(R.id.tv_game1playPage_qindex);
        vocText = root.findViewById(R.id.tv_game1playPage_voc);
        a1Text = root.findViewById(R.id.tv_game1playPage_a1);
        // Each choice passes its fixed slot number 0 to 3; checkAnswer grades by looking up that
        // slot in the current question's choices.
        a1Text.setOnClickListener(v -> {

            checkAnswer(a1Text.getText().toString(),0);
        });

        a2Text = root.findViewById(R.id.tv_game1playPage_a2);
        a2Text.setOnClickListener(v -> {

            checkAnswer(a2Text.getText().toString(),1);
        });
        a3Text = root.findViewById(R.id.tv_game1playPage_a3);
        a3Text.setOnClickListener(v -> {

            checkAnswer(a3Text.getText().toString(),2);
        });

        a4Text = root.findViewById(R.id.tv_game1playPage_a4);
        a4Text.setOnClickListener(v -> {

            checkAnswer(a4Text.getText().toString(),3);
        });

        a1RightIcon = root.findViewById(R.id.iv_game1playPage_a1_right);
        a1WrongIcon = root.findViewById(R.id.iv_game1playPage_a1_wrong);
        a2RightIcon= root.findViewById(R.id.iv_game1playPage_a2_right);
        a2WrongIcon= root.findViewById(R.id.iv_game1playPage_a2_wrong);
        a3RightIcon= root.findViewById(R.id.iv_game1playPage_a3_right);
        a3WrongIcon= root.findViewById(R.id.iv_game1playPage_a3_wrong);
        a4RightIcon= root.findViewById(R.id.iv_game1playPage_a4_right);
        a4WrongIcon= root.findViewById(R.id.iv_game1playPage_a4_wrong);

        // Runs last because it writes into the text views and hides the icons bound above.
        refreshQuestion();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (backPressCallback != null) {
            backPressCallback.setEnabled(false);
            backPressCallback.remove();
        }
        // Cancelling keeps onFinish from advancing or finishing the round after the view is gone;
        // resetting the status lets the next tap be graded when a round is shown again.
        if (answerTimer != null) {
            answerTimer.cancel();
            appConfig.game1AnswerStatus = "notAnser";
        }
    }

    /**
     * Replaces the content_main container with a new GameMainFragment and slide animations,
     * without adding to the back stack, so this play page is discarded rather than kept.
     */
    private void backToMenuPage() {

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        Fragment fragment = new GameMainFragment();

        fragmentTransaction.replace(R.id.content_main, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Grades one tap. The session's questionIndex field serves as the 0-based index of the current
     * question, not the number of right answers.
     */
    public final void checkAnswer(String vocab, int answerNo) {

        // "isAnser" is set on the first tap and cleared only when the timer finishes, so any tap
        // during the 1.5 s feedback is ignored.
        if (appConfig.game1AnswerStatus.equals("isAnser"))
            return;

        appConfig.game1AnswerStatus="isAnser";

        List<Question> vocItems = appConfig.getGame1PlayService().items;

        // A tap is right when the chosen vocab equals the question's own voc.vocab; for example,
        // slot 2 on questionIndex 4 compares items[4].choices[2].vocab with items[4].voc.vocab.
        String choiceText = vocItems.get(appConfig.getGame1PlayService().questionIndex).choices.get(answerNo).vocab;
        if (choiceText.equals(vocItems.get(appConfig.getGame1PlayService().questionIndex).voc.vocab))
        {
            FragmentActivity activity = requireActivity();
            //播放答對音效
            if (appConfig.getHasSound())
            {
                //播放答對音效
                SoundPool soundPool;

                // A new one-stream pool is built for each tap; load returns before the sound is
                // ready, so playback is left to the load-complete listener.
                soundPool = new SoundPool.Builder().setMaxStreams(1).build();

                int rightSound = soundPool.load(activity, R.raw.sound_right, 1);
                soundPool.setOnLoadCompleteListener(new SoundStartListener(soundPool, rightSound));
            }

            showAnswerIcon(answerNo, true);
            // Each question's "Y" or "N" mark is what the end-of-round loop reads to split ids
            // into right and wrong.
            appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).answer = "Y";
        }
        else
        {
            FragmentActivity activity = requireActivity();
            //播放答錯音效
            if (appConfig.getHasSound())
            {
                //播放答錯音效
                SoundPool soundPool;

                soundPool = new SoundPool.Builder().setMaxStreams(1).build();

                int ngSound = soundPool.load(activity, R.raw.sound_ng, 1);
                soundPool.setOnLoadCompleteListener(new SoundStartListener(soundPool, ngSound));
            }

            showAnswerIcon(answerNo, false);

            appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).answer = "N";
        }

        // The timer runs 1500 ms with 500 ms ticks that do nothing; only onFinish acts, which
        // leaves the icon on screen for that long.
        CountDownTimer timer = new CountDownTimer(1500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                // The last question is reached when questionIndex equals size minus 1, e.g. with 10 items,
                // after the tap on questionIndex 9.
                try {
                    hideAnswerIcons();
                    //點擊選項後，seq+1，如果seq已經跟總題數一樣，則離開頁面
                    if (appConfig.getGame1PlayService().questionIndex >= (appConfig.getGame1PlayService().items.size() - 1)) {

                        //統計答對題數
                        appConfig.getGame1PlayService().countCorrect();

                        // Session and credential values read once here serve both the local
                        // write-back and the server request.
                        GameSession gameSession = appConfig.getGame1PlayService();
                        String identification = appConfig.getIdentification();
                        String phoneVerification = appConfig.getPhoneVerification();
                        String token = appConfig.getToken();

                        //回寫自己資料庫game1State狀態
                        String wrongVids = "";
                        String rightVids = "";
                        int rightCount = 0;
                        FragmentActivity activity = GamePlayFragment.this.requireActivity();
                        DatabaseHelper db = new DatabaseHelper(activity);
                        // Every question in the session is written back: Game1State becomes
                        // 'right' for "Y" and 'wrong' for any other mark.
                        for (Question question : gameSession.items) {

                            if (question.answer.equals("Y")) {
                                rightCount++;

                                db.updateAppVocGame("id=" + question.voc.id, " Game1State = 'right' ");
                                // Ids build up with a leading comma, e.g. ids 7 then 9 give
                                // ",7,9".
                                rightVids = rightVids + "," + question.voc.id;
                            } else {
                                db.updateAppVocGame("id=" + question.voc.id, " Game1State = 'wrong' ");
                                wrongVids = wrongVids + "," + question.voc.id;
                            }
                        }
                        // This strips that single leading comma, so ",7,9" becomes "7,9" and an
                        // empty list stays empty.
                        wrongVids = wrongVids.startsWith(",") ? wrongVids.substring(1) : wrongVids;
                        rightVids = rightVids.startsWith(",") ? rightVids.substring(1) : rightVids;

                        //回寫API資料庫
                        if (identification.equals("1") && phoneVerification.equals("1")) {

                            int playLv = gameSession.playLevel;
                            String category = gameSession.category;
                            int stage = gameSession.stage;

                            if (playLv != 0 && !category.equals("") && stage != 0) {

                                HashMap<String, String> params = new HashMap<>();
                                params.put("token", token);
                                params.put("playLv", String.valueOf(playLv));
                                params.put("gameX", String.valueOf(1));
                                // URLEncoder.encode declares a checked exception; the surrounding
                                // catch passes any such exception on through rethrow.
                                params.put("category", String.valueOf(URLEncoder.encode(category, "utf-8")));
                                params.put("stage", String.valueOf(stage));
                                params.put("score", String.valueOf(rightCount));
                                params.put("wrongVids", wrongVids);
                                params.put("rightVids", rightVids);

                                // The URL is both held in a Kotlin ObjectRef and passed as a plain
                                // string, and SaveGameRequest receives both.
                                Ref.ObjectRef<String> url = new Ref.ObjectRef<>();
                                url.element = "https://appapi.vocab.example/AppVocGame/saveGame12";
                                StatusCheckListener responseListener = StatusCheckListener.INSTANCE;
                                ErrorLogListener errorListener = ErrorLogListener.INSTANCE;
                                SaveGameRequest saveGameRequest = new SaveGameRequest(params, url, Request.Method.POST, url.element,
                                        responseListener, errorListener);

                                // This one request gets its own new Volley queue built from the
                                // session's context; it runs asynchronously, and the screen switch
                                // below does not wait for it.
                                Volley.newRequestQueue(gameSession.context).add(saveGameRequest);
                            }
                        }
                        // The percentage is stored before the stage checks so the final page can
                        // read it from appConfig.
                        appConfig.setGame1FinishPercent(appConfig.getGame1PlayService().getCorrectPercent(requireActivity()));


                        //答對題數>=8
                        if (appConfig.getGame1PlayService().countCorrect() >= 8) {

                            //判斷也是開通號碼&有資料的使用者
                            if (appConfig.getIdentification().equals("1") && appConfig.getPhoneVerification().equals("1")) {

                                final FragmentActivity targetActivity = GamePlayFragment.this.requireActivity();

                                DatabaseHelper dbHelper = new DatabaseHelper(targetActivity);

                                // Single quotes in the title are doubled so it can sit inside the
                                // quoted SQL literal, e.g. it's becomes it''s.
                                String whereClause = "playLv = " + appConfig.getPlayLevel() +
                                        " and title = '" + String.valueOf(appConfig.getCategoryMenuTitle()).replace("'", "''") + "' ";
                                // Only the first matching row is used, so get(0) below needs at
                                // least one category row for this level and title.
                                List<VocCategory> categories = DatabaseHelper.queryVocCategoriesWithDefaults(
                                        dbHelper,
                                        whereClause, null, 0, 6);

                                //全部過完
                                if (appConfig.getCategoryMenuStage() >= categories.get(0).stageCT) {

                                    appConfig.clearedStage = appConfig.getCategoryMenuStage();

                                    String sqlCondition = "playLv = " + appConfig.getPlayLevel() + " and title = '" + String.valueOf(appConfig.getCategoryMenuTitle()).replace("'", "''") + "' ";
                                    dbHelper.updateVocCategory(sqlCondition, "stageOpen_game1=" + appConfig.getCategoryMenuStage() +
                                            " , stageClear_game1=" + appConfig.getCategoryMenuStage() + " ");

                                    Log.d("xxxxx stageClear_game1 ", String.valueOf(appConfig.clearedStage));
                                    Log.d("xxxxx stage ", String.valueOf(appConfig.getCategoryMenuStage()));
                                    Log.d("xxxxx 最後一關 ", String.valueOf(categories.get(0).stageCT));


                                } else {

                                    //開放的關卡如果比原來還大，就會更新
                                    if (categories.get(0).stageOpenGame1 <= appConfig.getCategoryMenuStage()) {

                                        appConfig.clearedStage = appConfig.getCategoryMenuStage();

                                        String sqlCondition = "playLv = " + appConfig.getPlayLevel() + " and title = '" + String.valueOf(appConfig.getCategoryMenuTitle()).replace("'", "''") + "' ";
                                        dbHelper.updateVocCategory(sqlCondition, "stageOpen_game1=" + (appConfig.getCategoryMenuStage() + 1) +
                                                ", stageClear_game1=" + appConfig.getCategoryMenuStage() + " ");
                                    }
                                }
                            }
                        }

                        // The unlock must be written first so the refreshed statuses include it;
                        // the lock is then reset before leaving the page.
                        appConfig.refreshGameStatuses(requireActivity());
                        appConfig.game1AnswerStatus = "notAnser";



                        // The final page gets the same appConfig, so it sees the finished session
                        // and the stored percentage.
                        Game1FinalFragment fragment = new Game1FinalFragment();
                        fragment.setAppConfig(appConfig);


                        FragmentActivity hostActivity = GamePlayFragment.this.requireActivity();

                        FragmentManager fm = hostActivity.getSupportFragmentManager();

                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        fragmentTransaction.replace(R.id.content_main, fragment);
                        fragmentTransaction.commit();
                    } else {


                        // Moving on bumps the index and redraws, and only then unlocks, so no tap
                        // can be graded against the old question.
                        appConfig.getGame1PlayService().questionIndex = appConfig.getGame1PlayService().questionIndex + 1;
                        refreshQuestion();


                        appConfig.game1AnswerStatus="notAnser";
                    }
                }
                catch(Throwable thrown){
                    // Any Throwable, checked or not, leaves onFinish unchanged through rethrow.
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked exceptions unchanged
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is inferred as an unchecked type at the call site, so this cast lets a checked
                // Throwable escape a method that declares none; the RuntimeException return type
                // only lets callers write throw rethrow(...).
                throw (T) thrown;
            }
        };
        timer.start();
        // Only the latest timer is kept, which is the one onDestroyView cancels.
        answerTimer = timer;
    }

    /**
     * Redraws from the current questionIndex and expects each question to have at least four
     * choices, since slots 0 to 3 are read directly.
     */
    public final void refreshQuestion() {
        // Shown 1-based, e.g. questionIndex 2 of 10 items reads "3 / 10".
        qIndexText.setText((appConfig.getGame1PlayService().questionIndex + 1) + " / " + appConfig.getGame1PlayService().items.size());
        vocText.setText(String.valueOf(appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).voc.vocabChi));

        a1Text.setText(String.valueOf(appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).choices.get(0).vocab));
        a2Text.setText(String.valueOf(appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).choices.get(1).vocab));
        a3Text.setText(String.valueOf(appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).choices.get(2).vocab));
        a4Text.setText(String.valueOf(appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).choices.get(3).vocab));

        // The answer line is set to GONE in onCreateView, and its text is filled only while it is
        // visible.
        if (answerText !=null && answerText.getVisibility()== View.VISIBLE) {
            answerText.setText( appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).voc.vocab +
                    " | " +
                    appConfig.getGame1PlayService().items.get(appConfig.getGame1PlayService().questionIndex).voc.vocabChi);
        }

        // Hiding here clears icons left from the previous tap whenever a new question is shown.
        hideAnswerIcons();
    }

    /**
     * Only reveals an icon; icons are hidden again by hideAnswerIcons when the timer finishes and
     * by refreshQuestion.
     */
    public final void showAnswerIcon(int answerNo, boolean right) {

        ImageView iconView;

        // Slot numbers outside 0 to 3 match no case, so nothing is shown.
        switch(answerNo)
        {
            case 0:
                if (right)
                    iconView = a1RightIcon;
                else
                    iconView = a1WrongIcon;
                iconView.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (right)
                    iconView = a2RightIcon;
                else
                    iconView = a2WrongIcon;
                iconView.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (right)
                    iconView = a3RightIcon;
                else
                    iconView = a3WrongIcon;
                iconView.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (right)
                    iconView = a4RightIcon;
                else
                    iconView = a4WrongIcon;
                iconView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void hideAnswerIcons() {

        a1RightIcon.setVisibility(View.GONE);
        a2RightIcon.setVisibility(View.GONE);
        a3RightIcon.setVisibility(View.GONE);
        a4RightIcon.setVisibility(View.GONE);
        a1WrongIcon.setVisibility(View.GONE);
        a2WrongIcon.setVisibility(View.GONE);
        a3WrongIcon.setVisibility(View.GONE);
        a4WrongIcon.setVisibility(View.GONE);
    }

    public final UserSettings getAppConfig() {
        return this.appConfig;
    }

    /**
     * Must be called before the fragment's view is created, since onCreateView and every handler
     * read appConfig.
     */
    public final void setAppConfig(UserSettings appConfig) {
        this.appConfig = appConfig;
    }

}
