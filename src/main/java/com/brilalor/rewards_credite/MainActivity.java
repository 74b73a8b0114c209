/*
 * Launch screen that reads OneSignal settings from the app's manifest metadata and then routes the
 * user. A user name saved under SaveUserName/UserName, which sign-in and sign-up write, selects
 * the HomeRedirectTimer path. Otherwise LoginRedirectTimer runs, with its own status text. Both
 * timers receive this activity.
 */
package com.brilalor.rewards_credite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.g.f2;
import app.redeem.HomeRedirectTimer;
import app.redeem.LoginRedirectTimer;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public SpinKitView spinKit;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // OneSignal Initialization
        String oneSignalField = f2.a;
        f2.g builder = new f2.g(this, null);
        builder.e = f2.n.Notification;
        builder.d = true;
        // Objects.requireNonNull throws a NullPointerException if f2.G is still null at this
        // point, before it is replaced by the new builder.
        Objects.requireNonNull(f2.G);
        f2.G = builder;
        Context context = builder.a;
        builder.a = null;
        try {
            // metaData is null when the manifest declares no meta-data. That exception, like any
            // other here, is caught and only printed, so launch continues.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four, so a
            // ten-character value keeps its last six. A null value, or one of four characters or
            // fewer, passes through unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            f2.g initBuilder = f2.G;
            f2.s(context, senderId, appId, initBuilder.b, initBuilder.c_4);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        spinKit = findViewById(R.id.spin_kit1);
        statusText = findViewById(R.id.TexiId);



        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences sharedPreferences = getSharedPreferences("SaveUserName", MODE_PRIVATE);
        // Only the key's presence decides the route; the stored value does not affect which timer
        // starts.
        if (sharedPreferences.contains("UserName")) {
            String name = sharedPreferences.getString("UserName", "");
            statusText.setText("AutoLogin....");
            spinKit.setVisibility(View.VISIBLE);
            HomeRedirectTimer autoLogin = new HomeRedirectTimer(this, 1000L, 1000L);
            autoLogin.start();
        } else {
            statusText.setText("Checking info....");
            spinKit.setVisibility(View.VISIBLE);
            LoginRedirectTimer mycountdowntimer = new LoginRedirectTimer(this, 2000L, 1000L);
            mycountdowntimer.start();
        }

    }

}
