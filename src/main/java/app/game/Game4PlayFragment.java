/*
 * Runs one round of a timed four-choice quiz screen. onCreateView binds the views, and
 * loadQuestion shows the session's current question and starts a per-second
 * QuestionCountdownTimer. checkAnswer locks the choices through the shared
 * appConfig.game3AnswerStatus flag and marks the question "Y" or "N". After a 1.5 second pause it
 * either loads the next question or calls submitResult, which also runs on a time-out.
 * submitResult writes every question's outcome to the database, posts a summary to the server when
 * there is a score, updates the totals in appConfig and replaces the screen with
 * GameFinalFragment.
 */
package app.game;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.bellevik.amcvoc.R;

import java.util.HashMap;

import app.db.DatabaseHelper;
import app.game.widget.SoundStartListener;
import app.game.widget.UserSettings;
import app.util.AppUtils;
import kotlin.jvm.internal.Ref;
import unnamed.AnswerClickListener;

public final class Game4PlayFragment extends Fragment {
    /**
     * Shared settings and game state, holding the GameSession reached through getGame4PlayService
     * and the answer lock. Nothing in this class assigns it, so whoever creates the fragment must
     * set it before onCreateView, where loadQuestion reads it at once.
     */
    public UserSettings appConfig;

    public TextView questionIndexView;
    public TextView questionEnView;
    public TextView questionChView;
    public TextView answer1View;
    public TextView answer2View;
    public TextView answer3View;
    public TextView answer4View;

    /**
     * One right/wrong pair per answer row, shown by showAnswerIcon and hidden by hideAllIcons.
     */
    public ImageView answer1RightIcon, answer1WrongIcon, answer2RightIcon, answer2WrongIcon, answer3RightIcon, answer3WrongIcon, answer4RightIcon, answer4WrongIcon;
    public TextView answerView;

    /**
     * totalSeconds is the per-question limit. secondsLeft is lowered once a second by
     * QuestionCountdownTimer and reset to totalSeconds by loadQuestion.
     */
    public int totalSeconds, secondsLeft;
    public TextView timeRunView;
    /**
     * Never null: it starts as a NoopCountDownTimer and is only ever replaced by a new
     * QuestionCountdownTimer, so cancel() can be called on it at any time.
     */
    public CountDownTimer questionTimer;

    public Game4PlayFragment() {
        // At 31, the first tick shows 30 and the 31st tick brings the display to 0.
        totalSeconds = 31;
        secondsLeft = totalSeconds;

        // A zero-length timer that is never started, so onResume and loadQuestion can cancel
        // questionTimer before any real countdown exists.
        questionTimer = new NoopCountDownTimer(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closes the shared progress dialog, if one is showing, before the screen is built.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        View root = inflater.inflate(R.layout.game4_play_page, container, false);

        // Tied to the view's lifecycle: dropped at stop, added back at start, removed with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);

        ImageView backView = root.findViewById(R.id.iv_game4playPage_back);
        // The back arrow gets tag 0 and the answer views get tags 1 to 4; what each tag does is
        // decided by AnswerClickListener.
        backView.setOnClickListener(new AnswerClickListener(0, this));

        timeRunView = root.findViewById(R.id.tv_game4playPage_timerun);
        answerView = root.findViewById(R.id.tv_game4playPage_answer);
        answerView.setVisibility(View.GONE);
        questionIndexView = root.findViewById(R.id.tv_game4playPage_qindex);
        questionEnView = root.findViewById (R.id.tv_game4playPage_qqEn);

        questionChView = root.findViewById (R.id.tv_game4playPage_qqCh);

        answer1View = root.findViewById (R.id.tv_game4playPage_a1);
        answer1View.setOnClickListener(new AnswerClickListener(1, this));

        answer2View = root.findViewById (R.id.tv_game4playPage_a2);
        answer2View.setOnClickListener(new AnswerClickListener(2, this));

        answer3View = root.findViewById (R.id.tv_game4playPage_a3);
        answer3View.setOnClickListener(new AnswerClickListener(3, this));

        answer4View = root.findViewById (R.id.tv_game4playPage_a4);
        answer4View.setOnClickListener(new AnswerClickListener(4, this));

        answer1RightIcon = root.findViewById (R.id.iv_game4playPage_a1_right);
        answer1WrongIcon = root.findViewById (R.id.iv_game4playPage_a1_wrong);
        answer2RightIcon = root.findViewById (R.id.iv_game4playPage_a2_right);
        answer2WrongIcon = root.findViewById (R.id.iv_game4playPage_a2_wrong);
        answer3RightIcon = root.findViewById (R.id.iv_game4playPage_a3_right);
        answer3WrongIcon = root.findViewById (R.id.iv_game4playPage_a3_wrong);
        answer4RightIcon = root.findViewById (R.id.iv_game4playPage_a4_right);
        answer4WrongIcon = root.findViewById (R.id.iv_game4playPage_a4_wrong);

        // Needs appConfig and every view above to be bound. It also starts a countdown; if the
        // fragment is not yet resumed when that countdown ticks, the tick cancels it, and onResume
        // starts the one that actually runs.
        loadQuestion();

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public final OnBackPressedCallback backPressCallback;

    {
        // Built in an instance initializer, so the final field is set before the constructor body
        // runs. Back always leaves for the home screen with a slide animation and does not call
        // submitResult; pending pause timers then stop at their isAdded checks.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FragmentActivity activity = requireActivity();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = AppUtils.animatedTransaction(supportFragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                AppUtils.replaceWithHome(transaction, R.id.content_main);
            }
        };
        backPressCallback = callback;
    }

    /**
     * Stops the question countdown so its ticks no longer change this fragment's fields; onResume
     * starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (questionTimer != null) {
            questionTimer.cancel();
        }
    }

    // The countdown goes on from the seconds left, unless an answer is being shown.
    @Override
    public void onResume() {
        super.onResume();
        if (!appConfig.game3AnswerStatus.equals("isAnser")) {
            // Cancels whichever timer loadQuestion started, so only one ticks at a time.
            questionTimer.cancel();
            // 40000 ms in 1 s steps is 40 ticks, more than the at most 31 seconds that can remain,
            // so secondsLeft reaches 0 before the timer's own end.
            questionTimer = new QuestionCountdownTimer(this, 40000, 1000).start();
        }
    }

    /**
     * index selects an entry of the current question's choices and an icon row (0 to 3). The shared
     * game3AnswerStatus flag allows only one answer per question.
     */
    public final void checkAnswer(int index) {
        // answers are locked until the next question is loaded
        if(appConfig.game3AnswerStatus.equals("isAnser")) return;

        // Set before anything else, so a second tap during the 1.5 second pause is ignored.
        appConfig.game3AnswerStatus = "isAnser";

        if (questionTimer != null) {
            // Stopping the clock here freezes secondsLeft at the value used for the time taken.
            questionTimer.cancel();
        }

        String chosenAnswer = appConfig.getGame4PlayService().getCurrentQuestion().choices.get(index).game4Answer;

        CountDownTimer pauseTimer;

        // Correctness is compared as text: the chosen entry's game4Answer must equal the
        // question's own voc.game4Answer. A choice with the same text as the answer therefore also
        // counts as right.
        final boolean isCorrect = chosenAnswer.equals(appConfig.getGame4PlayService().getCurrentQuestion().voc.game4Answer);

        if (isCorrect) {
            GameSession session = appConfig.getGame4PlayService();

            session.getCurrentQuestion().answer = "Y";

            final boolean hasSound = appConfig.getHasSound();
            final FragmentActivity activity = requireActivity();

            if (hasSound) {
                // The pool and the loaded sound id are passed to SoundStartListener in Ref
                // holders. The id is stored in soundIdRef before the listener is attached.
                final Ref.ObjectRef soundPoolRef = new Ref.ObjectRef();
                SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();
                soundPoolRef.element = soundPool;

                final Ref.IntRef soundIdRef = new Ref.IntRef();
                soundIdRef.element = soundPool.load(activity, R.raw.sound_right, 1);
                soundPool.setOnLoadCompleteListener(new SoundStartListener(soundPoolRef, soundIdRef));
            }

            // Only a right answer adds time here. For example, answering with secondsLeft at 21
            // adds 31 - 21 = 10 to timeTotal. A time-out adds 30 in QuestionCountdownTimer.
            final int usedSeconds = totalSeconds - secondsLeft;

            session.timeTotal += usedSeconds;
            showAnswerIcon(index, isCorrect);

            // Keeps the mark visible for 1.5 s. onTick is empty, so only onFinish has an effect.
            pauseTimer = new CountDownTimer(1500, 500) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // The player may have left the round during the pause.
                    if (!isAdded()) return;

                    // addQuestion runs on the session before the lock is cleared and loadQuestion
                    // reads getCurrentQuestion again. loadQuestion then gives the question a fresh
                    // totalSeconds.
                    getAppConfig().getGame4PlayService().addQuestion();
                    hideAllIcons();

                    getAppConfig().game3AnswerStatus = "noAnser";

                    loadQuestion();
                }
            };

        } else {
            final boolean hasSound = appConfig.getHasSound();

            final FragmentActivity activity = requireActivity();

            if (hasSound) {
                final Ref.ObjectRef soundPoolRef = new Ref.ObjectRef();
                SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();
                soundPoolRef.element = soundPool;

                final Ref.IntRef soundIdRef = new Ref.IntRef();
                soundIdRef.element = soundPool.load(activity, R.raw.sound_ng, 1);
                soundPool.setOnLoadCompleteListener(new SoundStartListener(soundPoolRef, soundIdRef));
            }

            showAnswerIcon(index, false);

            GameSession session = appConfig.getGame4PlayService();

            session.getCurrentQuestion().answer = "N";

            // A wrong answer ends the round. After this pause, submitResult adds its own 1.5 s
            // pause, so the final screen appears about 3 s after the tap.
            pauseTimer = new CountDownTimer(1500, 500) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    if (!isAdded()) return;

                    submitResult() ;

                }
            };
        }

        pauseTimer.start();
    }

    public final void submitResult() {
        // On a time-out this marks the unanswered current question wrong. After a wrong answer it
        // is already "N".
        appConfig.getGame4PlayService().getCurrentQuestion().answer = "N";
        // a time-out locks the choices as an answer does
        appConfig.game3AnswerStatus = "isAnser";

        CountDownTimer pauseTimer = new CountDownTimer(1500, 500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (!isAdded()) return;

                Log.d("xxxxx", "game4結算 ");

                // The flag lives in the shared appConfig, so it is cleared here to let the next
                // round accept answers.
                getAppConfig().game3AnswerStatus = "noAnser";

                if (questionTimer != null) {
                    // Stops any countdown still running so it cannot call submitResult a second
                    // time.
                    questionTimer.cancel();
                }

                int correctCount = 0;

                // Comma-separated voc ids in session order. For example, right answers on ids 12
                // and 40 give "12,40". The string stays empty when there are none.
                String wrongVids = "";
                String rightVids = "";

                // Every deck in the session is written back to the database. Any answer other than
                // "Y", including questions never reached, is stored as wrong.
                for (WordDeck wordDeck : getAppConfig().getGame4PlayService().questions) {
                    if (wordDeck.answer.equals("Y")) {
                        final FragmentActivity activity = requireActivity();

                        // Each deck is written through its own DatabaseHelper, keyed by its voc
                        // id.
                        new DatabaseHelper(activity).updateAppVocGame("id= " + wordDeck.voc.id + " ", " Game4State = 'right' ");

                        rightVids = rightVids + (rightVids.equals("") ? "" : ",") + wordDeck.voc.id;
                        correctCount++;

                    } else {
                        final FragmentActivity activity = requireActivity();

                        new DatabaseHelper(activity).updateAppVocGame("id= " + wordDeck.voc.id + " ", " Game4State = 'wrong' ");

                        wrongVids = wrongVids + (wrongVids.equals("") ? "" : ",") + wordDeck.voc.id;
                    }
                }

                int timeTotal = getAppConfig().getGame4PlayService().timeTotal;

                GameSession session = getAppConfig().getGame4PlayService();
                int level = getAppConfig().getPlayLevel();
                String token = getAppConfig().getToken();

                // send the result of this round to the server
                if (level != 0 && correctCount != 0) {
                    // timeTotal is the accumulated total: per-question elapsed seconds, plus
                    // 30 for a timeout.
                    HashMap<String, String> params = new HashMap<>();
                    // Nothing is sent when the level is 0 or no answer was right. For example,
                    // level 2 with 3 right answers sends playLv "2" and score "3".
                    params.put("token", token);
                    params.put("playLv", String.valueOf(level));
                    params.put("gameX", "4");
                    params.put("score", String.valueOf(correctCount));
                    params.put("timeTotal", String.valueOf(timeTotal));
                    params.put("wrongVids", wrongVids);
                    params.put("rightVids", rightVids);

                    Ref.ObjectRef urlRef = new Ref.ObjectRef();
                    urlRef.element = "https://api.example/AppVocGame/saveGame34";
                    SaveGameRequest request = new SaveGameRequest(params, urlRef, Request.Method.POST, "https://api.example/AppVocGame/saveGame34",
                            ResponseLogger.INSTANCE, ErrorLogger.INSTANCE);
                    // A new queue is made for each submission, using the session's context rather
                    // than the activity.
                    RequestQueue queue = Volley.newRequestQueue(session.context);
                    // the queue's threads stop once the request is done
                    queue.addRequestFinishedListener(done -> queue.stop());
                    queue.add(request);
                }

                // Scores accumulate across rounds: the stored game4 score grows by this round's
                // correct count.
                getAppConfig().setGame4Score(getAppConfig().getGame4Score() + correctCount);

                final FragmentActivity activity = requireActivity();

                // The session works out the percentage. It is stored before the final screen is
                // shown, and that screen receives the same appConfig.
                float percent = session.getCorrectRate(activity);
                getAppConfig().setGame4FinishPercent(percent);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                GameFinalFragment gameFinalFragment = new GameFinalFragment();

                gameFinalFragment.appconfig = getAppConfig();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.replace(R.id.content_main, gameFinalFragment);
                // the round may end while the app is in the background
                transaction.commitAllowingStateLoss();
            }

        };

        pauseTimer.start();
    }

    /**
     * Needs a current question with at least four entries in choices. The index text is
     * questionCount followed by a space.
     */
    public final void loadQuestion() {

        StringBuilder indexText = new StringBuilder();

        indexText.append(appConfig.getGame4PlayService().count);
        indexText.append(' ');

        questionIndexView.setText(indexText.toString());

        questionEnView.setText(String.valueOf(appConfig.getGame4PlayService().getCurrentQuestion().voc.game4Question));

        questionChView.setText(String.valueOf(appConfig.getGame4PlayService().getCurrentQuestion().voc.sentenceCh));

        // Choices 0 to 3 fill the four answer views in order, matching the index that checkAnswer
        // and showAnswerIcon use.
        answer1View.setText(String.valueOf(appConfig.getGame4PlayService().getCurrentQuestion().choices.get(0).game4Answer));

        answer2View.setText(String.valueOf(appConfig.getGame4PlayService().getCurrentQuestion().choices.get(1).game4Answer));

        answer3View.setText(String.valueOf(appConfig.getGame4PlayService().getCurrentQuestion().choices.get(2).game4Answer));

        answer4View.setText(String.valueOf(appConfig.getGame4PlayService().getCurrentQuestion().choices.get(3).game4Answer));

        // The answer text is only refreshed while the view is visible. It
        // starts out GONE.
        if (answerView != null) {

            if (answerView.getVisibility() == View.VISIBLE) {

                StringBuilder answerText = new StringBuilder();

                answerText.append(appConfig.getGame4PlayService().getCurrentQuestion().voc.game4Answer);
                answerText.append(' ');
                answerView.setText(answerText.toString());
            }
        }

        // Clears the marks left from the previous question.
        hideAllIcons();

        // The old timer is cancelled first so two countdowns never tick together.
        if (questionTimer != null) {
            questionTimer.cancel();
        }

        // Resetting here and not in onResume gives each new question the full 31 seconds, while a
        // resumed question keeps the time it had left.
        secondsLeft = totalSeconds;

        questionTimer = new QuestionCountdownTimer(this, 40000, 1000).start();
    }

    /**
     * Shows the right or wrong mark beside answer row index (0 to 3); any other index shows
     * nothing. Marks are not cleared here, so the answer lock and hideAllIcons keep at most one
     * mark visible.
     */
    public final void showAnswerIcon(int index, boolean isCorrect) {
        ImageView icon;

        if (index == 0) {

            if (isCorrect) {
                icon = answer1RightIcon;
            } else {
                icon = answer1WrongIcon;
            }

            icon.setVisibility(View.VISIBLE);

        } else if (index == 1) {

            if (isCorrect) {
                icon = answer2RightIcon;
            } else {
                icon = answer2WrongIcon;
            }

            icon.setVisibility(View.VISIBLE);

        } else if (index == 2) {

            if (isCorrect) {
                icon = answer3RightIcon;
            } else {
                icon = answer3WrongIcon;
            }

            icon.setVisibility(View.VISIBLE);


        } else if (index == 3) {
            if (isCorrect) {
                icon = answer4RightIcon;
            } else {
                icon = answer4WrongIcon;
            }

            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the icons also give up their layout space.
     */
    public final void hideAllIcons() {
        answer1RightIcon.setVisibility(View.GONE);
        answer1WrongIcon.setVisibility(View.GONE);
        answer2RightIcon.setVisibility(View.GONE);
        answer2WrongIcon.setVisibility(View.GONE);
        answer3RightIcon.setVisibility(View.GONE);
        answer3WrongIcon.setVisibility(View.GONE);
        answer4RightIcon.setVisibility(View.GONE);
        answer4WrongIcon.setVisibility(View.GONE);
    }

    public final UserSettings getAppConfig() {
        return appConfig;
    }

    /**
     * Lets QuestionCountdownTimer set the countdown text and background.
     */
    public final TextView getTimeRunView() {
        return timeRunView;
    }
}
