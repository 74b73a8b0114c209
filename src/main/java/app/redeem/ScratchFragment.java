/*
 * Runs the daily scratch-card screen: it loads a banner and an interstitial ad, picks a random
 * prize, and allows scratching only while a per-user count stays below a daily limit stored in
 * Firebase. On creation it runs ScratchDayResetListener once, which clears the count when the
 * stored day differs from today. It then keeps ScratchLimitListener attached, which fills
 * scratchCount and dailyLimit and closes the loading dialog. The touch listener blocks scratching
 * once the limit is reached or no network is active. RevealListener takes over when enough of the
 * card is scratched, and onDestroyView detaches the limit listener and destroys both ads.
 */
package app.redeem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;

import java.util.Random;

public class ScratchFragment extends Fragment{
    public ScratchView scratchView;
    public TextView winText;
    public TextView limitText;
    public InterstitialAd interstitialAd;
    public ProgressDialog adDialog,loadingDialog;
    /**
     * prize is chosen once per view creation. wrongTapCount only ever increases and counts presses
     * made while offline.
     */
    public int prize,wrongTapCount;
    /**
     * scratchCount and dailyLimit are strings written by ScratchLimitListener. They stay null
     * until its first callback, and until then the non-cancelable loading dialog covers the
     * screen.
     */
    public String scratchCount,dailyLimit,userName;
    public AdView adView;
    /**
     * Kept so onDestroyView can detach the same instance.
     */
    public ScratchLimitListener limitListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater items, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View views = items.inflate(R.layout.fragment_scratch, container, false);

        // Ad show
        AudienceNetworkAds.initialize(getContext());
        // The ad SDK is initialized just before both ads are created from their string-resource
        // ids.
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interad));

        adView = new AdView(getContext(), getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = views.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        // Ad loading dialog
        adDialog=new ProgressDialog(getContext());
        // Non-cancelable dialog shown while the interstitial loads; the ad listener below closes
        // it on load or on error.
        adDialog.setCancelable(false);
        adDialog.show();
        adDialog.setContentView(R.layout.adload_duialouger);
        adDialog.getWindow().setBackgroundDrawable(null);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown as soon as it loads, right after the waiting dialog
                // closes.
                adDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        //Id
        winText=(TextView) views.findViewById(R.id.WinTextId);
        limitText=(TextView) views.findViewById(R.id.ScratchLimitSeeTextId);
        scratchView=(ScratchView)views.findViewById(R.id.ScratchitemId);

        // loadingDialog
        loadingDialog=new ProgressDialog(getContext());
        // Second blocking dialog, dismissed by ScratchLimitListener once the count and limit
        // arrive, which keeps the card from being touched before those fields are set.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.progress_duialouger);
        loadingDialog.getWindow().setBackgroundDrawable(null);


        // Prize
        Random random=new Random();
        // nextInt(11) returns 0 to 10, so the prize is 10 to 20 inclusive; a draw of 7 gives 17.
        prize=random.nextInt(11)+10;
        winText.setText(new StringBuilder("You`ve won \n").append(prize).append(" P").toString());

        // Username
        SharedPreferences prefs=getActivity().getSharedPreferences("SaveUserName",Context.MODE_PRIVATE);
        // Same preferences key as the referral screen, with the same fallback text used as the
        // database key when no name is saved.
        userName=prefs.getString("UserName","value not find");

        // Listener
        DatabaseReference dbRef= FirebaseDatabase.getInstance().getReference();
        // One-off read; its removals, if any, reach the continuous limit listener below as a count
        // of 0.
        dbRef.addListenerForSingleValueEvent(new ScratchDayResetListener(this,dbRef));
        Query limitQuery=FirebaseDatabase.getInstance().getReference();
        limitListener = new ScratchLimitListener(this);
        // Continuous listener on the root: each change rewrites scratchCount, dailyLimit and the
        // limit text.
        limitQuery.addValueEventListener(limitListener);
        scratchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Connectivity is checked on every touch event, not once per screen.
                ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if(activeNetwork != null) { // connected to the internet
                    // Wi-Fi and mobile data run the same limit check; any other active network
                    // type skips both branches and lets the touch through.
                    if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        // The limit counts as reached when count >= limit, so 3 of 3 blocks. A
                        // missing limit is read as "0" and blocks every scratch.
                        if(Integer.parseInt(scratchCount)>=Integer.parseInt(dailyLimit))
                        {
                            // Move and up events are consumed without a dialog, so the card stays
                            // blocked while only one dialog is raised per press.
                            if(motionEvent.getAction()!=MotionEvent.ACTION_DOWN)
                            {
                                return true;
                            }
                            ImageView imageView=new ImageView(getContext());
                            imageView.setImageResource(R.drawable.ic_stress);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("So Sad!");
                            builder.setView(imageView);
                            builder.setIcon(R.drawable.ic_sad);
                            builder.setMessage("Your today scratch complete.Please try again tomorrow");
                            builder.setCancelable(false);
                            // Accepting opens HomeActivity; the dialog has no other way to close.
                            builder.setPositiveButton("Accpet", new HomeRedirectListener(ScratchFragment.this));
                            builder.show();
                            DatabaseReference dbRef= FirebaseDatabase.getInstance().getReference();
                            // Stores today's day for this user only when none is stored, so a
                            // later reset check has a day to compare.
                            dbRef.addListenerForSingleValueEvent(new ScratchDayInitializer(ScratchFragment.this,dbRef));
                            return true;
                        }
                    } else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) { //connected to mobile data
                        if(Integer.parseInt(scratchCount)>=Integer.parseInt(dailyLimit))
                        {
                            if(motionEvent.getAction()!=MotionEvent.ACTION_DOWN)
                            {
                                return true;
                            }
                            ImageView imageView=new ImageView(getContext());
                            imageView.setImageResource(R.drawable.ic_stress);

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("So Sad!");
                            builder.setView(imageView);
                            builder.setIcon(R.drawable.ic_sad);
                            builder.setMessage("Your today scratch complete.Please try again tomorrow");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Accpet", new HomeRedirectListener(ScratchFragment.this));
                            builder.show();
                            DatabaseReference dbRef= FirebaseDatabase.getInstance().getReference();
                            dbRef.addListenerForSingleValueEvent(new ScratchDayInitializer(ScratchFragment.this,dbRef));
                            return true;
                        }
                    }
                } else if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    // Offline, only presses act, and each one opens a new no-connection dialog.
                    ProgressDialog dialog=new ProgressDialog(getContext());
                    dialog.setTitle("No connection");
                    dialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                    dialog.setMessage("Please turn on your internet or wifi connection");
                    dialog.show();
                    wrongTapCount++;
                    // The seventh offline press, and each one after it, also opens HomeActivity.
                    if(wrongTapCount>6)
                    {
                        startActivity(new Intent(getContext(),HomeActivity.class));
                    }
                }
                // Every path that does not block returns false, so ScratchView still receives the
                // event and the card can be scratched.
                return false;
            }
        });

        // Reveal progress goes to RevealListener, which raises the win dialog once.
        scratchView.setRevealListener(new RevealListener(this));
        return views;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the same limit listener instance from the root before the ads are destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(limitListener);
        adView.destroy();
        interstitialAd.destroy();
    }
}
