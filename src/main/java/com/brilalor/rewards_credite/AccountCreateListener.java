/*
 * Finishes sign-up after AccountCheckListener has found the account and device unused. It reads
 * the database root to consult the AllWorkLimitSet/NewAccountCreate switch. A missing switch and
 * the string "Yes" lead to the same path: the same writes under UserDetails, the user name saved
 * locally, and the refer-code dialog opened. "No" closes the spinner and shows a closed-signups
 * alert. Every value it writes comes from the AccountCheckListener it holds.
 */
package com.brilalor.rewards_credite;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class AccountCreateListener implements ValueEventListener {

    public final AccountCheckListener checkListener;

    public AccountCreateListener(AccountCheckListener checkListener) {
        this.checkListener = checkListener;
    }


    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // A missing switch counts as open. Testing for null first means that the getValue() calls
        // in the else branch never run on a null value.
        if (dataSnapshot.child("AllWorkLimitSet").child("NewAccountCreate").getValue() == null) {
            // create account
            checkListener.userDetails.child(checkListener.username).child("GmailId").setValue(checkListener.gmailId);
            // DeviceId is stored on the user and also as its own key under AllDeviceId, which is
            // the entry AccountCheckListener looks up to refuse a second account from the same
            // device.
            checkListener.userDetails.child(checkListener.username).child("DeviceId").setValue(checkListener.loginActivity.androidId);
            checkListener.userDetails.child("AllDeviceId").child(checkListener.loginActivity.androidId).setValue(checkListener.loginActivity.androidId);
            // The refer code equals the sanitized account name, so each user's refer code is also
            // their UserDetails key.
            checkListener.userDetails.child(checkListener.username).child("ReferCode").setValue(checkListener.username);
            checkListener.userDetails.child(checkListener.username).child("CurrentAppVersion").setValue("5.1.1.1");

            //update account create date-----------------------------
            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so the fifth of March is written as 5|2| followed by
            // the year; anything reading AccountCreateDate must allow for that.
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            String accountCreateDate = date + "|" + month + "|" + year;

            checkListener.userDetails.child(checkListener.username).child("AccountCreateDate").setValue(accountCreateDate);

            // MainActivity checks SaveUserName/UserName at launch to skip the login screen.
            // commit() writes before returning, so the name is stored before the refer-code dialog
            // opens.
            SharedPreferences sharedPreferences = checkListener.loginActivity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("UserName", checkListener.username);
            editor.commit();

            // Sign-up ends here by closing the spinner and handing over to the refer-code dialog.
            checkListener.loginActivity.signUpDialog.dismiss();
            LoginActivity.showReferCodeDialog(checkListener.loginActivity);


        } else {

            // The value is compared as a string, and any value other than "Yes" or "No" matches
            // neither branch and leads to no action.
            if (dataSnapshot.child("AllWorkLimitSet").child("NewAccountCreate").getValue().equals("Yes")) {
                // create account
                checkListener.userDetails.child(checkListener.username).child("GmailId").setValue(checkListener.gmailId);
                checkListener.userDetails.child(checkListener.username).child("DeviceId").setValue(checkListener.loginActivity.androidId);
                checkListener.userDetails.child("AllDeviceId").child(checkListener.loginActivity.androidId).setValue(checkListener.loginActivity.androidId);
                checkListener.userDetails.child(checkListener.username).child("ReferCode").setValue(checkListener.username);
                checkListener.userDetails.child(checkListener.username).child("CurrentAppVersion").setValue("5.1.1.1");

                //update account create date-----------------------------
                Calendar calendar = Calendar.getInstance();
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                String accountCreateDate = date + "|" + month + "|" + year;

                checkListener.userDetails.child(checkListener.username).child("AccountCreateDate").setValue(accountCreateDate);

                SharedPreferences sharedPreferences = checkListener.loginActivity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("UserName", checkListener.username);
                editor.commit();

                checkListener.loginActivity.signUpDialog.dismiss();
                LoginActivity.showReferCodeDialog(checkListener.loginActivity);

            } else if (dataSnapshot.child("AllWorkLimitSet").child("NewAccountCreate").getValue().equals("No")) {

                // No account data is written on this branch; only the spinner is closed and the
                // alert shown.
                checkListener.loginActivity.signUpDialog.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(checkListener.loginActivity);
                builder.setTitle("Failed!");
                builder.setMessage(" The option to create a new account is temporarily closed.You will be informed of all the information through the notice.So do not uninstall the app");
                // The Ok handler does nothing itself; the alert still closes because AlertDialog
                // buttons dismiss their dialog by default.
                DismissDialogListener dismissListener = new DismissDialogListener(this);
                builder.setPositiveButton("Ok", dismissListener);
                builder.create().show();

            }
        }
    }
}
