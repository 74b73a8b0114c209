/*
 * Robolectric tests for the scratch card page. The first test seeds a limit of 3 with one card
 * used, then checks the prize range and labels. It shows that a tap counts for nothing, while
 * scratching past about half the card wins once: one dialog, one count increase, and Add Point
 * adds the prize and opens the ad activity. The second covers a stale day that resets the count,
 * refusal at the limit, the no-connection dialog, and the label of a replaced page that still
 * follows the count.
 */
package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    /**
     * The page is whichever fragment currently sits in the activity's FrameLayout container.
     */
    private static ScratchFragment page(HomeActivity home) {
        return (ScratchFragment) home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    /**
     * Sends one synthetic touch straight to the card with the same down time and event time.
     */
    private static void touch(View card, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Covers the card from the top down to 60% of its height, which the test expects to count as a
     * win.
     */
    private static void scratchTopHalf(View card) {
        scratch(card, 0, 0.6f);
    }

    /** One stroke, zigzagging across the card from one share of its height down to another. */
    private static void scratch(View card, float from, float to) {
        int w = card.getWidth();
        int h = card.getHeight();
        touch(card, MotionEvent.ACTION_DOWN, 0, h * from);
        // Each pass goes across at y and back diagonally to y plus half a step. With h = 200, from
        // 0 to 0.6, y takes the values 0, 20, and so on up to 120, which is seven passes.
        for (float y = h * from; y <= h * to; y += h / 10f) {
            touch(card, MotionEvent.ACTION_MOVE, w, y);
            touch(card, MotionEvent.ACTION_MOVE, 0, y + h / 20f);
        }
        touch(card, MotionEvent.ACTION_UP, 0, h * to);
    }

    private static int dialogsShown() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void scratchingPastHalfWinsThePrize() {
        signedIn("sam");
        put("AllWorkLimitSet/DailyScratchLimit", "3");
        put("AllWorkCount/ScratchCount/sam", "1");
        put("UserDetails/sam/Amount", "5");
        // The page must open with its ad dialog closed, as the next assertion checks.
        InterstitialAd.noFillForNextLoad = true;
        HomeActivity home = openPage(R.id.ScratchPageOpenButton);
        ScratchFragment scratch = page(home);
        assertFalse(scratch.adDialog.isShowing());
        int prize = scratch.prize;
        assertTrue(prize >= 10 && prize <= 20);
        assertEquals("You`ve won \n" + prize + " P", text(home, R.id.WinTextId));
        // One card used out of a limit of 3 is expected to read 1/3.
        assertEquals("Left Scratch Card : 1/3", text(home, R.id.ScratchLimitSeeTextId));
        assertTrue(scratch.scratchView.getWidth() > 0);
        touch(scratch.scratchView, MotionEvent.ACTION_DOWN, 1, 1);
        touch(scratch.scratchView, MotionEvent.ACTION_UP, 1, 1);
        // A tap alone must not count as a scratch, so the count stays 1.
        idleFor(400);
        assertEquals("1", read("AllWorkCount/ScratchCount/sam").toString());

        scratchTopHalf(scratch.scratchView);
        idleFor(400);
        assertEquals("Congratulations!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals("You won " + prize + " Point", dialogText(android.R.id.message));
        assertEquals("2", read("AllWorkCount/ScratchCount/sam").toString());
        int shown = dialogsShown();
        // Scratching the rest of the card must add no second dialog and no second count.
        scratch(scratch.scratchView, 0.6f, 1f);
        idleFor(400);
        assertEquals(shown, dialogsShown());
        assertEquals("2", read("AllWorkCount/ScratchCount/sam").toString());

        clickPositive();
        // The seeded "5" plus the prize, compared through toString because the stored value may be
        // a string or a number.
        assertEquals(String.valueOf(5 + prize), read("UserDetails/sam/Amount").toString());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void limitAndDailyReset() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        signedIn("sam");
        put("AllWorkLimitSet/DailyScratchLimit", "1");
        put("AllWorkCount/ScratchCount/sam", "1");
        // today % 28 + 1 always gives a day from 1 to 28 that differs from today: day 28 gives 1,
        // day 5 gives 6.
        put("AllWorkTime/ScratchTime/sam", String.valueOf(today % 28 + 1));
        HomeActivity home = openPage(R.id.ScratchPageOpenButton);
        // A stale day deletes the stored day when the page opens, and the label is expected to
        // read 0/1.
        assertNull(read("AllWorkTime/ScratchTime/sam"));
        assertEquals("Left Scratch Card : 0/1", text(home, R.id.ScratchLimitSeeTextId));

        // Seeding the count back at the limit makes the next scratch be refused.
        put("AllWorkCount/ScratchCount/sam", "1");
        idle();
        put("UserDetails/sam/Amount", "5");
        int shown = dialogsShown();
        scratchTopHalf(page(home).scratchView);
        idleFor(400);
        assertEquals(shown + 1, dialogsShown());
        assertEquals("So Sad!", dialogText(androidx.appcompat.R.id.alertTitle));
        // A refused scratch still records today as the scratch day and leaves both the count and
        // the balance unchanged.
        assertEquals(String.valueOf(today), read("AllWorkTime/ScratchTime/sam"));
        assertEquals("1", read("AllWorkCount/ScratchCount/sam").toString());
        assertEquals("5", read("UserDetails/sam/Amount").toString());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next scratch must show a "No connection" progress dialog and
        // start no activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        scratch(page(home).scratchView, 0, 0.1f);
        idle();
        assertEquals(shown + 2, dialogsShown());
        assertEquals("No connection", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The label is kept from the page being left. Writing a count of 0 afterwards is expected
        // to change it to 1/1.
        TextView limit = home.findViewById(R.id.ScratchLimitSeeTextId);
        openRedeemFromDrawer(home);
        put("AllWorkCount/ScratchCount/sam", "0");
        idle();
        assertEquals("Left Scratch Card : 1/1", limit.getText().toString());
    }
}
