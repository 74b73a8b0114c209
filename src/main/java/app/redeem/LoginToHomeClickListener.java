/*
 * Click handler that opens HomeActivity and finishes the LoginActivity it was built with, so
 * pressing back from home does not return to the login screen.
 */
package app.redeem;

import android.content.Intent;
import android.view.View;

import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.LoginActivity;

public class LoginToHomeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginToHomeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
