/*
 * Exercises the watch page. A tap on a ready ad records the watch at once, and the balance grows
 * by RewardVideoAmount only after the dialog is confirmed, after which AdViewActivity opens.
 * Further tests cover the daily reset and limit, the "No connection" progress dialog when no
 * network is active, and a failed ad load. They also cover a refused database read whose dialog
 * sends the user back to HomeActivity. The page reuses the CompleteSpin and MaxSpin views for its
 * count and its limit.
 */
package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;
import com.facebook.ads.InterstitialAd;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.database.FirebaseDatabase;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * Fails with ClassCastException if the fragment in FrameLayout is not the watch page.
     */
    private static WatchFragment page(HomeActivity home) {
        return (WatchFragment) home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    @Test
    public void watchedAdPaysTheRewardAmount() {
        signedIn("sam");
        put("AllWorkLimitSet/DailyRewardWatchLimit", "3");
        put("AllWorkAmountSet/RewardVideoAmount", "15");
        put("AllWorkCount/RewardWatchCount/sam", "1");
        put("UserDetails/sam/Amount", "5");
        HomeActivity home = openPage(R.id.WatchPageOpenButton);
        assertEquals("1", text(home, R.id.CompleteSpin));
        assertEquals("3", text(home, R.id.MaxSpin));

        home.findViewById(R.id.AdLoadButton).performClick();
        idle();
        assertEquals("Congratulations!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals("You won 15 Point", dialogText(android.R.id.message));
        // The count goes from 1 to 2 before the dialog is confirmed; the balance changes only on
        // the positive button, 5 plus 15 giving 20.
        assertEquals("2", read("AllWorkCount/RewardWatchCount/sam").toString());
        assertEquals("2", text(home, R.id.CompleteSpin));

        clickPositive();
        assertEquals("20", read("UserDetails/sam/Amount").toString());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void limitDailyResetAndNoConnection() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        signedIn("sam");
        put("AllWorkLimitSet/DailyRewardWatchLimit", "1");
        put("AllWorkCount/RewardWatchCount/sam", "1");
        // today % 28 + 1 always names a different day of the month, so opening the page must clear
        // the stored time and show 0.
        put("AllWorkTime/RewardWatchTime/sam", String.valueOf(today % 28 + 1));
        HomeActivity home = openPage(R.id.WatchPageOpenButton);
        assertNull(read("AllWorkTime/RewardWatchTime/sam"));
        assertEquals("0", text(home, R.id.CompleteSpin));

        // The count is restored after the reset so the next tap meets the limit of 1 and today's
        // day gets written.
        put("AllWorkCount/RewardWatchCount/sam", "1");
        idle();
        home.findViewById(R.id.AdLoadButton).performClick();
        idle();
        assertEquals("So Sad!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals(String.valueOf(today), read("AllWorkTime/RewardWatchTime/sam"));

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the tap shows a ProgressDialog titled "No connection"
        // instead of starting a load.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.AdLoadButton).performClick();
        idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("No connection", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void failedAdOrRefusedReadLeavesNoDialogInTheWay() {
        signedIn("sam");
        put("AllWorkLimitSet/DailyRewardWatchLimit", "3");
        HomeActivity home = openPage(R.id.WatchPageOpenButton);
        WatchFragment watch = page(home);
        // The load fails: the loading dialog must close, a toast appears, and no count is written.
        InterstitialAd.noFillForNextLoad = true;
        home.findViewById(R.id.AdLoadButton).performClick();
        idle();
        assertFalse(watch.adLoadingDialog.isShowing());
        assertEquals("Faild loading ad", ShadowToast.getTextOfLatestToast());
        assertNull(read("AllWorkCount/RewardWatchCount/sam"));
        TextView shown = home.findViewById(R.id.CompleteSpin);
        openRedeemFromDrawer(home);
        put("AllWorkCount/RewardWatchCount/sam", "3");
        idle();
        assertEquals("0", shown.getText().toString());

        // signedIn empties the deny list, so the denial of AllWorkCount has to come after it.
        signedIn("sam");
        FirebaseDatabase.getInstance().deny("AllWorkCount");
        home = openPage(R.id.WatchPageOpenButton);
        watch = page(home);
        // With the read refused, the loading dialog is still closed; the tap shows a message whose
        // OK restarts HomeActivity.
        assertFalse(watch.loadingDialog.isShowing());
        home.findViewById(R.id.AdLoadButton).performClick();
        idle();
        assertEquals("Cloase this page and open it again", dialogText(android.R.id.message));
        clickPositive();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
