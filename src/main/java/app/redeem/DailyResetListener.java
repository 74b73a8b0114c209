/*
 * Sets the fragment's win points from the configured reward amount, then clears the user's daily
 * watch record when the stored day differs from today. It does this from one read of the database
 * root. Writes go through the dbRef it was given, which must be the root the snapshot came from.
 */
package app.redeem;

import java.util.Calendar;

import app.common.outline.helper.SnapshotHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class DailyResetListener implements ValueEventListener {
    public final WatchFragment fragment;
    public final DatabaseReference dbRef;

    public DailyResetListener(WatchFragment fragment, DatabaseReference dbRef) {
        this.fragment = fragment;
        this.dbRef = dbRef;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // win amount
        if(SnapshotHelper.findValue(dataSnapshot,"AllWorkAmountSet","RewardVideoAmount")==null){
            // With no RewardVideoAmount configured the reward is zero; either branch replaces the
            // random value WatchFragment set before this read arrived.
            fragment.winPoints=0;
        }else {
            fragment.winPoints = SnapshotHelper.getInt(dataSnapshot,"AllWorkAmountSet","RewardVideoAmount");
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, 1 to 31, in the device's default time zone.
        int Day = calendar.get(Calendar.DATE);
        if (dataSnapshot.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).getValue() != null){
            // The stored day must be a whole number or Integer.parseInt throws.
            int dailyGetUpDate = Integer.parseInt(dataSnapshot.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).getValue().toString());
            // Any mismatch resets: stored 14 with today 15, or stored 31 with today 1, both remove
            // the time and the count. The live WatchCountListener then reports 0 watched.
            if ((Day > dailyGetUpDate)||(Day < dailyGetUpDate)){
                dbRef.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).removeValue();
                dbRef.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).removeValue();
            }
        }
    }
}
