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

public class ReferCodeClickListener implements View.OnClickListener{
    public final LoginActivity activity;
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
        if (referInput.getText().toString().isEmpty()) {
            referInput.setError("Please input refer code");
            referInput.requestFocus();
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
            final String userName = sharedPreferences.getString("UserName", "value not find");
            if (SnapshotHelper.isSameReferCode(referInput, userName)) {
                referInput.setError("Please use your friend refer code");
                referInput.requestFocus();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                c.d.b.l.e refDb = c.d.b.l.h.b().d("UserDetails").d(referInput.getText().toString()).d("ReferCode");
                refDb.b(new c.d.b.l.o() {
                    @Override
                    public void a(c.d.b.l.b_2 error) {
                        progressBar.setVisibility(View.GONE);
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void b(c.d.b.l.a_2 dataSnapshot) {
                        if (dataSnapshot.b() == null) {
                            referInput.setError("Please use valid refer code");
                            referInput.requestFocus();
                            progressBar.setVisibility(View.GONE);
                            submitButton.setEnabled(true);
                        } else {
                            c.d.b.l.e dbRef = c.d.b.l.h.b().d("UserDetails");
                            dbRef.b(new c.d.b.l.o() {
                                @Override
                                public void a(c.d.b.l.b_2 error) {
                                    progressBar.setVisibility(View.GONE);
                                    submitButton.setEnabled(true);
                                }

                                @Override
                                public void b(c.d.b.l.a_2 dataSnapshot) {
                                    if (dataSnapshot.a(referInput.getText().toString()).a("TotalReferral").b() == null) {
                                        dbRef.d(referInput.getText().toString()).d("TotalReferral").g("1");
                                    } else {
                                        c.d.b.l.e referAddResult = dbRef.d(referInput.getText().toString()).d("TotalReferral");
                                        int preRefer = Integer.parseInt(dataSnapshot.a(referInput.getText().toString()).a("TotalReferral").b().toString());
                                        referAddResult.g(preRefer + Integer.parseInt("1"));
                                    }
                                    // react curent user
                                    // addAmount
                                    if (dataSnapshot.a(referInput.getText().toString()).a("Amount").b() == null) {
                                        dbRef.d(referInput.getText().toString()).d("Amount").g(activity.referPoints);
                                    } else {
                                        c.d.b.l.e referAddResult = dbRef.d(referInput.getText().toString()).d("Amount");
                                        int preRefer = Integer.parseInt(dataSnapshot.a(referInput.getText().toString()).a("Amount").b().toString());
                                        referAddResult.g(preRefer + Integer.parseInt(activity.referPoints));
                                    }
                                    // react user
                                    if (SnapshotHelper.findValue(dataSnapshot, userName, "Amount") == null) {
                                        dbRef.d(userName).d("Amount").g(activity.referPoints);
                                    } else {
                                        c.d.b.l.e referAddResult = dbRef.d(userName).d("Amount");
                                        int preRefer = Integer.parseInt(dataSnapshot.a(userName).a("Amount").b().toString());
                                        referAddResult.g(preRefer + Integer.parseInt(activity.referPoints));
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    Toast.makeText(activity.getApplicationContext(), "Point successfully added your wallet", Toast.LENGTH_LONG).show();
                                    formLayout.setVisibility(View.VISIBLE);
                                    resultLayout.setVisibility(View.GONE);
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
