package com.brilalor.rewards_credite;

import android.graphics.Color;

import c.d.b.l.a_2;
import c.d.b.l.b_2;
import c.d.b.l.e;
import c.d.b.l.h;
import c.d.b.l.l;
import c.d.b.l.o;

import com.google.android.material.snackbar.Snackbar;

public class AccountCheckListener implements o {

    public final LoginActivity loginActivity;
    public final String username;
    public final e userDetails;
    public final String gmailId;


    public AccountCheckListener(LoginActivity loginActivity, String accountName, e userDetails, String gmailId) {

        this.loginActivity = loginActivity;
        this.username = accountName;
        this.userDetails = userDetails;
        this.gmailId = gmailId;

    }

    @Override
    public void a(b_2 databaseError) {
        loginActivity.signUpDialog.dismiss();
    }

    @Override
    public void b(a_2 dataSnapshot) {

        //check device id---------------------------------------------------
        if (dataSnapshot.a(username).a("GmailId").b() == null && dataSnapshot.a(username).a("DeviceId").b() == null && dataSnapshot.a("AllDeviceId").a(loginActivity.androidId).b() == null) {

            l configManager = h.b().c();
            o listen = new AccountCreateListener(this);
            configManager.b(listen);

        } else {
            // alredy have a account
            loginActivity.signUpDialog.dismiss();
            Snackbar snackbar = Snackbar.make(loginActivity.findViewById(android.R.id.content), "Already Have Account", Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.RED);
            snackbar.show();

        }

    }


}
