/*
 * Copies the configured referral reward, as text, into the login activity's referPoints, using "0"
 * when AllWorkAmountSet/ReferAmount is absent. The snapshot must be of the database root.
 * ReferCodeClickListener later parses this string with Integer.parseInt.
 */
package app.redeem;

import com.brilalor.rewards_credite.LoginActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ReferAmountListener implements ValueEventListener {
    public final LoginActivity activity;

    public ReferAmountListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.child("AllWorkAmountSet").child("ReferAmount").getValue() != null) {
            activity.referPoints = snapshot.child("AllWorkAmountSet").child("ReferAmount").getValue().toString();
        } else {
            activity.referPoints = "0";
        }
    }
}
