/*
 * Drives Google-account sign-in and sign-up from the login screen. Each button shows a
 * non-cancelable spinner and launches a picker intent, with request code 1 for sign-in and 2 for
 * sign-up. onActivityResult turns the picked address into a UserDetails key. On sign-in it logs in
 * an existing user; on sign-up it hands off to AccountCheckListener, whose chain can end in
 * showReferCodeDialog. androidId and signUpDialog are public because those listener classes read
 * them, and a ReferAmountListener stays attached to the database root from onCreate until
 * onDestroy.
 */
package com.brilalor.rewards_credite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import app.redeem.ReferAmountListener;
import app.redeem.LoginToHomeClickListener;
import app.redeem.ReferCodeClickListener;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    public Button signInButton;
    public Button signUpButton;

    /**
     * Each dialog is created anew on its button's click and is dismissed by whichever result or
     * database callback ends that flow.
     */
    public ProgressDialog signInDialog;
    public ProgressDialog signUpDialog;

    /**
     * Holds Settings.Secure.ANDROID_ID, which serves as the per-device key under
     * UserDetails/AllDeviceId.
     */
    public String androidId;
    /**
     * Read by showReferCodeDialog; it is not assigned anywhere within this class.
     */
    public String referPoints;
    /**
     * Kept so that onDestroy can remove the same instance that onCreate added.
     */
    public ReferAmountListener referAmountListener;


    /**
     * Static so that AccountCreateListener can call it with the activity once sign-up is done.
     * Because the dialog is non-cancelable, back presses and outside taps do not close it. The
     * skip and submit handlers receive the activity but not the dialog itself.
     */
    public static void showReferCodeDialog(LoginActivity loginActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
        EditText editText = new EditText(loginActivity);
        View view = loginActivity.getLayoutInflater().inflate(R.layout.refercodesubmit_custom_dialouge, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        EditText reffercode = view.findViewById(R.id.RefercodeSubmitEditTextId);
        Button submitButton = view.findViewById(R.id.ReferCodeSubmitButtonId);
        Button skipButton = view.findViewById(R.id.ReferCodeSkipButtonId);
        ProgressBar progressBar = view.findViewById(R.id.ReferProgressId);
        LinearLayout ReferSuccessId = view.findViewById(R.id.ReferSuccessId);
        LinearLayout ReferMainID = view.findViewById(R.id.ReferMainID);
        TextView desc = view.findViewById(R.id.RefferDescriptionId);


        // With referPoints "10" the text reads "…you win 10 point and your friend win 10 point";
        // the same value is used for both sides.
        desc.setText("Type your friend refer code and you win " + loginActivity.referPoints + " point and your friend win " + loginActivity.referPoints + " point");


        skipButton.setOnClickListener(new LoginToHomeClickListener(loginActivity));
        submitButton.setOnClickListener(new ReferCodeClickListener(loginActivity, reffercode, progressBar, submitButton, ReferSuccessId, ReferMainID));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Assigned before either button can be clicked, so the sign-up listeners read it only
        // after this line has run.
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Query configManager = FirebaseDatabase.getInstance().getReference();
        referAmountListener = new ReferAmountListener(this);
        // addValueEventListener keeps firing on every change under the root rather than once,
        // which is why it is removed in onDestroy.
        configManager.addValueEventListener(referAmountListener);


        signInButton = findViewById(R.id.SignInbutton);
        signUpButton = findViewById(R.id.SignUpbutton);
        signInButton.setOnClickListener(new SignButtonListener());
        signUpButton.setOnClickListener(new SignUpButtonsListener());

    }

    /**
     * An inner class so it can assign signUpDialog on the enclosing activity.
     */
    private class SignUpButtonsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            signUpDialog = new ProgressDialog(LoginActivity.this);
            signUpDialog.setCancelable(false);
            signUpDialog.show();
            // ProgressDialog builds its default content when first shown, so the custom layout is
            // set after show() to replace that content.
            signUpDialog.setContentView(R.layout.progress_duialouger);
            // A null background removes the default window frame so that only the custom layout is
            // visible.
            signUpDialog.getWindow().setBackgroundDrawable(null);

            // account picker limited to Google accounts
            List accountTypes = Arrays.asList(new String[]{"com.google"});
            ArrayList allowedAccountTypes = accountTypes == null ? null : new ArrayList<>(accountTypes);
            c.d.a.a.c.a_2.d(true, "We only support hostedDomain filter for account chip styled account picker");
            c.d.a.a.c.a_2.d(true, "Consent is only valid for account chip styled account picker");
            c.d.a.a.d.a_2 options = new c.d.a.a.d.a_2();
            options.c = allowedAccountTypes;
            options.b = null;
            options.d = false;
            options.f = null;
            options.a = null;
            options.e = null;
            Intent intent = c.d.a.a.c.a_2.z(options);

            // Request code 2 marks this as sign-up in onActivityResult; the sign-in button uses 1.
            startActivityForResult(intent, 2);

        }
    }

    private class SignButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {


            signInDialog = new ProgressDialog(LoginActivity.this);
            signInDialog.setCancelable(false);
            signInDialog.show();
            signInDialog.setContentView(R.layout.progress_duialouger);
            signInDialog.getWindow().setBackgroundDrawable(null);

            // account picker limited to Google accounts
            List accountTypes = Arrays.asList(new String[]{"com.google"});
            ArrayList allowedAccountTypes = accountTypes == null ? null : new ArrayList<>(accountTypes);
            c.d.a.a.c.a_2.d(true, "We only support hostedDomain filter for account chip styled account picker");
            c.d.a.a.c.a_2.d(true, "Consent is only valid for account chip styled account picker");
            c.d.a.a.d.a_2 options = new c.d.a.a.d.a_2();
            options.c = allowedAccountTypes;
            options.b = null;
            options.d = false;
            options.f = null;
            options.a = null;
            options.e = null;
            Intent intent = c.d.a.a.c.a_2.z(options);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Sign-in path. It runs only for code 1 with a successful picker result.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            //check internet
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                networkInfo.getType();
                networkInfo.getType();
            } else {
                // This alert only informs the user; execution continues to the database read below
                // either way.
                ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);

                progressDialog.setTitle("No connection");
                progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                progressDialog.setMessage("Please turn on your internet or wifi connection");
                progressDialog.show();
            }

            String accountName = data.getStringExtra("authAccount").replace("@gmail.com", "").replace(".", ",");
            DatabaseReference userDetails = FirebaseDatabase.getInstance().getReference("UserDetails");
            // Reads the whole UserDetails node once; the anonymous listener captures accountName
            // and userDetails, which are effectively final.
            userDetails.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // An existing GmailId under the key is the only test for an account; DeviceId
                    // is not checked on sign-in.
                    if (dataSnapshot.child(accountName).child("GmailId").getValue() != null) {
                        //account exist
                        userDetails.child(accountName).child("CurrentAppVersion").setValue("5.1.1.1");

                        Calendar calendar = Calendar.getInstance();
                        int date = calendar.get(Calendar.DAY_OF_MONTH);
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);
                        // Uses the same zero-based-month day|month|year format as
                        // AccountCreateDate.
                        String lastLogin = date + "|" + month + "|" + year;
                        userDetails.child(accountName).child("LastLogin").setValue(lastLogin);

                        signInDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Login success", Toast.LENGTH_SHORT).show();
                        // Saving the name here is what lets MainActivity take the auto-login path
                        // on the next launch.
                        SharedPreferences sharedPreferences = getSharedPreferences("SaveUserName", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("UserName", accountName);
                        editor.commit();

                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        // finish() removes the login screen from the back stack, so Back from home
                        // does not return here.
                        finish();
                    } else {
                        signInDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Don`t have account", Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.RED);
                        snackbar.show();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    signInDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "no net", Toast.LENGTH_SHORT).show();

                }
            });

        }
        // A cancelled or failed picker only closes the spinner that the sign-in button opened.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            signInDialog.dismiss();
        }


        // Sign-up path. Unlike sign-in, it keeps the full address as gmailId so it can later be
        // stored under GmailId.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            //check internet
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                networkInfo.getType();
                networkInfo.getType();
            } else {
                ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);

                progressDialog.setTitle("No connection");
                progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                progressDialog.setMessage("Please turn on your internet or wifi connection");
                progressDialog.show();
            }

            String gmailId = data.getStringExtra("authAccount");
            String accountName = gmailId.replace("@gmail.com", "").replace(".", ",");
            DatabaseReference userDetails = FirebaseDatabase.getInstance().getReference("UserDetails");
            // From here, AccountCheckListener and then AccountCreateListener own the rest of the
            // flow, including dismissing signUpDialog.
            userDetails.addListenerForSingleValueEvent(new AccountCheckListener(this, accountName, userDetails, gmailId));


        }
        if (requestCode == 2 && resultCode != RESULT_OK) {
            signUpDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the root listener added in onCreate so that it stops delivering changes to a
        // destroyed activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(referAmountListener);
    }
}
