/*
 * Copies the user's scratch count and the global daily limit from a root snapshot into
 * ScratchFragment, defaulting each to "0" when missing. It then closes the fragment's loading
 * dialog and shows both values as count/limit.
 */
package app.redeem;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ScratchLimitListener implements ValueEventListener {
    public final ScratchFragment scratchFragment;

    public ScratchLimitListener(ScratchFragment scratchFragment) {
        this.scratchFragment = scratchFragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // The count may be stored as the string "1" or as a number, and toString handles both.
        if(snapshot.child("AllWorkCount").child("ScratchCount").child(scratchFragment.userName).getValue()==null)
        {
            scratchFragment.scratchCount="0";
        }
        else
        {
            scratchFragment.scratchCount=snapshot.child("AllWorkCount").child("ScratchCount").child(scratchFragment.userName).getValue().toString();
        }
        if(snapshot.child("AllWorkLimitSet").child("DailyScratchLimit").getValue()==null)
        {
            scratchFragment.dailyLimit="0";
            // Dismissed in both branches so the screen unlocks even when no limit is set; with a
            // limit of "0", every touch is then blocked.
            scratchFragment.loadingDialog.dismiss();
        }
        else
        {
            scratchFragment.dailyLimit=snapshot.child("AllWorkLimitSet").child("DailyScratchLimit").getValue().toString();
            scratchFragment.loadingDialog.dismiss();
        }
        // For example, count 2 and limit 5 give "Left Scratch Card : 2/5", where the first number
        // is the stored count.
        scratchFragment.limitText.setText(new StringBuilder("Left Scratch Card : ").append(scratchFragment.scratchCount).append("/").append(scratchFragment.dailyLimit).toString());
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
