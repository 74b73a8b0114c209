/*
 * Robolectric tests for the home screen's offer-wall card, run against the ad SDK stubs. They
 * cover opening the page, the toasts it shows, credit reporting, pause and resume, a device with
 * no network, and leaving the page before the wall is ready. The stub SDK objects e0.k() and
 * n0.c() are process-wide singletons, so `freshSdk` resets part of their state before each test.
 * In the stub, n0.d posts the init result to the main looper, so each test has to drain or step
 * that looper before it checks anything.
 */
package com.brilalor.rewards_credite;

import static com.brilalor.rewards_credite.AppTestSupport.assertSadDialogLeadsHome;
import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import c.f.d.e0;
import c.f.d.n0;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    /** The ad SDK lives for the whole process, as in the app; each test starts it as a new process would. */
    @Before
    public void freshSdk() {
        // Field n starts as true in the e0 stub; a singleton keeps its value across tests, so it
        // is set back here.
        e0.k().n.set(true);
        // Clears n0's registered objects, so an init finishing in this test does not call back
        // objects that an earlier test registered.
        n0.c().o.clear();
        AppTestSupport.signedIn("carol");
    }

    @Test
    public void offerCardShowsTheWallAndReportsServerCreditsOnce() {
        // The stub's server now holds 40 credits. When the wall is shown, h0.reportCredits sends
        // 40 - 0 = 40 to the listener once and marks them as reported.
        e0.k().d.earn(40);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.OfferPageOpenButton).performClick();
        idle();

        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
        assertTrue(page instanceof offerWallFragment);
        assertEquals(View.GONE, home.homeLayout.getVisibility());
        assertTrue(((LinearLayout) page.getView().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // Two toasts appear: the start toast, then the credits toast, which is the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Start OfferWall!"));
        assertEquals("40", ShadowToast.getTextOfLatestToast());

        // On a second opening, h0 finds 40 - 40 = 0 new credits and reports nothing, so only one
        // more "Start OfferWall!" toast appears.
        AppTestSupport.openPage(R.id.OfferPageOpenButton);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Start OfferWall!", ShadowToast.getTextOfLatestToast());

        controller.pause();
        // The stub's m.k_2 has no initial value, so these checks pass only if the activity's pause
        // and resume reach the SDK.
        assertEquals(Boolean.FALSE, e0.k().e_2.k_2);
        controller.resume();
        assertEquals(Boolean.TRUE, e0.k().e_2.k_2);
    }

    @Test
    public void withoutANetworkTheWallIsUnavailableAndOkLeadsHome() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the stub n0.d calls e0.b instead of e0.a, so the listener is
        // told the wall is unavailable.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = AppTestSupport.openPage(R.id.OfferPageOpenButton);
        // Not even the start toast may appear when the wall cannot be reached.
        assertEquals(0, ShadowToast.shownToastCount());
        assertSadDialogLeadsHome(home, "OfferWall Not Available. Please try again later");
    }

    @Test
    public void pageLeftBeforeTheWallIsReadyGetsNoCallback() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.OfferPageOpenButton).performClick();
        // Tasks run one at a time, at most 50, and stop once the fragment is attached, so tasks
        // queued after that point are still pending.
        for (int i = 0; i < 50 && !(home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout) instanceof offerWallFragment); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout) instanceof offerWallFragment);
        // The activity is destroyed first; `idle` then runs the pending tasks, and none of them
        // may show a toast for the page that is gone.
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
