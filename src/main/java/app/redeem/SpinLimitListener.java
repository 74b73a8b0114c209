/*
 * Records the day a user starts spinning. If no spin day is stored under AllWorkTime/SpinTime for
 * the user, today's day of month is written as a string, and an existing day is left as it is.
 * InitialSyncListener compares against this value to decide on a reset.
 */
package app.redeem;

import java.util.Calendar;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class SpinLimitListener implements ValueEventListener {
    public final SpinFragment spinFragment;
    public final DatabaseReference dbRef;

    public SpinLimitListener(SpinFragment spinFragment, DatabaseReference dbRef) {
        this.spinFragment = spinFragment;
        this.dbRef = dbRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (snapshot.child("AllWorkTime").child("SpinTime").child(spinFragment.UserName).getValue() == null) {
            dbRef.child("AllWorkTime").child("SpinTime").child(spinFragment.UserName).setValue(String.valueOf(date));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
