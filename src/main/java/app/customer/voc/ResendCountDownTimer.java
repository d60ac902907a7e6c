/*
 * Each callback looks up the fragment's cached views again. Each label-and-icon pair is changed
 * only when its label view is found, so a callback that arrives after the views are gone does
 * nothing. The timer keeps no state beyond the fragment reference and never starts or cancels
 * itself.
 */
package app.customer.voc;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.amcvoc.R;

/**
 * Switches between two resend controls in MemberVerificationFragment. The countdown label shows while
 * ticking, and the plain resend button returns when time runs out.
 */
public final class ResendCountDownTimer extends CountDownTimer {
    public final MemberVerificationFragment fragment;

    public ResendCountDownTimer(MemberVerificationFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        TextView textView;
        // Only the label is null-checked; the icon lookup assumes the matching iv_ view is cached
        // whenever the tv_ view is.
        if (this.fragment.findCachedView(R.id.tv_register_btnResend) != null) {
            textView = (TextView) this.fragment.findCachedView(R.id.tv_register_btnResend);
            textView.setVisibility(View.VISIBLE);
            ImageView btnResend = (ImageView) this.fragment.findCachedView(R.id.iv_register_btnResend);
            btnResend.setVisibility(View.VISIBLE);
        }

        if (this.fragment.findCachedView(R.id.tv_register_btnResend2) != null) {
            textView = (TextView) this.fragment.findCachedView(R.id.tv_register_btnResend2);
            // Resets the label to the plain resend wording, dropping the seconds suffix, before
            // the countdown pair is hidden.
            textView.setText("補寄認證碼");
            textView = (TextView) this.fragment.findCachedView(R.id.tv_register_btnResend2);
            textView.setVisibility(View.GONE);
            ImageView btnResend2 = (ImageView) this.fragment.findCachedView(R.id.iv_register_btnResend2);
            btnResend2.setVisibility(View.GONE);

        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView;
        // On each tick the countdown pair is refreshed and shown, and the plain pair below is
        // hidden, so only one pair is visible while counting.
        if (this.fragment.findCachedView(R.id.tv_register_btnResend2) != null) {
            textView = (TextView) this.fragment.findCachedView(R.id.tv_register_btnResend2);
            StringBuilder builder = new StringBuilder();

            // Seconds use integer division, so 4,500 ms left shows 4 and 999 ms left shows 0. The
            // text is the base wording followed by the seconds count in parentheses.
            textView.setText(builder.append("補寄認證碼").append('(').append(millisUntilFinished / 1000).append("秒可重送").append(')').toString());
            textView = (TextView) this.fragment.findCachedView(R.id.tv_register_btnResend2);
            textView.setVisibility(View.VISIBLE);
            ImageView btnResend2 = (ImageView) this.fragment.findCachedView(R.id.iv_register_btnResend2);
            btnResend2.setVisibility(View.VISIBLE);
        }

        // Hides the plain resend pair while the countdown runs; onFinish shows it again.
        if (this.fragment.findCachedView(R.id.tv_register_btnResend) != null) {
            textView = (TextView) this.fragment.findCachedView(R.id.tv_register_btnResend);
            textView.setVisibility(View.GONE);
            ImageView btnResend = (ImageView) this.fragment.findCachedView(R.id.iv_register_btnResend);
            btnResend.setVisibility(View.GONE);
        }
    }
}
