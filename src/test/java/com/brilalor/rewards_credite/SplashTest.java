/*
 * Robolectric tests for the splash activity, MainActivity. Its status text and its delay depend on
 * whether a user name is saved in the "SaveUserName" preferences: with no saved name it opens the
 * login screen after about two seconds, and with a saved name it opens the home screen after about
 * one second. Both cases check that the splash finishes itself. The first test also reads the ids
 * the splash passed to the push SDK stub.
 */
package com.brilalor.rewards_credite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import c.g.f2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void newUserGoesToLoginAfterTwoSeconds() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Checking info....", ((TextView) splash.findViewById(R.id.TexiId)).getText().toString());
        // The f2 stub's s() only records its sender id and app id arguments, so these fields show
        // what the splash passed when it started.
        assertEquals("000000000000", f2.senderId);
        assertEquals("00000000-0000-0000-0000-000000000000", f2.appId);

        // At 1500 ms no activity must have started yet; the extra 600 ms takes the total to 2100
        // ms, just past the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedUserGoesHomeAfterOneSecond() {
        // commit() writes synchronously, so the name is already saved when the splash reads it at
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE)
                .edit().putString("UserName", "alice").commit();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("AutoLogin....", ((TextView) splash.findViewById(R.id.TexiId)).getText().toString());

        // 1100 ms is just past the one-second delay for a saved user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
