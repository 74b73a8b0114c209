/*
 * Fills RedeemFragment's account texts from a database snapshot keyed by its userName: the Gmail
 * id, plus the point balance shown twice with its dollar and rupee equivalents. A missing Gmail id
 * shows "null", and a missing balance shows zeros everywhere.
 */
package app.redeem;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class WalletBalanceListener implements ValueEventListener {
    public final RedeemFragment views;

    public WalletBalanceListener(RedeemFragment views) {
        this.views = views;
    }
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
         if(snapshot.child("UserDetails").child(views.userName).child("GmailId").getValue()==null)
         {
             views.gmailText.setText("null");
         }
         else {
             views.gmailText.setText(snapshot.child("UserDetails").child(views.userName).child("GmailId").getValue().toString());
         }
        if(snapshot.child("UserDetails").child(views.userName).child("Amount").getValue()==null)
        {
            views.pointsText.setText("0");
            views.homePagePointsText.setText("0");
            views.totalDollarText.setText("$ 0");
            views.totalRupeeText.setText("₹ 0");
        }
        else
        {
            views.pointsText.setText(snapshot.child("UserDetails").child(views.userName).child("Amount").getValue().toString());
            // The balance must be an integer string, because it is parsed with Integer.parseInt
            // just below.
            String points=snapshot.child("UserDetails").child(views.userName).child("Amount").getValue().toString();
            views.homePagePointsText.setText(points);
            // Each point is worth 0.001 dollars, and dollars times 73.52 gives rupees; 2500 points
            // show "$ 2.50" and "₹ 183.80". %.2f follows the default locale, so the decimal
            // separator may be a comma.
            double amount=0.001*(Integer.parseInt(points));
            views.totalRupeeText.setText(new StringBuilder("₹ ").append(String.format("%.2f",(amount)*73.52)).append(" ").toString());
            views.totalDollarText.setText(new StringBuilder("$ ").append(String.format("%.2f",(amount))).append(" ").toString());

        }
    }
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
