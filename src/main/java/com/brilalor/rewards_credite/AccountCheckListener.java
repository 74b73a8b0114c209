/*
 * Handles the one-shot read of the UserDetails node during sign-up and decides whether the picked
 * account and this device may register. It checks three places: the user's GmailId, the user's
 * DeviceId and the device's own entry under AllDeviceId. Only when all three are empty does it
 * start a read of the database root through AccountCreateListener, which reuses this object's
 * fields. Otherwise it closes the sign-up spinner and reports an existing account.
 */
package com.brilalor.rewards_credite;

import android.graphics.Color;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.google.android.material.snackbar.Snackbar;

public class AccountCheckListener implements ValueEventListener {

    /**
     * These fields are public so that AccountCreateListener can read them for every write it
     * makes.
     */
    public final LoginActivity loginActivity;
    public final String username;
    public final DatabaseReference userDetails;
    public final String gmailId;


    public AccountCheckListener(LoginActivity loginActivity, String accountName, DatabaseReference userDetails, String gmailId) {

        this.loginActivity = loginActivity;
        this.username = accountName;
        this.userDetails = userDetails;
        this.gmailId = gmailId;

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // The spinner is non-cancelable, so a failed read must dismiss it or the screen stays
        // blocked.
        loginActivity.signUpDialog.dismiss();
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        //check device id---------------------------------------------------
        if (dataSnapshot.child(username).child("GmailId").getValue() == null && dataSnapshot.child(username).child("DeviceId").getValue() == null && dataSnapshot.child("AllDeviceId").child(loginActivity.androidId).getValue() == null) {

            // A second single read, of the whole root, is needed because the sign-up switch
            // AllWorkLimitSet/NewAccountCreate lives outside UserDetails.
            Query configManager = FirebaseDatabase.getInstance().getReference();
            ValueEventListener listen = new AccountCreateListener(this);
            configManager.addListenerForSingleValueEvent(listen);

        } else {
            // alredy have a account
            loginActivity.signUpDialog.dismiss();
            Snackbar snackbar = Snackbar.make(loginActivity.findViewById(android.R.id.content), "Already Have Account", Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.RED);
            snackbar.show();

        }

    }


}
