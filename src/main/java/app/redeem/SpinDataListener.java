/*
 * Fills the spin page from one snapshot of the database root. It stores the user's spin count and
 * the daily spin limit on the fragment and shows each in its text view; either value is "0" when
 * absent. The loading dialog is then dismissed.
 */
package app.redeem;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SpinDataListener implements ValueEventListener {
    public final SpinFragment spinFragment;

    public SpinDataListener(SpinFragment spinFragment) {
        this.spinFragment = spinFragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.child("AllWorkCount").child("SpinCount").child(spinFragment.UserName).getValue() == null) {
            spinFragment.SpinCount = "0";
        } else {
            spinFragment.SpinCount = snapshot.child("AllWorkCount").child("SpinCount").child(spinFragment.UserName).getValue().toString();
        }
        spinFragment.MaxAmountSpinText.setText(spinFragment.SpinCount);
        if (snapshot.child("AllWorkLimitSet").child("DailySpinLimit").getValue() == null) {
            spinFragment.MaxSpinCount = "0";
        } else {
            spinFragment.MaxSpinCount = snapshot.child("AllWorkLimitSet").child("DailySpinLimit").getValue().toString();
        }
        spinFragment.MaxSpinText.setText(spinFragment.MaxSpinCount);
        // The loader is dismissed only here, after both values are on screen.
        spinFragment.LodersDialog.dismiss();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
