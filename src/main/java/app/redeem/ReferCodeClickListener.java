/*
 * Checks a friend's referral code and, when it names an existing user, rewards both that friend
 * and the current user. A click first checks that the box is not empty and does not hold the
 * user's own saved name. It then reads UserDetails/<code>/ReferCode to confirm the code exists.
 * Next it reads all of UserDetails to raise the friend's TotalReferral by one and add referPoints
 * to both balances. On success it swaps the layouts, shows a toast and opens HomeActivity after
 * one second; the progress bar and disabled button mark the request in flight.
 */
package app.redeem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.common.outline.helper.SnapshotHelper;

import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.LoginActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ReferCodeClickListener implements View.OnClickListener{
    public final LoginActivity activity;
    /**
     * The text entered here is used as the referrer's key directly under UserDetails.
     */
    public final EditText referInput;
    public final ProgressBar progressBar;
    public final Button submitButton;
    public final LinearLayout formLayout;
    public final LinearLayout resultLayout;

    public ReferCodeClickListener(LoginActivity activity, EditText referInput, ProgressBar progressBar, Button submitButton, LinearLayout formLayout, LinearLayout resultLayout) {
        this.activity = activity;
        this.referInput = referInput;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.resultLayout = resultLayout;
    }

    @Override
    public void onClick(View view) {
        // An empty code stops here with an inline error, and no database read is made.
        if (referInput.getText().toString().isEmpty()) {
            referInput.setError("Please input refer code");
            referInput.requestFocus();
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
            // "value not find" is the fallback when no name was saved; below it is used as a key
            // like any other name.
            final String userName = sharedPreferences.getString("UserName", "value not find");
            // When SnapshotHelper.isSameReferCode reports a match with the user's own name, the
            // user is asked for a friend's code and nothing is read.
            if (SnapshotHelper.isSameReferCode(referInput, userName)) {
                referInput.setError("Please use your friend refer code");
                referInput.requestFocus();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // Disabling submit stops a second click from starting another chain of reads and
                // writes while this one is pending.
                submitButton.setEnabled(false);
                // The code becomes a path segment; Firebase child throws for keys with characters
                // such as '.', '#', '$', '[' or ']'.
                DatabaseReference refDb = FirebaseDatabase.getInstance().getReference("UserDetails").child(referInput.getText().toString()).child("ReferCode");
                refDb.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                        progressBar.setVisibility(View.GONE);
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A missing ReferCode node means no user has that key: the error is shown
                        // and the controls are restored so another code can be tried.
                        if (dataSnapshot.getValue() == null) {
                            referInput.setError("Please use valid refer code");
                            referInput.requestFocus();
                            progressBar.setVisibility(View.GONE);
                            submitButton.setEnabled(true);
                        } else {
                            DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("UserDetails");
                            dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onCancelled(DatabaseError error) {
                                    progressBar.setVisibility(View.GONE);
                                    submitButton.setEnabled(true);
                                }

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // The first referral stores the string "1". Later ones parse
                                    // the stored value and store an int, so "1" becomes 2 and 2
                                    // becomes 3.
                                    if (dataSnapshot.child(referInput.getText().toString()).child("TotalReferral").getValue() == null) {
                                        dbRef.child(referInput.getText().toString()).child("TotalReferral").setValue("1");
                                    } else {
                                        DatabaseReference referAddResult = dbRef.child(referInput.getText().toString()).child("TotalReferral");
                                        int preRefer = Integer.parseInt(dataSnapshot.child(referInput.getText().toString()).child("TotalReferral").getValue().toString());
                                        referAddResult.setValue(preRefer + 1);
                                    }
                                    // react curent user
                                    // addAmount
                                    if (dataSnapshot.child(referInput.getText().toString()).child("Amount").getValue() == null) {
                                        // The friend's first credit stores referPoints as text.
                                        // Otherwise the sum is stored; for example, Amount 200 and
                                        // referPoints "50" writes 250.
                                        dbRef.child(referInput.getText().toString()).child("Amount").setValue(activity.referPoints);
                                    } else {
                                        DatabaseReference referAddResult = dbRef.child(referInput.getText().toString()).child("Amount");
                                        int preRefer = Integer.parseInt(dataSnapshot.child(referInput.getText().toString()).child("Amount").getValue().toString());
                                        // referPoints must already hold a number set by
                                        // ReferAmountListener, or Integer.parseInt throws here.
                                        referAddResult.setValue(preRefer + Integer.parseInt(activity.referPoints));
                                    }
                                    // react user
                                    if (SnapshotHelper.findValue(dataSnapshot, userName, "Amount") == null) {
                                        dbRef.child(userName).child("Amount").setValue(activity.referPoints);
                                    } else {
                                        DatabaseReference referAddResult = dbRef.child(userName).child("Amount");
                                        int preRefer = Integer.parseInt(dataSnapshot.child(userName).child("Amount").getValue().toString());
                                        referAddResult.setValue(preRefer + Integer.parseInt(activity.referPoints));
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    // The setValue calls are not awaited, so the toast and the
                                    // redirect follow as soon as the writes are issued.
                                    Toast.makeText(activity.getApplicationContext(), "Point successfully added your wallet", Toast.LENGTH_LONG).show();
                                    formLayout.setVisibility(View.VISIBLE);
                                    resultLayout.setVisibility(View.GONE);
                                    // The 100 ms ticks are ignored; after 1000 ms HomeActivity
                                    // replaces the login activity, leaving the toast a second to
                                    // be seen.
                                    new CountDownTimer(1000, 100) {
                                        @Override
                                        public void onTick(long l) {
                                        }
                                        @Override
                                        public void onFinish() {
                                            activity.startActivity(new Intent(activity, HomeActivity.class));
                                            activity.finish();
                                        }
                                    }.start();

                                }
                            });
                        }
                    }
                });
            }

        }
    }
}
