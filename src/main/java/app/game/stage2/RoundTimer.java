package app.game.stage2;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.bellevik.amcvoc.R;

import app.game.widget.UserSettings;
import d0.l.b.r;

/**
 * Countdown for one play round. Each tick lowers host.mask and shows it in host.timerView. On
 * finish it records results and moves to Game2FinalFragment.
 */
public final class RoundTimer extends CountDownTimer {
  public final Game2PlayFragment  host;

  @Override
  public void onFinish() {
    //sets game session data of this stages
    this.host.getAppConfig().getGameSession().setSessionData(this.host.getAppConfig().getLoginStatus(), this.host.getAppConfig().getPhoneVerification(), this.host.getAppConfig().getUserId());
    UserSettings settings = this.host.getAppConfig();
    GameSession session = this.host.getAppConfig().getGameSession();
    d0.l.b.e activity = this.host.h0();
    settings.setGame2FinishPercent(session.computeAccuracy(activity));
    //advance stage here
    this.host.advanceStage();

    this.host.getAppConfig().getGameSession().mergeGroups();

    //sets various status
    settings = this.host.getAppConfig();
    activity = this.host.h0();
    settings.refreshGameStatuses(activity);

    //jump to next page
    Game2FinalFragment fm = new Game2FinalFragment();
    fm.setAppConfig(this.host.getAppConfig());

    r fragmentManager = this.host.h0().n();
                            d0.l.b.a_2 transaction = new d0.l.b.a_2(fragmentManager);
                            transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    transaction.e(R.id.content_main, fm);
    transaction.c();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Drops by one per onTick call, not by elapsed time. The count matches the remaining intervals
    // only while every tick fires.
    --this.host.mask;
    TextView timerView = this.host.timerView;
    timerView.setText(String.valueOf(this.host.mask));

  }

public RoundTimer(final Game2PlayFragment host, long millisInFuture, final long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.host = host;
  }
}
