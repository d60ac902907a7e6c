/*
 * Drives the per-question clock of Game4PlayFragment. Each tick lowers the fragment's secondsLeft
 * and shows it, using a warning background at 5 seconds or fewer. When secondsLeft reaches 0, it
 * adds a 30-second time-out to the session and calls submitResult.
 */
package app.game;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.bellevik.amcvoc.R;

public final class QuestionCountdownTimer extends CountDownTimer {
    public final Game4PlayFragment fragment;
    public QuestionCountdownTimer(Game4PlayFragment frag, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = frag;
    }

    /**
     * Left empty because the fragment's 40-second runs reach secondsLeft 0 before they finish.
     */
    public void onFinish() {

    }

    public void onTick(long millisUntilFinished) {
        // A countdown started while the app is in the background waits for onResume.
        if (!fragment.isResumed()) { cancel(); return; }
        fragment.secondsLeft--;
        TextView timeRunView = fragment.getTimeRunView();
        Resources resources = fragment.getResources();
        // Starting from 31, the 26th tick brings secondsLeft to 5 and switches the background, and
        // the 31st tick reaches 0.
        if(fragment.secondsLeft <= 5) {
            timeRunView.setBackground(resources.getDrawable(R.drawable.game2_time_run2, null));
        } else {
            timeRunView.setBackground(resources.getDrawable(R.drawable.game2_time_run1, null));
        }
        fragment.getTimeRunView().setText(String.valueOf(fragment.secondsLeft));

        if(fragment.secondsLeft <= 0) {
            // stop ticking so the result is submitted only once
            cancel();
            GameSession gameSession = fragment.getAppConfig().getGame4PlayService();
            gameSession.timeTotal = gameSession.timeTotal + 30;
            fragment.submitResult();
        }
    }
}
