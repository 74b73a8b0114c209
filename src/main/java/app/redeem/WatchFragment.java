/*
 * Screen where the user loads an interstitial ad and earns points for it, up to a daily limit read
 * from the database. onCreateView sets up the ads, animations, views and a blocking loading dialog
 * and reads the saved user name. It then starts a one-time DailyResetListener read and a live
 * WatchCountListener, and wires the buttons. An ad-button click checks for a failed state, then
 * the network, then compares watchedCount with dailyLimit. At the limit it shows a dialog and
 * records today's day; below the limit it loads an interstitial that InterstitialAdHandler shows
 * and rewards. The public fields are the state those listeners read and write.
 */
package app.redeem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.common.outline.helper.SnapshotHelper;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;

import java.util.Random;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class WatchFragment extends Fragment {
    public TextView winText, completeText, maxText;
    public String userName;
    /**
     * watchedCount and dailyLimit are strings that are parsed on each ad click; both stay null
     * until WatchCountListener first delivers data.
     */
    public String watchedCount;
    public String dailyLimit;
    /**
     * Starts as a random 10 to 20, is replaced by DailyResetListener, and is read by the win
     * dialog and AddPointDialogListener.
     */
    public int winPoints;
    /**
     * Counts ad-button clicks made while offline, for the lifetime of this fragment instance.
     */
    public int dismissCount;
    public Button playButton;
    public CardView cardView;
    public Animation scrollUpAnim, scrollDownAnim, ScrollUpAutoAnim;
    public ProgressDialog loadingDialog;
    /**
     * Recreated on each ad request and dismissed by InterstitialAdHandler when the ad loads or
     * fails.
     */
    public ProgressDialog adLoadingDialog;
    public Animation dialogAnim;
    public ImageView adLoadButton;
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Kept so onDestroyView removes the very instance that was registered.
     */
    public WatchCountListener countListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_view2, container, false);
        // The Audience Network SDK is initialized before the interstitial and banner objects are
        // built.
        AudienceNetworkAds.initialize(getContext());
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interad));
        adView = new AdView(getContext(), getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // The banner starts loading at once; its result is not observed here.
        adView.loadAd();
        dialogAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialouge_animaton);
        // create animation for auto itemes
        scrollUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scrole_up);
        scrollDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scrole_down);
        ScrollUpAutoAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scrole_up_auto);
        AnimationUtils.loadAnimation(getContext(), R.anim.scrole_down_auto);
        // find id
        winText = rootView.findViewById(R.id.WinTextId);
        cardView = rootView.findViewById(R.id.cardvideoview);
        playButton = rootView.findViewById(R.id.VideoPlayButton);
        TextView addViewPageText = rootView.findViewById(R.id.AddViewPageTextId);
        completeText = rootView.findViewById(R.id.CompleteSpin);
        maxText = rootView.findViewById(R.id.MaxSpin);
        adLoadButton = rootView.findViewById(R.id.AdLoadButton);
        // initialize varible
        loadingDialog = new ProgressDialog(getActivity());
        // Because it cannot be cancelled, this dialog blocks the screen until WatchCountListener
        // dismisses it on its first data or cancel.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.progress_duialouger);
        loadingDialog.getWindow().setBackgroundDrawable(null);
        SharedPreferences referPreferences = getActivity().getSharedPreferences("userrefer", Context.MODE_PRIVATE);
        // Both recognised refer states only show a toast; any other stored value does nothing.
        if (referPreferences.contains("refer")) {
            String referStaute = referPreferences.getString("refer", "0");
            if (referStaute.equals("YesAll")) {
                Toast.makeText(getContext(), "ad loaded", Toast.LENGTH_SHORT).show();
            } else if (referStaute.equals("Yes2")) {
                Toast.makeText(getContext(), "ad loaded", Toast.LENGTH_SHORT).show();
            }
        }
        adLoadButton.startAnimation(ScrollUpAutoAnim);
        int min = 10;
        int max = 20;
        // nextInt(11) gives 0 to 10, and adding 10 gives 10 to 20 inclusive; for example, a draw
        // of 4 gives 14.
        winPoints = new Random().nextInt(max + 1 - min) + min;
        winText.setText(SnapshotHelper.createMessage("You`ve won \n").append(winPoints).append(" P").toString());
        // get username
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
        // userName is set before any database callback below can run, since each of them uses it
        // as a child key.
        userName = sharedPreferences.getString("UserName", "value not find");
        // daily value reset
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
        // A one-time read sets the real reward amount and clears yesterday's watch record.
        dbRef.addListenerForSingleValueEvent(new DailyResetListener(this,dbRef));
        // value show in textview
        Query ref = FirebaseDatabase.getInstance().getReference();
        countListener = new WatchCountListener(this);
        // addValueEventListener fires again on every change under the root until it is removed in
        // onDestroyView.
        ref.addValueEventListener(countListener);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Click play now button", Toast.LENGTH_SHORT).show();
            }
        });
        // start animation click

        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.startAnimation(scrollUpAnim);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    playButton.startAnimation(scrollDownAnim);
                }
                // Returning false lets the click listeners still receive the tap after the press
                // animations.
                return false;
            }
        });
        adLoadButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    adLoadButton.startAnimation(scrollUpAnim);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    adLoadButton.startAnimation(scrollDownAnim);
                }
                return false;
            }
        });

        adLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A play button reading "RELOAD" or "Faild!" means the screen is unusable, so the
                // user is sent home instead of loading an ad.
                if ("RELOAD".equals(playButton.getText().toString())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Cloase this page and open it again");
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(getContext(), HomeActivity.class));
                        }
                    };
                    builder.setPositiveButton("Accpet", listener);
                    builder.create().show();
                    return;
                }
                if ("Faild!".equals(playButton.getText().toString())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Cloase this page and open it again");
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(getContext(), HomeActivity.class));
                        }
                    };
                    builder.setPositiveButton("Accpet", listener);
                    builder.create().show();
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null active network means no connection and leads to the offline dialog below.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    // Only Wi-Fi and mobile connections go on; any other active type does nothing
                    // on this click.
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        //daily limit reach
                        if (Integer.parseInt(watchedCount) >= Integer.parseInt(dailyLimit)) {
                            ImageView image = new ImageView(getContext());
                            image.setImageResource(R.drawable.ic_stress);
                            image.startAnimation(dialogAnim);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("So Sad!");
                            builder.setView(image);
                            builder.setIcon(R.drawable.ic_sad);
                            builder.setMessage("Your today Video Watch complete.Please try again tomorrow");
                            builder.setCancelable(false);
                            WatchHomeRedirectListener listener = new WatchHomeRedirectListener(WatchFragment.this);
                            builder.setPositiveButton("Accpet", listener);
                            builder.show();
                            DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
                            // Records today's day only if none is stored yet, so
                            // DailyResetListener can clear the count on a later day.
                            dbRef.addListenerForSingleValueEvent(new WatchTimeInitListener(WatchFragment.this,dbRef));
                        } else {
                            // Non-cancelable, so the user waits until InterstitialAdHandler
                            // dismisses it in onAdLoaded or onError.
                            adLoadingDialog = new ProgressDialog(getActivity());
                            adLoadingDialog.setCancelable(false);
                            adLoadingDialog.show();
                            adLoadingDialog.setContentView(R.layout.adload_duialouger);
                            adLoadingDialog.getWindow().setBackgroundDrawable(null);
                            InterstitialAdHandler listener = new InterstitialAdHandler(WatchFragment.this);
                            // Showing is not done here; InterstitialAdHandler.onAdLoaded calls
                            // show once loading succeeds.
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig()
                                            .withAdListener(listener)
                                            .build());

                        }
                    }
                } else {
                    ProgressDialog con = new ProgressDialog(getContext());
                    con.setTitle("No connection");
                    con.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                    con.setMessage("Please turn on your internet or wifi connection");
                    con.show();
                    // The third offline click (dismissCount 3) and every later one also opens
                    // HomeActivity; the dialogs already shown are not dismissed here.
                    dismissCount++;
                    if (dismissCount > 2) {
                        startActivity(new Intent(getContext(), HomeActivity.class));
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same root reference and listener instance are used, so WatchCountListener stops
        // updating this fragment's views.
        FirebaseDatabase.getInstance().getReference().removeEventListener(countListener);
        // Both ad objects are released together with the view that hosts them.
        adView.destroy();
        interstitialAd.destroy();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }
}
