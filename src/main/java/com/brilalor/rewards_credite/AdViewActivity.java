package com.brilalor.rewards_credite;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Ad holding screen that shows a banner and a countdown, then opens HomeActivity and shows the
 * interstitial if it has loaded by then.
 */
public class AdViewActivity extends AppCompatActivity {

    public TextView countdownText;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_view);

        // Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);

        // Initialize the Interstitial Ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interad));

        // Initialize the Banner Ad
        adView = new AdView(this, getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);
        // The banner is added to R.id.banner_container before loading, so the ad fills that slot
        // once it arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Interstitial Ad listener
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // Every callback is empty, so this listener only satisfies the load call; whether the
            // ad is shown is decided later in onFinish, not here.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Load the Interstitial Ad with listener
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build()
        );

        // Initialize countdown text view and full-screen mode
        countdownText = findViewById(R.id.AddViewPageTextId);
        // Fullscreen is applied after setContentView, so the window and layout already exist when
        // the flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Get activity name from intent
        String activityName = getIntent().getStringExtra("ActivityName");

        // Set up countdown timer
        countDownTimer = new CountDownTimer(7000, 1000) {
            // CountDownTimer(7000, 1000) ticks about once a second; the first tick reports a
            // little under 7000 ms, so the display starts at 6.
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5990 ms shows as "5". Concatenating with "" turns
                // the long into text.
                countdownText.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                cancel();
                // HomeActivity is started first; this activity finishes once the interstitial is
                // shown, so it does not stay in the back stack under home.
                startActivity(new Intent(AdViewActivity.this, HomeActivity.class));

                // Show the interstitial ad if loaded
                if (interstitialAd.isAdLoaded()) {
                    // Shown only if loading finished within the seven seconds; otherwise the user
                    // lands on home with no interstitial.
                    interstitialAd.show();
                }
                finish();
            }
        }.start();
    }

    // Leaving before the countdown ends opens nothing more, and the ads are released.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        adView.destroy();
        interstitialAd.destroy();
    }
}
