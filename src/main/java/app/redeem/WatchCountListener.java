/*
 * Live listener on the database root. It keeps the fragment's watchedCount and dailyLimit strings
 * in step with AllWorkCount/RewardWatchCount/<user> and AllWorkLimitSet/DailyRewardWatchLimit, and
 * shows them in completeText and maxText. A missing value becomes "0". Every delivery also
 * dismisses the loading dialog that onCreateView opened and made non-cancelable.
 */
package app.redeem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class WatchCountListener implements ValueEventListener {
    public final WatchFragment fragment;

    public WatchCountListener(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // After a cancel the play button reads "Faild!"; the ad button's click handler checks for
        // that text and sends the user home.
        fragment.loadingDialog.dismiss();
        fragment.playButton.setText("Faild!");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).getValue() == null) {
            // A missing count means nothing has been watched yet, or DailyResetListener removed it
            // for a new day.
            fragment.watchedCount = "0";
            fragment.completeText.setText("0");
        } else {
            fragment.completeText.setText(dataSnapshot.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).getValue().toString());
            fragment.watchedCount = dataSnapshot.child("AllWorkCount").child("RewardWatchCount").child(fragment.userName).getValue().toString();
        }
        // daily limit
        if (dataSnapshot.child("AllWorkLimitSet").child("DailyRewardWatchLimit").getValue() == null) {
            // With no limit set the limit is "0", so a watched count of 0 already meets it and the
            // ad button shows the daily-limit dialog.
            fragment.dailyLimit = "0";
            fragment.loadingDialog.dismiss();
            fragment.maxText.setText("0");
        } else {
            fragment.dailyLimit = dataSnapshot.child("AllWorkLimitSet").child("DailyRewardWatchLimit").getValue().toString();
            fragment.loadingDialog.dismiss();
            fragment.maxText.setText(dataSnapshot.child("AllWorkLimitSet").child("DailyRewardWatchLimit").getValue().toString());
        }
    }

}
