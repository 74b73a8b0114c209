/*
 * Fills the home screen's balance and email views from a snapshot that must hold UserDetails as a
 * direct child. The user key comes from activity.userName. A missing Amount shows "0" and a
 * missing GmailId shows the literal text "null".
 */
package app.redeem;

import com.brilalor.rewards_credite.HomeActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ConfigCallback implements ValueEventListener {
    public final HomeActivity activity;

    public ConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Both branches start buttonAnimation, so the balance text animates whether or not a
        // stored value exists.
        if(dataSnapshot.child("UserDetails").child(activity.userName).child("Amount").getValue() == null){
            activity.pointsText.setText("0");
            activity.pointsText.startAnimation(activity.buttonAnimation);
        }else {
            activity.pointsText.setText(dataSnapshot.child("UserDetails").child(activity.userName).child("Amount").getValue().toString());
            activity.pointsText.startAnimation(activity.buttonAnimation);
        }
        if(dataSnapshot.child("UserDetails").child(activity.userName).child("GmailId").getValue() == null){
            activity.emailText.setText("null");
        }else {
            activity.emailText.setText(dataSnapshot.child("UserDetails").child(activity.userName).child("GmailId").getValue().toString());
        }
    }
}
