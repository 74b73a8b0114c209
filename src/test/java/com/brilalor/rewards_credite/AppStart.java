package com.brilalor.rewards_credite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start (see README): launches MainActivity as the launcher does, lets the splash timer
 * run and prints which screen it reached. Not a test; run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The same MAIN/LAUNCHER intent the launcher sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Read before the splash timer runs, so it shows the first status text.
        String status = ((TextView) splash.findViewById(R.id.TexiId)).getText().toString();
        // Three seconds of looper time lets the splash's delayed start fire. If nothing starts in
        // that window, "stayed on MainActivity" is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The short class name starts with a dot, for example ".HomeActivity", and the dot is
        // dropped.
        System.out.println("Started MainActivity (\"" + status + "\") -> "
                + (next == null ? "stayed on MainActivity" : next.getComponent().getShortClassName().replace(".", "")));
    }
}
