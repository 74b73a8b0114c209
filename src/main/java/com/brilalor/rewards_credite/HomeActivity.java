/*
 * Runs the app's home screen, a grid of cards that each open a feature. Most cards swap a fragment
 * into the frame and hide the home layout; the survey and offer cards do this only once a
 * full-screen ad loads and is displayed. A banner and a single interstitial object are created at
 * start, and the survey and offer clicks reuse that interstitial with a fresh listener on each
 * click. The homeState string records whether a fragment covers the home layout, and onBackPressed
 * reads it to choose between rebuilding home and asking to exit. The database is read once and
 * also watched by a kept callback, which onDestroy removes together with the ads.
 */
package com.brilalor.rewards_credite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.redeem.ConfigCallback;
import app.redeem.DrawerToggleListener;
import app.redeem.NavigationItemListener;
import app.redeem.ReferFragment;
import app.redeem.ScratchFragment;
import app.redeem.SpinFragment;
import app.redeem.SurveyFragment;
import app.redeem.WatchFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.Objects;

/**
 * Holds every view and ad handle as a field, so the click listeners and callbacks created in
 * onCreate can reach them after it returns.
 */
public class HomeActivity extends AppCompatActivity {

    public static final int DEFAULT_ACTIVITY_INDEX = 0;
    public TextView usernameText;
    public TextView emailText;
    public TextView pointsText;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView drawerToggleButton;
    public CardView spinCard;
    public CardView watchCard;
    public CardView scratchCard;
    public CardView surveyCard;
    public CardView referCard;
    public CardView offerCard;
    public CardView shareCard;
    public BottomNavigationView bottomNavigation;
    public LinearLayout homeLayout;
    public Animation buttonAnimation;
    // "1" while a fragment is shown in place of the home layout
    public String homeState = String.valueOf(0);
    /**
     * Read from preferences in onCreate and reused as the invite code in the share text.
     */
    public String userName;
    /**
     * Recreated on every survey click, so the ad callbacks dismiss the most recently shown dialog.
     */
    public ProgressDialog surveyLoadingDialog;
    public ProgressDialog offerLoadingDialog;
    /**
     * Shared by the survey and offer clicks; each click reloads it with a listener that replaces
     * the previous one.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Kept so that onDestroy can remove this same instance from the database reference.
     */
    public ConfigCallback configCallback;

    /**
     * Replaces whatever is in the frame without adding to the back stack, so the back key reaches
     * onBackPressed instead of popping the fragment.
     */
    public static void replaceFragment(HomeActivity mainActivity, Fragment fragment) {
        FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
        Objects.requireNonNull(supportFragmentManager);
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();

        backStackRecord.replace(R.id.FrameLayout, fragment, null);
        backStackRecord.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit() is asynchronous, so the new fragment appears after the click handler returns,
        // not before the home layout is hidden.
        backStackRecord.commit();
    }

    @Override
    public void onBackPressed() {
        // With a fragment showing ("1"), back starts a new HomeActivity and finishes this one; the
        // new instance starts with homeState "0" and its home layout visible.
        if (homeState.equals("1")) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (homeState.equals("0")) {
            // At the home layout ("0"), back only shows a long snackbar; the activity stays open
            // unless Yes is tapped.
            final Snackbar make = Snackbar.make(findViewById(android.R.id.content), "Are you sure you want to exit?", Snackbar.LENGTH_LONG);
            int color = getColor(R.color.blue);
            make.setTextColor(Color.RED);
            make.getView().setBackgroundTintList(ColorStateList.valueOf(color));
            View.OnClickListener exitListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes hands the press to the activity's back dispatcher rather than calling
                    // this override again.
                    HomeActivity.this.getOnBackPressedDispatcher().onBackPressed();
                }
            };

            // Attach the "Yes" action directly to the snackbar's action view
            TextView actionView = ((SnackbarContentLayout) ((ViewGroup) make.getView()).getChildAt(0)).getActionView();
            // Because the literal is non-empty, the first branch always runs: the action is set
            // and its view is made visible with the label Yes.
            if (!TextUtils.isEmpty("Yes")) {
                make.setAction("Yes", exitListener);
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("Yes");
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                make.setAction(null, null);
            }
            // Shown after the action is configured, so the Yes button is present as soon as the
            // bar appears.
            make.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);

        // Initialize the Interstitial Ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interad));

        // Initialize the Banner Ad
        adView = new AdView(this, getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);
        // The banner is added to its container before loading, so it fills that slot once an ad
        // arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Initialize views
        usernameText = findViewById(R.id.usernameid);
        emailText = findViewById(R.id.gmailidtext);
        bottomNavigation = findViewById(R.id.BottomNavigationId);
        pointsText = findViewById(R.id.HomePageMainPointId);
        navigationView = findViewById(R.id.NavViewId);
        drawerLayout = findViewById(R.id.DrawerLayout);
        drawerToggleButton = findViewById(R.id.HomeDrawerOpenClose);
        spinCard = findViewById(R.id.SpinPageOpenButton);
        watchCard = findViewById(R.id.WatchPageOpenButton);
        scratchCard = findViewById(R.id.ScratchPageOpenButton);
        surveyCard = findViewById(R.id.SurveyPageOpenButton);
        referCard = findViewById(R.id.ReferPageOpenButton);
        offerCard = findViewById(R.id.OfferPageOpenButton);
        shareCard = findViewById(R.id.SharePageOpenButton);
        homeLayout = findViewById(R.id.homelayout);

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        FirebaseDatabase config = FirebaseDatabase.getInstance();
        // One read of the database root, handled by a callback that is not kept, so nothing has to
        // be removed for it later.
        config.getReference().addListenerForSingleValueEvent(new ConfigCallback(this));
        drawerToggleButton.setOnClickListener(new DrawerToggleListener(this));
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        SharedPreferences sharedPreferences = getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
        // Without a stored name, the fallback text is shown in the header and also used as the
        // invite code when sharing.
        userName = sharedPreferences.getString("UserName", "value not find");
        usernameText.setText(userName);

        Query configQuery = FirebaseDatabase.getInstance().getReference();
        // A second config request, kept listening, with its own callback on the same database.
        configCallback = new ConfigCallback(this);
        // Unlike the single read above, this listener stays registered and fires again on each
        // change until onDestroy removes it.
        configQuery.addValueEventListener(configCallback);
        spinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "1" before the swap lets a back press that follows return to a fresh
                // home screen.
                homeState = "1";
                replaceFragment(HomeActivity.this, new SpinFragment());
                homeLayout.setVisibility(View.GONE);
            }
        });

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is added to the store link, so the shared text points to
                // whichever package is installed.
                String packageName = HomeActivity.this.getApplicationContext().getPackageName();
                Intent share = new Intent();
                share.setAction("android.intent.action.SEND");
                share.setType("text/plain");
                share.putExtra("android.intent.extra.SUBJECT", HomeActivity.this.getString(R.string.app_name));
                StringBuilder sb = new StringBuilder();
                sb.append("\uD83D\uDC49Spin Lucky Wheel Earn Coins!\n\uD83D\uDC49Scratch the Card Earn Coins!\n\uD83D\uDC49Complete Survey Earn Coins!\n\uD83D\uDC49Install App Earn Coins!\n\uD83D\uDC49Use My Invite Code Earn Coins!\nMy Code= ");
                // The user name becomes the invite code inside the promotional message.
                sb.append(HomeActivity.this.userName);
                sb.append(" \n\nInstall Now\uD83D\uDC49 :  ");
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(packageName);
                share.putExtra("android.intent.extra.TEXT", sb.toString());
                // Starts the send intent directly, without a chooser, so the system decides how to
                // choose the target app.
                HomeActivity.this.startActivity(share);
            }
        });

        referCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeState = "1";
                replaceFragment(HomeActivity.this, new ReferFragment());
                homeLayout.setVisibility(View.GONE);
            }
        });

        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeState = "1";
                replaceFragment(HomeActivity.this, new ScratchFragment());
                homeLayout.setVisibility(View.GONE);
            }
        });

        watchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeState = "1";
                replaceFragment(HomeActivity.this, new WatchFragment());
                homeLayout.setVisibility(View.GONE);
            }
        });

        surveyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled; it is dismissed when the ad loads or fails.
                surveyLoadingDialog = new ProgressDialog(HomeActivity.this);
                // Not cancellable, so the only ways out are the callbacks below, when the ad loads
                // or fails.
                surveyLoadingDialog.setCancelable(false);
                surveyLoadingDialog.show();
                surveyLoadingDialog.setContentView(R.layout.adload_duialouger);
                surveyLoadingDialog.getWindow().setBackgroundDrawable(null);

                // Interstitial Ad listener that opens the survey page once the ad is shown
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // The fragment opens only when the ad is displayed; if loading fails, the
                        // dialog closes and home stays as it was.
                        homeState = "1";
                        replaceFragment(HomeActivity.this, new SurveyFragment());
                        homeLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // A failed load only closes the dialog, so the survey does not open.
                        surveyLoadingDialog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The dialog is dismissed before show(), so the full-screen ad is not
                        // drawn under the dialog.
                        surveyLoadingDialog.dismiss();
                        interstitialAd.show();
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
            }
        });

        offerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the survey card, with its own dialog field, so the two callbacks
                // close their own dialogs.
                offerLoadingDialog = new ProgressDialog(HomeActivity.this);
                offerLoadingDialog.setCancelable(false);
                offerLoadingDialog.show();
                offerLoadingDialog.setContentView(R.layout.adload_duialouger);
                offerLoadingDialog.getWindow().setBackgroundDrawable(null);

                // Interstitial Ad listener that opens the offer wall once the ad is shown
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        homeState = "1";
                        // The offer page opens in the same frame, once the ad is on screen.
                        replaceFragment(HomeActivity.this, new offerWallFragment());
                        homeLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // A failed load closes the loading dialog and shows a toast.
                        offerLoadingDialog.dismiss();
                        // Unlike the survey path, a failed offer load also tells the user with a
                        // short toast.
                        Toast.makeText(HomeActivity.this.getApplicationContext(), "Faild loading ad", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        offerLoadingDialog.dismiss();
                        // The ad shows as soon as it loads, which then triggers
                        // onInterstitialDisplayed and opens the offer page.
                        interstitialAd.show();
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
            }
        });

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning true marks the tapped item as selected; the listener does nothing
                // else.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needs the same instance that was registered, so the database stops calling back into
        // this destroyed activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(configCallback);
        // Both ads are destroyed after the listener is removed; this covers a click whose load
        // never finished.
        adView.destroy();
        interstitialAd.destroy();
    }
}
