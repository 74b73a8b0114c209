/*
 * Adds one to the user's watched-ad count under AllWorkCount/RewardWatchCount, based on one read
 * of the database root. The first watch writes the string "1". Later ones parse the stored value
 * and write the int plus one, so "1" becomes 2 and 2 becomes 3. dbRef must be the root the
 * snapshot came from. The live WatchCountListener then shows the new count.
 */
package app.redeem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class WatchCountIncrementListener implements ValueEventListener {
    public final WatchFragment fragment;
    public final DatabaseReference dbRef;

    public WatchCountIncrementListener(WatchFragment fragment, DatabaseReference dbRef) {
        this.fragment = fragment;
        this.dbRef = dbRef;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).getValue() == null) {
            dbRef.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).setValue("1");
        } else {
            DatabaseReference adWatchCount = dbRef.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName);
            // The stored count must be a whole number or Integer.parseInt throws before anything
            // is written.
            int previousCount = Integer.parseInt(snapshot.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).getValue().toString());
            adWatchCount.setValue(previousCount + 1);
        }
    }
}
