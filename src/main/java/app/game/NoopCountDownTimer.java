/*
 * A CountDownTimer whose tick and finish callbacks do nothing, so holding or cancelling one has no
 * effect.
 */
package app.game;

import android.os.CountDownTimer;

public final class NoopCountDownTimer extends CountDownTimer {
    public void onTick(long millisUntilFinished) {

    }

    public NoopCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onFinish() {

    }
}
