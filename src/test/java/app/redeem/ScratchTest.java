package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    private static ScratchFragment page(HomeActivity home) {
        return (ScratchFragment) home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    private static void touch(View card, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void scratchTopHalf(View card) {
        int w = card.getWidth();
        int h = card.getHeight();
        touch(card, MotionEvent.ACTION_DOWN, 0, 0);
        for (float y = 0; y <= h * 0.6f; y += h / 10f) {
            touch(card, MotionEvent.ACTION_MOVE, w, y);
            touch(card, MotionEvent.ACTION_MOVE, 0, y + h / 20f);
        }
        touch(card, MotionEvent.ACTION_UP, 0, h * 0.6f);
    }

    @Test
    public void scratchingPastHalfWinsThePrize() {
        signedIn("sam");
        put("AllWorkLimitSet/DailyScratchLimit", "3");
        put("AllWorkCount/ScratchCount/sam", "1");
        put("UserDetails/sam/Amount", "5");
        HomeActivity home = openPage(R.id.ScratchPageOpenButton);
        ScratchFragment scratch = page(home);
        int prize = scratch.prize;
        assertTrue(prize >= 10 && prize <= 20);
        assertEquals("You`ve won \n" + prize + " P", text(home, R.id.WinTextId));
        assertEquals("Left Scratch Card : 1/3", text(home, R.id.ScratchLimitSeeTextId));
        assertTrue(scratch.scratchView.getWidth() > 0);
        touch(scratch.scratchView, MotionEvent.ACTION_DOWN, 1, 1);
        touch(scratch.scratchView, MotionEvent.ACTION_UP, 1, 1);
        idleFor(400);
        assertEquals("1", read("AllWorkCount/ScratchCount/sam").toString());

        scratchTopHalf(scratch.scratchView);
        idleFor(400);
        assertEquals("Congratulations!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals("You won " + prize + " Point", dialogText(android.R.id.message));
        assertEquals("2", read("AllWorkCount/ScratchCount/sam").toString());

        clickPositive();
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
        put("AllWorkTime/ScratchTime/sam", String.valueOf(today % 28 + 1));
        HomeActivity home = openPage(R.id.ScratchPageOpenButton);
        assertNull(read("AllWorkTime/ScratchTime/sam"));
        assertEquals("Left Scratch Card : 0/1", text(home, R.id.ScratchLimitSeeTextId));

        put("AllWorkCount/ScratchCount/sam", "1");
        idle();
        put("UserDetails/sam/Amount", "5");
        scratchTopHalf(page(home).scratchView);
        idleFor(400);
        assertEquals("So Sad!", dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals(String.valueOf(today), read("AllWorkTime/ScratchTime/sam"));
        assertEquals("1", read("AllWorkCount/ScratchCount/sam").toString());
        assertEquals("5", read("UserDetails/sam/Amount").toString());
    }
}
