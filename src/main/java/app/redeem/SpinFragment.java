/*
 * Runs the spin screen: it inflates the layout, loads a banner, prepares the interstitial and the
 * button and dialog animations, shows a non-cancelable loading overlay, reads the saved user name
 * and attaches two Firebase listeners to the database root. InitialSyncListener receives one
 * snapshot, while SpinDataListener stays attached and fills the spin texts. Each tap on the spin
 * button shows an ad-loading dialog and loads an interstitial. Only after the user closes that ad
 * does the code compare SpinCount with MaxSpinCount, then either shows the limit dialog and runs
 * SpinLimitListener, or spins the wheel when a Wi-Fi or mobile network is active. onDestroyView
 * detaches the data listener and releases both ads.
 */
package app.redeem;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brilalor.rewards_credite.R;

import java.util.Random;

public class SpinFragment extends Fragment {

    public TextView SpinText;
    public TextView MaxAmountSpinText;
    public TextView MaxSpinText;
    public ImageView SpinImage;
    public Random random;
    public Button SpinButton;
    public Animation animation,scrolePicUp,scrolePicDown,dialougeAnimation;
    /**
     * DegreeNew holds the end angle of the last spin. The next spin starts from DegreeNew%360, so
     * the wheel continues from where it visibly stopped. Both start at 0, so the first spin starts
     * from 0.
     */
    public int DegreeNew=0,DegreeOLD=0;
    /**
     * SpinCount and MaxSpinCount are kept as text and parsed on every ad dismissal. They must hold
     * decimal integers by then, or Integer.parseInt throws.
     */
    public String SpinCount,MaxSpinCount,UserName;
    /**
     * LodersDialog is the overlay shown while the screen loads, whereas progressDialog is
     * recreated on every spin tap while the ad loads.
     */
    public ProgressDialog LodersDialog;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public AdView adView;
    /**
     * Kept in a field so onDestroyView can remove this same listener instance.
     */
    public SpinDataListener spinDataListener;

    public SpinFragment() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_spin, container, false);
        // The Audience Network SDK is initialized before the banner and interstitial objects are
        // created.
        AudienceNetworkAds.initialize(getContext());
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interad));

        adView = new AdView(getContext(),getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        dialougeAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.dialouge_animaton);
        Animation bellAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.buttonclickanim);
        scrolePicUp= AnimationUtils.loadAnimation(getContext(),R.anim.scrole_up);
        scrolePicDown= AnimationUtils.loadAnimation(getContext(),R.anim.scrole_down);
        SpinButton =(Button)v.findViewById(R.id.SpinButtonId);
        SpinImage = (ImageView)v.findViewById(R.id.SpinImageId);
        SpinText = (TextView)v.findViewById(R.id.TextIdSpintext);
        MaxAmountSpinText = (TextView)v.findViewById(R.id.CompleteSpin);
        MaxSpinText = (TextView)v.findViewById(R.id.MaxSpin);

        // This dialog cannot be cancelled, so the back button does not close it.
        LodersDialog=new ProgressDialog(getActivity());
        LodersDialog.setCancelable(false);
        // show() comes before setContentView because ProgressDialog builds its own layout when
        // first shown, which would replace a layout set earlier. The null background removes the
        // default window frame so only the custom layout is visible.
        LodersDialog.show();
        LodersDialog.setContentView(R.layout.progress_duialouger);
        LodersDialog.getWindow().setBackgroundDrawable(null);

        animation = AnimationUtils.loadAnimation(getContext(),R.anim.animation);

        SharedPreferences preferences = getActivity().getSharedPreferences("SaveUserName", MODE_PRIVATE);
        // If no name was ever saved under "UserName", the fixed fallback text "value not find" is
        // used instead.
        UserName = preferences.getString("UserName", "value not find");

        DatabaseReference configStore=FirebaseDatabase.getInstance().getReference();
        // The listener gets both the fragment and the reference, so it can read one snapshot and
        // work on the same root.
        configStore.addListenerForSingleValueEvent(new InitialSyncListener(this, configStore));

        // listens for the spin data and fills the texts
        Query spinDataQuery=FirebaseDatabase.getInstance().getReference();
        spinDataListener=new SpinDataListener(this);
        // The spin data listener fills the spin texts once the data arrives.
        spinDataQuery.addValueEventListener(spinDataListener);

        SpinButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch (View v, MotionEvent event) {

                // Pressing plays the lift animation and releasing plays the drop animation.
                if(event.getAction()==MotionEvent.ACTION_DOWN){

                    SpinButton.startAnimation(scrolePicUp);

                }else if(event.getAction()==MotionEvent.ACTION_UP){

                    SpinButton.startAnimation(scrolePicDown);
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires; returning true would stop onClick from ever running.
                return false;
            }
        });

        SpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new non-cancelable dialog is made on every tap and blocks the screen until the
                // ad loads or fails.
                progressDialog=new ProgressDialog(getContext());

                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.setContentView(R.layout.adload_duialouger);
                progressDialog.getWindow().setBackgroundDrawable(null);

                InterstitialAdListener interstitialAdListener=new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed (Ad ad) {

                    }

                    @Override
                    public void onAdLoaded (Ad ad) {
                        // The loading dialog closes when the ad loads, or in onError when it fails;
                        // a failed load starts no spin.
                        progressDialog.dismiss();
                        // The ad is shown right after the dialog closes, and the spin logic waits
                        // for onInterstitialDismissed.
                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked (Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression (Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed (Ad ad) {

                        // For example, SpinCount "5" and MaxSpinCount "5" give 5 >= 5, so the
                        // limit dialog appears and no spin starts. With SpinCount "3", the network
                        // check follows.
                        if(Integer.parseInt(SpinCount) >= Integer.parseInt(MaxSpinCount))
                        {
                            ImageView imageView=new ImageView(getActivity());
                            imageView.setImageResource(R.drawable.ic_stress);
                            imageView.startAnimation(dialougeAnimation);

                            // This builds the limit dialog. Setting cancelable to false is passed along
                            // with the title, image, icon, message and the "Accpet" button.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("So Sad!");
                            builder.setView(imageView);
                            builder.setIcon(R.drawable.ic_sad);
                            builder.setMessage("Your today Spin complete.Please try again tomorrow");
                            builder.setCancelable(false);
                            AcceptClickListener acceptClickListener=new AcceptClickListener(SpinFragment.this);
                            builder.setPositiveButton("Accpet", acceptClickListener);

                            builder.show();

                            DatabaseReference configStore=FirebaseDatabase.getInstance().getReference();
                            // After the limit dialog appears, SpinLimitListener receives a single
                            // snapshot of the root.
                            configStore.addListenerForSingleValueEvent(new SpinLimitListener(SpinFragment.this, configStore));
                        }
                        else
                        {
                            // A null active network means there is no connection. A connected
                            // network that is neither Wi-Fi nor mobile starts no spin and shows no
                            // message.
                            ConnectivityManager cm=(ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetwork=cm.getActiveNetworkInfo();
                            if (activeNetwork != null) { // connected to the internet
                                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI||activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                                    random=new Random();
                                    DegreeOLD=DegreeNew%360;
                                    // nextInt(9600) gives 0 to 9599, so DegreeNew is 720 to 10319,
                                    // which is at least two full turns. For example, a previous
                                    // end of 1000 gives a start of 280, and a new value of 3000
                                    // turns the wheel 2720 degrees.
                                    DegreeNew=random.nextInt(9600)+720;
                                    // Both pivots at 0.5 of the view's own size rotate the wheel
                                    // around its centre.
                                    RotateAnimation rotateAnimation=new RotateAnimation(DegreeOLD,DegreeNew, Animation.RELATIVE_TO_SELF,
                                            0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                                    rotateAnimation.setDuration(9600);
                                    // fillAfter keeps the wheel at its end angle; without it, the
                                    // image would snap back to its start position. The decelerate
                                    // interpolator slows the spin toward the end of the 9600 ms
                                    // run.
                                    rotateAnimation.setFillAfter(true);
                                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                                    // SpinAnimationListener is called back when the rotation
                                    // starts and ends, and handles the finished spin.
                                    rotateAnimation.setAnimationListener(new SpinAnimationListener(SpinFragment.this));
                                    SpinImage.startAnimation(rotateAnimation);
                                }

                            } else { // not connected to the internet

                                // A ProgressDialog is used here as a plain message box. It keeps
                                // the default cancelable setting, so the back button closes it.
                                ProgressDialog builder=new ProgressDialog(getActivity());
                                builder.setTitle("No connection");
                                builder.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                                builder.setMessage("Please turn on your internet or wifi connection");
                                builder.show();

                            }

                        }

                    }

                    @Override
                    public void onError (Ad ad, AdError adError) {
                        progressDialog.dismiss();
                    }
                };

                // Each tap starts a new load on the same InterstitialAd object, with the listener
                // built for that tap.
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());

            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener was added at the database root, so it is removed from a fresh root
        // reference using the stored instance. Otherwise it would keep updating the views of a
        // destroyed screen.
        FirebaseDatabase.getInstance().getReference().removeEventListener(spinDataListener);
        // Destroying both ads releases the resources they hold once the view is gone.
        adView.destroy();
        interstitialAd.destroy();
    }
}
