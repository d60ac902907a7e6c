/*
 * CountDownTimer subclass whose callbacks do nothing, so starting or cancelling it has no visible
 * effect.
 */
package app.game.play

import android.os.CountDownTimer

// 空的計時器，作為開始計時前的初始值
class NoopCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Both callbacks are empty; this timer only serves as an initial value to cancel.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
    }

}
