/*
 * Records today's day of the month under AllWorkTime/RewardWatchTime/<user> as a string, based on
 * one read of the database root. DailyResetListener later compares this value with the current day
 * to decide whether to clear the watch count.
 */
package app.redeem;

import java.util.Calendar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class WatchTimeInitListener implements ValueEventListener {
    public final WatchFragment fragment;
    public final DatabaseReference dbRef;

    public WatchTimeInitListener(WatchFragment fragment, DatabaseReference dbRef) {
        this.fragment = fragment;
        this.dbRef = dbRef;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Calendar calendar = Calendar.getInstance();
        int Day = calendar.get(Calendar.DATE);
        // An existing day is kept, so hitting the limit again on the same day does not move the
        // recorded day.
        if (dataSnapshot.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).getValue() == null)
            dbRef.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).setValue(String.valueOf(Day));
    }
}
