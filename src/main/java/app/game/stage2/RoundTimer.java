/*
 * Ends a stage-two round through the host Game2PlayFragment. When time runs out, it updates the
 * host's shared UserSettings and GameSession in a fixed order, then replaces the screen. The
 * host's secondsLeft counter drops by one per tick instead of being recomputed from the remaining
 * milliseconds. The number shown therefore depends on the counter's start value and on how many
 * ticks fire.
 */
package app.game.stage2;

import android.os.CountDownTimer;

import com.bellevik.amcvoc.R;

import app.game.widget.UserSettings;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Countdown for one play round. Each tick lowers host.secondsLeft and shows it in host.tv_game2playPage_timerun. On
 * finish it records results and moves to Game2FinalFragment.
 */
public final class RoundTimer extends CountDownTimer {
  public final Game2PlayFragment  host;

  @Override
  public void onFinish() {
    //sets game session data of this stages
    this.host.getAppConfig().getGame2PlayService().saveResult(this.host.getAppConfig().getIdentification(), this.host.getAppConfig().getPhoneVerification(), this.host.getAppConfig().getToken());
    UserSettings settings = this.host.getAppConfig();
    GameSession session = this.host.getAppConfig().getGame2PlayService();
    androidx.fragment.app.FragmentActivity activity = this.host.requireActivity();
    settings.setGame2FinishPercent(session.computeAccuracy(activity));
    //advance stage here
    this.host.advanceStage();

    // Groups are merged after advanceStage and after the accuracy has been stored, so the stored
    // percentage comes from the session before the merge.
    this.host.getAppConfig().getGame2PlayService().mergeGroups();

    //sets various status
    settings = this.host.getAppConfig();
    activity = this.host.requireActivity();
    // Statuses are refreshed only after the stage has advanced and the groups are merged.
    settings.refreshGameStatuses(activity);

    //jump to next page
    Game2FinalFragment finalFragment = new Game2FinalFragment();
    // The final screen gets the same UserSettings instance that was just updated, not a copy built
    // from preferences.
    finalFragment.setAppConfig(this.host.getAppConfig());

    FragmentManager fragmentManager = this.host.requireActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    transaction.replace(R.id.content_main, finalFragment);
    transaction.commit();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // millisUntilFinished is not used; the display shows the host's own counter.
    --this.host.secondsLeft;
    this.host.tv_game2playPage_timerun.setText(String.valueOf(this.host.secondsLeft));

  }

public RoundTimer(final Game2PlayFragment host, long millisInFuture, final long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.host = host;
  }
}
