package app.redeem;

import com.brilalor.rewards_credite.HomeActivity;

public class ConfigCallback implements c.d.b.l.o {
    public final HomeActivity activity;

    public ConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.l.b_2 error) {
    }

    @Override
    public void b(c.d.b.l.a_2 dataSnapshot) {
        if(dataSnapshot.a("UserDetails").a(activity.userName).a("Amount").b() == null){
            activity.pointsText.setText("0");
            activity.pointsText.startAnimation(activity.buttonAnimation);
        }else {
            activity.pointsText.setText(dataSnapshot.a("UserDetails").a(activity.userName).a("Amount").b().toString());
            activity.pointsText.startAnimation(activity.buttonAnimation);
        }
        if(dataSnapshot.a("UserDetails").a(activity.userName).a("GmailId").b() == null){
            activity.emailText.setText("null");
        }else {
            activity.emailText.setText(dataSnapshot.a("UserDetails").a(activity.userName).a("GmailId").b().toString());
        }
    }
}
