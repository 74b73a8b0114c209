/*
 * Countdown that ignores its ticks. When it finishes, it hides MainActivity's spinner and status
 * text, opens LoginActivity and finishes MainActivity, so back does not return there.
 */
package app.redeem;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.brilalor.rewards_credite.LoginActivity;
import com.brilalor.rewards_credite.MainActivity;

public class LoginRedirectTimer extends CountDownTimer {
    public final MainActivity activity;

    public LoginRedirectTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.spinKit.setVisibility(View.GONE);
        activity.statusText.setVisibility(View.GONE);
        this.cancel();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
