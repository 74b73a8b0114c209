package app.redeem;

import androidx.annotation.NonNull;

public class WalletBalanceListener implements c.d.b.l.o {
    public final RedeemFragment views;

    public WalletBalanceListener(RedeemFragment views) {
        this.views = views;
    }
    @Override
    public void b(@NonNull c.d.b.l.a_2 snapshot) {
         if(snapshot.a("UserDetails").a(views.userName).a("GmailId").b()==null)
         {
             views.gmailText.setText("null");
         }
         else {
             views.gmailText.setText(snapshot.a("UserDetails").a(views.userName).a("GmailId").b().toString());
         }
        if(snapshot.a("UserDetails").a(views.userName).a("Amount").b()==null)
        {
            views.pointsText.setText("0");
            views.homePagePointsText.setText("0");
            views.totalDollarText.setText("$ 0");
            views.totalRupeeText.setText("₹ 0");
        }
        else
        {
            views.pointsText.setText(snapshot.a("UserDetails").a(views.userName).a("Amount").b().toString());
            String points=snapshot.a("UserDetails").a(views.userName).a("Amount").b().toString();
            views.homePagePointsText.setText(points);
            double amount=0.001*(Integer.parseInt(points.toString()));
            views.totalRupeeText.setText(new StringBuilder("₹ ").append(String.format("%.2f",(amount)*73.52)).append(" ").toString());
            views.totalDollarText.setText(new StringBuilder("$ ").append(String.format("%.2f",(amount))).append(" ").toString());

        }
    }
    @Override
    public void a(@NonNull c.d.b.l.b_2 error) {

    }
}
