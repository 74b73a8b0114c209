/*
 * Reads the user's stored scratch day once. When it differs from today's day of month, it deletes
 * both that day and the user's scratch count, so the count starts again from zero. When no day is
 * stored there is nothing to compare, and nothing is changed.
 */
package app.redeem;

import java.util.Calendar;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ScratchDayResetListener implements ValueEventListener {


    public final ScratchFragment scratchFragment;
    public final DatabaseReference dbRef;

    public ScratchDayResetListener(ScratchFragment scratchFragment, DatabaseReference dbRef) {
        this.scratchFragment = scratchFragment;
        this.dbRef = dbRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        int date= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if(snapshot.child("AllWorkTime").child("ScratchTime").child(scratchFragment.userName).getValue()==null)
        {
            return;
        }
        else{
            // The stored day must be a decimal integer string, as written by
            // ScratchDayInitializer.
            int databaseDate=Integer.parseInt(snapshot.child("AllWorkTime").child("ScratchTime").child(scratchFragment.userName).getValue().toString());
            // Only the day of month is compared, and both branches do the same removal. For
            // example, stored 31 with today 1 takes the less-than branch, and stored 3 with today
            // 4 takes this one.
            if(date>databaseDate)
            {
                dbRef.child("AllWorkTime").child("ScratchTime").child(scratchFragment.userName).removeValue();
                // Removing the count makes ScratchLimitListener read it as "0" on its next
                // callback.
                dbRef.child("AllWorkCount").child("ScratchCount").child(scratchFragment.userName).removeValue();

            }
            else if(date<databaseDate)
            {
                dbRef.child("AllWorkTime").child("ScratchTime").child(scratchFragment.userName).removeValue();
                dbRef.child("AllWorkCount").child("ScratchCount").child(scratchFragment.userName).removeValue();
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
