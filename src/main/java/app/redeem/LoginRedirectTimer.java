package app.redeem;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.brilalor.rewards_credite.LoginActivity;
import com.brilalor.rewards_credite.MainActivity;

public class LoginRedirectTimer extends CountDownTimer {
    public final MainActivity activity;

    public LoginRedirectTimer(MainActivity activity, long i, long i2) {
        super(i, i2);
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
