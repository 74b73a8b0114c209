/*
 * Credits the points from a watched ad to the user's balance, then leaves the watch screen. When
 * the dialog button is pressed, onClick reads the whole UserDetails node once and writes the
 * user's new Amount. It then starts AdViewActivity with the ActivityName extra and closes the
 * hosting activity with a slide transition. userName and winPoints are read from the fragment at
 * click time, so both must already be set.
 */
package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.R;

import app.common.outline.helper.SnapshotHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AddPointDialogListener implements DialogInterface.OnClickListener {
    public final WatchFragment fragment;

    public AddPointDialogListener(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // click accpte button
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("UserDetails");
        // A single-value read calls onDataChange at most once, so one click leads to at most one
        // write of Amount.
        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // If SnapshotHelper.findValue returns null for the user's Amount, the balance
                // starts at the win points; for example, winPoints 15 writes Amount 15.
                if ((SnapshotHelper.findValue(dataSnapshot, fragment.userName, "Amount") == null)) {
                    dbRef.child(fragment.userName).child("Amount").setValue(fragment.winPoints);
                    Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                    intent.putExtra("ActivityName", "RewardWatchActivity");
                    fragment.startActivity(intent);
                    // The next screen is launched before finish, and overridePendingTransition
                    // comes after finish so the slide applies to this exit.
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // For an existing balance the new value is the stored one plus winPoints; for
                    // example, Amount 120 and winPoints 15 writes 135.
                    dbRef.child(fragment.userName).child("Amount").setValue((SnapshotHelper.getInt(dataSnapshot, fragment.userName, "Amount"))+fragment.winPoints);
                    Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                    intent.putExtra("ActivityName", "RewardWatchActivity");
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }

            // If the read is cancelled, Amount is left unchanged and no navigation happens.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
