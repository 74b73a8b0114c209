/*
 * Countdown that, when it runs out, hides MainActivity's spinner and status text and replaces that
 * activity with HomeActivity. onTick does nothing, so only the total duration given to the
 * constructor matters.
 */
package app.redeem;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.MainActivity;

public class HomeRedirectTimer extends CountDownTimer {
    public final MainActivity activity;

    public HomeRedirectTimer(MainActivity activity , long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        this.cancel();
        activity.spinKit.setVisibility(View.GONE);
        activity.statusText.setVisibility(View.GONE);
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        // Finishing MainActivity keeps the back button from returning to it.
        activity.finish();
    }
}
