/*
 * Responds to the interstitial ad's life cycle on behalf of WatchFragment. onAdLoaded shows the ad
 * and closes the fragment's ad-loading dialog; onError closes it and shows a toast. Once the ad is
 * displayed, a non-cancelable win dialog offers fragment.winPoints through AddPointDialogListener.
 * At the same time, a root read with WatchCountIncrementListener adds one to the day's watch
 * count. The count therefore rises when the ad appears, whether or not the points are then added.
 */
package app.redeem;

import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.brilalor.rewards_credite.R;

import app.common.outline.helper.SnapshotHelper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final WatchFragment fragment;

    public InterstitialAdHandler(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        ImageView winImage = new ImageView(fragment.getContext());
        winImage.setImageResource(R.drawable.ic_winner_dialouge);
        winImage.startAnimation(fragment.dialogAnim);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle("Congratulations!");
        builder.setView(winImage);
        // The message shows the current winPoints; for example, 15 gives "You won 15 Point".
        String winPoints = SnapshotHelper.createMessage("You won ").append(fragment.winPoints).append(" Point").toString();
        builder.setMessage(winPoints);
        // Non-cancelable, so the only way out is the Add Point button and its crediting flow.
        builder.setCancelable(false);
        AddPointDialogListener addPointListener = new AddPointDialogListener(fragment);
        builder.setPositiveButton("Add Point", addPointListener);
        builder.create().show();
        // The increment is issued right after the dialog is shown and does not wait for the user's
        // choice.
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
        WatchCountIncrementListener incrementListener = new WatchCountIncrementListener(fragment, dbRef);
        dbRef.addListenerForSingleValueEvent(incrementListener);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown before the loading dialog is dismissed, so the dialog stays up until the
        // ad covers the screen.
        fragment.interstitialAd.show();
        fragment.adLoadingDialog.dismiss();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // After a failure the loading dialog is closed so the user can try the ad button again.
        fragment.adLoadingDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Faild loading ad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
