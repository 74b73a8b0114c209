package app.redeem;

import com.brilalor.rewards_credite.LoginActivity;

public class ReferAmountListener implements c.d.b.l.o {
    public final LoginActivity activity;

    public ReferAmountListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.l.b_2 error) {

    }

    @Override
    public void b(c.d.b.l.a_2 snapshot) {
        if (snapshot.a("AllWorkAmountSet").a("ReferAmount").b() != null) {
            activity.referPoints = snapshot.a("AllWorkAmountSet").a("ReferAmount").b().toString();
        } else {
            activity.referPoints = "0";
        }
    }
}
