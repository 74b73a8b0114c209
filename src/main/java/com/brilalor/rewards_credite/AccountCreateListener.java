package com.brilalor.rewards_credite;

import android.content.Context;
import android.content.SharedPreferences;

import b.b.c.AlertController;

import b.b.c.g;

import c.d.b.l.a_2;
import c.d.b.l.b_2;
import c.d.b.l.o;

import java.util.Calendar;

public class AccountCreateListener implements o {

    public final AccountCheckListener checkListener;

    public AccountCreateListener(AccountCheckListener checkListener) {
        this.checkListener = checkListener;
    }


    @Override
    public void a(b_2 databaseError) {
    }

    @Override
    public void b(a_2 dataSnapshot) {

        if (dataSnapshot.a("AllWorkLimitSet").a("NewAccountCreate").b() == null) {
            // create account
            checkListener.userDetails.d(checkListener.username).d("GmailId").g(checkListener.gmailId);
            checkListener.userDetails.d(checkListener.username).d("DeviceId").g(checkListener.loginActivity.androidId);
            checkListener.userDetails.d("AllDeviceId").d(checkListener.loginActivity.androidId).g(checkListener.loginActivity.androidId);
            checkListener.userDetails.d(checkListener.username).d("ReferCode").g(checkListener.username);
            checkListener.userDetails.d(checkListener.username).d("CurrentAppVersion").g("5.1.1.1");

            //update account create date-----------------------------
            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            String accountCreateDate = date + "|" + month + "|" + year;

            checkListener.userDetails.d(checkListener.username).d("AccountCreateDate").g(accountCreateDate);

            SharedPreferences sharedPreferences = checkListener.loginActivity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("UserName", checkListener.username);
            editor.commit();

            checkListener.loginActivity.signUpDialog.dismiss();
            LoginActivity.showReferCodeDialog(checkListener.loginActivity);


        } else {

            if (dataSnapshot.a("AllWorkLimitSet").a("NewAccountCreate").b().equals("Yes")) {
                // create account
                checkListener.userDetails.d(checkListener.username).d("GmailId").g(checkListener.gmailId);
                checkListener.userDetails.d(checkListener.username).d("DeviceId").g(checkListener.loginActivity.androidId);
                checkListener.userDetails.d("AllDeviceId").d(checkListener.loginActivity.androidId).g(checkListener.loginActivity.androidId);
                checkListener.userDetails.d(checkListener.username).d("ReferCode").g(checkListener.username);
                checkListener.userDetails.d(checkListener.username).d("CurrentAppVersion").g("5.1.1.1");

                //update account create date-----------------------------
                Calendar calendar = Calendar.getInstance();
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                String accountCreateDate = date + "|" + month + "|" + year;

                checkListener.userDetails.d(checkListener.username).d("AccountCreateDate").g(accountCreateDate);

                SharedPreferences sharedPreferences = checkListener.loginActivity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("UserName", checkListener.username);
                editor.commit();

                checkListener.loginActivity.signUpDialog.dismiss();
                LoginActivity.showReferCodeDialog(checkListener.loginActivity);

            } else if (dataSnapshot.a("AllWorkLimitSet").a("NewAccountCreate").b().equals("No")) {

                checkListener.loginActivity.signUpDialog.dismiss();

                g.a_2 builder = new g.a_2(checkListener.loginActivity);
                AlertController.b_2 params = builder.a;
                params.e = "Failed!";
                params.g = " The option to create a new account is temporarily closed.You will be informed of all the information through the notice.So do not uninstall the app";
                DismissDialogListener dismissListener = new DismissDialogListener(this);
                params.h = "Ok";
                params.i = dismissListener;
                builder.a().show();

            }
        }
    }
}
