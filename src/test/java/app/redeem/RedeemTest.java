/*
 * Robolectric tests for the redeem page, opened through the home activity's drawer against a test
 * database. One test checks that the name, mail id and point balance follow database writes, with
 * dollar and rupee totals derived from the points. Another walks a withdrawal through a low
 * balance, an empty payout id, a successful request written once, and a refused second request. A
 * third checks the royal pass price.
 */
package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.clickPositive;
import static com.brilalor.rewards_credite.AppTestSupport.dialogText;
import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static com.brilalor.rewards_credite.AppTestSupport.put;
import static com.brilalor.rewards_credite.AppTestSupport.read;
import static com.brilalor.rewards_credite.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalor.rewards_credite.AppTestSupport;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    /**
     * Signs in before the activity is built, so the redeem page reads that user's nodes.
     */
    private HomeActivity openRedeem() {
        AppTestSupport.signedIn("alice");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.openRedeemFromDrawer(home);
        return home;
    }

    /**
     * Depth-first search that returns the first EditText in the view tree, or null. It is used to
     * reach the payout field inside a dialog's decor view.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks a reward card and idles the looper so the dialog appears. It then types the payout id
     * into the dialog's first EditText and presses the positive button.
     */
    private static void redeem(HomeActivity home, int card, String payoutId) {
        home.findViewById(card).performClick();
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(payoutId);
        clickPositive();
    }

    private static String snackbar(HomeActivity home) {
        return text(home, com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void showsUserAndBalanceFromTheDatabase() {
        HomeActivity home = openRedeem();
        assertEquals("alice", text(home, R.id.usernameid1));
        // With no mail id stored, the page is expected to show the literal text "null".
        assertEquals("null", text(home, R.id.gmailidtext1));
        assertEquals("0", text(home, R.id.WithdrawhPageMainPoint));
        assertEquals("$ 0", text(home, R.id.TotalDollar));
        assertEquals("₹ 0", text(home, R.id.TotalRupee));

        put("UserDetails/alice/GmailId", "alice@example.com");
        put("UserDetails/alice/Amount", 5000);
        idle();
        assertEquals("alice@example.com", text(home, R.id.gmailidtext1));
        assertEquals("5000", text(home, R.id.WithdrawhPageMainPoint));
        // 5000 points read as $ 5.00 and ₹ 367.60, which is 1000 points per dollar and 73.52
        // rupees per dollar. The trailing space is part of the expected text.
        assertEquals("$ 5.00 ", text(home, R.id.TotalDollar));
        assertEquals("₹ 367.60 ", text(home, R.id.TotalRupee));

        // The old view is kept to check that reopening the page replaces it. After the next write
        // the new view shows 700, while the old one stays at 5000.
        TextView left = home.findViewById(R.id.WithdrawhPageMainPoint);
        AppTestSupport.openRedeemFromDrawer(home);
        put("UserDetails/alice/Amount", 700);
        idle();
        assertEquals("700", text(home, R.id.WithdrawhPageMainPoint));
        assertEquals("5000", left.getText().toString());
    }

    @Test
    public void withdrawChecksBalanceAndPayoutIdAndWritesTheRequestOnce() {
        HomeActivity home = openRedeem();
        put("UserDetails/alice/Amount", 3999);
        idle();
        // 3999 is one below the card's 4000 price and must be refused with a snackbar.
        home.findViewById(R.id.lords4000).performClick();
        idle();
        assertEquals("Not enough balance", snackbar(home));

        put("UserDetails/alice/Amount", 5000);
        idle();
        redeem(home, R.id.lords4000, "");
        assertEquals("Faild!  Please fill payment method", snackbar(home));
        assertNull(read("WithdrawRequest"));
        assertEquals(5000, read("UserDetails/alice/Amount"));

        redeem(home, R.id.lords4000, "lord-77");
        Calendar now = Calendar.getInstance();
        assertEquals("lord-77", read("WithdrawRequest/Withdraw/alice/lords_user_id"));
        assertEquals("lords 50 Diamonds", read("WithdrawRequest/Withdraw/alice/Amount"));
        // Calendar.MONTH is zero-based, so the expected text carries that value as it is.
        assertEquals(now.get(Calendar.DATE) + "|" + now.get(Calendar.MONTH) + "|" + now.get(Calendar.YEAR),
                read("WithdrawRequest/Withdraw/alice/Date"));
        assertEquals(1000, read("UserDetails/alice/Amount"));
        assertEquals("Withdraw Success", dialogText(androidx.appcompat.R.id.alertTitle));
        clickPositive();

        put("UserDetails/alice/Amount", 4500);
        idle();
        // A second request while one exists must fail and keep the first payout id and the balance
        // of 4500.
        redeem(home, R.id.lords4000, "other");
        assertEquals("Failed!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals("lord-77", read("WithdrawRequest/Withdraw/alice/lords_user_id"));
        assertEquals(4500, read("UserDetails/alice/Amount"));
    }

    @Test
    public void royalPassDeductsItsPrice() {
        HomeActivity home = openRedeem();
        put("UserDetails/alice/Amount", 60000);
        idle();
        redeem(home, R.id.royelpass3770, "pubg-1");
        // 60000 down to 10000 means the royal pass costs 50000.
        assertEquals(10000, read("UserDetails/alice/Amount"));
    }
}
