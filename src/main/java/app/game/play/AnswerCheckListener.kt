/*
 * Checks the typed answer on each tap, using appConfig.game3AnswerStatus as a lock that blocks
 * further taps while a result is shown. A match marks the current question "Y", adds the seconds
 * used to timeTotal and, after a 1.5 s pause, reopens the lock, restarts the timer and resets the
 * question. A miss marks "N" and, after the same pause, calls submitResult. Either path can play a
 * sound through a new SoundPool when sound is on.
 */
package app.game.play

import android.media.SoundPool
import android.os.CountDownTimer
import android.view.View
import app.game.widget.SoundStartListener
import com.bellevik.amcvoc.R
import java.util.Locale

class AnswerCheckListener(val owner: Game3PlayFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        // Ignore taps while the previous answer is still being shown
        if (owner.appConfig.game3AnswerStatus == "isAnser")
            return
        owner.appConfig.game3AnswerStatus = "isAnser"
        // Cancelling first freezes secondsLeft, so the seconds-used sum below matches the moment
        // of the tap.
        owner.countDownTimer.cancel()
        // Trimmed and lowercased, so " Apple " matches vocab "APPLE"; the vocab itself is
        // lowercased but not trimmed.
        owner.typedAnswer = owner.typedAnswer.trim().lowercase(Locale.getDefault())
        val answer = owner.appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab.lowercase(Locale.getDefault())
        if (owner.typedAnswer == answer) {
            owner.appConfig.getGame3PlayService().getCurrentQuestion().answer = "Y"

            owner.rightIconView.visibility = View.VISIBLE
            val soundOn = owner.appConfig.getHasSound()
            val activity = owner.requireActivity()
            if (soundOn) {

                var soundPool: SoundPool =
                    SoundPool.Builder().setMaxStreams(1).build()
                // Playback is started by SoundStartListener once the asynchronous load finishes,
                // not here.
                var sourceId = soundPool.load(activity, R.raw.sound_right, 1)
                soundPool.setOnLoadCompleteListener(
                    SoundStartListener(
                        soundPool,
                        sourceId
                    )
                )

            }
            // The seconds used go to the time total: with max 31 and 22 left, 9 is added.
            val usedSeconds: Int = owner.maxSeconds - owner.secondsLeft
            owner.appConfig.getGame3PlayService().timeTotal += usedSeconds
            // The ticks do nothing; only onFinish matters, keeping the right icon on screen for
            // 1.5 s.
            object : CountDownTimer(1500, 500) {
                override fun onTick(l: Long) {

                }

                override fun onFinish() {
                    // The player may have left the round during the pause.
                    if (!owner.isAdded) return
                    owner.appConfig.getGame3PlayService().addQuestion()

                    owner.rightIconView.visibility = View.GONE
                    // Reopening the lock here is what lets the next tap be checked.
                    owner.appConfig.game3AnswerStatus = "noAnser"
                    owner.startTimer()
                    owner.resetQuestion()

                }
            }.start()


        } else {
            // No time is added to timeTotal on a miss.
            owner.appConfig.getGame3PlayService().getCurrentQuestion().answer = "N"

            owner.wrongIconView.visibility = View.VISIBLE
            val soundOn = owner.appConfig.getHasSound()
            val activity = owner.requireActivity()
            if (soundOn) {

                var soundPool: SoundPool =
                    SoundPool.Builder().setMaxStreams(1).build()
                var sourceId = soundPool.load(activity, R.raw.sound_ng, 1)
                soundPool.setOnLoadCompleteListener(
                    SoundStartListener(
                        soundPool,
                        sourceId
                    )
                )



            }
            object : CountDownTimer(1500, 500) {
                override fun onTick(l: Long) {

                }

                override fun onFinish() {
                    if (!owner.isAdded) return


                    // This path does not set the lock back to "noAnser".
                    owner.submitResult()

                }
            }.start()
        }
    }
}
