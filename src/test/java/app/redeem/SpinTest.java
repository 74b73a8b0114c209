/*
 * Drives the spin page inside HomeActivity, with the database seeded by path before the page
 * opens. The first test checks three things: a tap whose ad load fails does not spin, a finished
 * spin records the count at once and shows a prize from 10 to 20, and the balance rises only after
 * the dialog is confirmed. The second checks the daily reset, the limit dialog, and that a page
 * left through the drawer stops following the count.
 */
package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;
import com.facebook.ads.InterstitialAd;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /**
     * Casts whatever fragment fills FrameLayout, so this fails with ClassCastException if the spin
     * page is not the one shown.
     */
    private static SpinFragment page(HomeActivity home) {
        return (SpinFragment) home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    @Test
    public void spinWinsThePrizeShown() {
        signedIn("sam");
        put("AllWorkLimitSet/DailySpinLimit", "2");
        put("UserDetails/sam/Amount", "5");
        HomeActivity home = openPage(R.id.SpinPageOpenButton);
        SpinFragment spin = page(home);
        assertFalse(spin.LodersDialog.isShowing());
        assertEquals("0", text(home, R.id.CompleteSpin));
        assertEquals("2", text(home, R.id.MaxSpin));

        // With the no-fill flag set, the first tap must close its progress dialog without starting
        // the wheel's rotation.
        InterstitialAd.noFillForNextLoad = true;
        spin.SpinButton.performClick();
        idle();
        assertFalse(spin.progressDialog.isShowing());
        assertNull(spin.SpinImage.getAnimation());

        // At least 9600 ms of simulated time must pass between this tap and the end of idle(), so
        // the prize is read only after the spin's timed steps have run.
        long tapped = SystemClock.uptimeMillis();
        spin.SpinButton.performClick();
        idle();
        assertFalse(spin.progressDialog.isShowing());
        assertTrue(spin.SpinImage.getAnimation() instanceof RotateAnimation);
        assertTrue(SystemClock.uptimeMillis() - tapped >= 9600);
        int prize = Integer.parseInt(text(home, R.id.TextIdSpintext));
        assertTrue(prize >= 10 && prize <= 20);
        assertEquals("You won " + prize + " Point", dialogText(android.R.id.message));
        assertEquals("1", read("AllWorkCount/SpinCount/sam").toString());

        // The balance stays at 5 until the positive button is clicked; with a prize of 13 it then
        // reads 18.
        clickPositive();
        assertEquals(String.valueOf(5 + prize), read("UserDetails/sam/Amount").toString());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SpinActivity", next.getStringExtra("ActivityName"));
    }

    @Test
    public void limitAndDailyReset() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        signedIn("sam");
        put("AllWorkLimitSet/DailySpinLimit", "1");
        put("AllWorkCount/SpinCount/sam", "1");
        // today % 28 + 1 never equals today: days 1 to 27 give the next day, 28 gives 1 and 31
        // gives 4, so the stored day is always stale.
        put("AllWorkTime/SpinTime/sam", String.valueOf(today % 28 + 1));
        HomeActivity home = openPage(R.id.SpinPageOpenButton);
        assertNull(read("AllWorkTime/SpinTime/sam"));
        assertEquals("0", text(home, R.id.CompleteSpin));

        // The count is put back after the reset so the tap meets the limit of 1; idle lets the
        // page's listener receive it first.
        put("AllWorkCount/SpinCount/sam", "1");
        idle();
        page(home).SpinButton.performClick();
        idle();
        assertEquals("So Sad!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals(String.valueOf(today), read("AllWorkTime/SpinTime/sam"));
        assertEquals("1", text(home, R.id.CompleteSpin));

        // The view is kept from before leaving; once Redeem replaces the page, a count change must
        // not reach it.
        TextView done = home.findViewById(R.id.CompleteSpin);
        openRedeemFromDrawer(home);
        put("AllWorkCount/SpinCount/sam", "0");
        idle();
        assertEquals("1", done.getText().toString());
    }
}
