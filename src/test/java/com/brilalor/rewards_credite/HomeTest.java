/*
 * Checks HomeActivity for a signed-in user: the header follows the stored name, email and amount,
 * the drawer toggle and its Redeem item work, and each card opens its page. It also covers
 * sharing, back handling and AdViewActivity's countdown. Four cards open their pages directly,
 * while the survey and offer cards open theirs only after an interstitial load and leave home
 * showing if that load fails. Each test signs in first, which empties the database and saves the
 * user name before any activity is built.
 */
package com.brilalor.rewards_credite;

import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static com.brilalor.rewards_credite.AppTestSupport.idleFor;
import static com.brilalor.rewards_credite.AppTestSupport.put;
import static com.brilalor.rewards_credite.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.redeem.RedeemFragment;
import app.redeem.ReferFragment;
import app.redeem.ScratchFragment;
import app.redeem.SpinFragment;
import app.redeem.SurveyFragment;
import app.redeem.WatchFragment;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Signs in before onCreate so the activity reads an empty database and the saved name; idle
     * then delivers the first database callbacks.
     */
    private static HomeActivity home(String user) {
        AppTestSupport.signedIn(user);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns null while no page has been placed in FrameLayout.
     */
    private static Fragment page(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    /**
     * Showing a page must also hide the home layout.
     */
    private static void assertPage(HomeActivity activity, Class<?> page) {
        assertEquals(page, page(activity).getClass());
        assertEquals(View.GONE, activity.findViewById(R.id.homelayout).getVisibility());
    }

    /** Lets the drawer slide: Robolectric draws no frames, so the frames that step its animation are drawn here. */
    private static void settle(HomeActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's size so each draw covers the whole window; five 200 ms
        // steps give the drawer one simulated second to finish sliding.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 5; i++) {
            idleFor(200);
            decor.draw(new Canvas(frame));
        }
        idle();
    }

    private static void pressBack(HomeActivity activity) {
        // Both the down and the up events are sent, as a real key press does; idle then runs
        // whatever the back handling posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void showsNamePointsAndEmailAndFollowsAmount() {
        HomeActivity activity = home("alice");
        assertEquals("alice", text(activity, R.id.usernameid));
        assertEquals("0", text(activity, R.id.HomePageMainPointId));
        // With no GmailId stored, the view shows the text "null" rather than an empty string.
        assertEquals("null", text(activity, R.id.gmailidtext));
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        put("UserDetails/alice/GmailId", "alice@example.com");
        put("UserDetails/alice/Amount", 120);
        idle();
        assertEquals("120", text(activity, R.id.HomePageMainPointId));
        assertEquals("alice@example.com", text(activity, R.id.gmailidtext));
        put("UserDetails/alice/Amount", 75);
        idle();
        assertEquals("75", text(activity, R.id.HomePageMainPointId));
        // Removing the amount puts the points back to "0", so a missing amount counts as zero.
        put("UserDetails/alice/Amount", null);
        idle();
        assertEquals("0", text(activity, R.id.HomePageMainPointId));
    }

    @Test
    public void drawerOpensClosesAndRedeemOpensRedeemPage() {
        HomeActivity activity = home("bob");
        DrawerLayout drawer = activity.findViewById(R.id.DrawerLayout);
        View toggle = activity.findViewById(R.id.HomeDrawerOpenClose);
        toggle.performClick();
        // The drawer's state is checked only after settle, since its slide only advances as frames
        // are drawn.
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggle.performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        toggle.performClick();
        settle(activity);
        NavigationView nav = activity.findViewById(R.id.NavViewId);
        nav.getMenu().performIdentifierAction(R.id.nav_redeem, 0);
        settle(activity);
        assertPage(activity, RedeemFragment.class);
        // Choosing Redeem must also close the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void cardsOpenTheirPages() {
        Object[][] cards = {
                {R.id.SpinPageOpenButton, SpinFragment.class},
                {R.id.WatchPageOpenButton, WatchFragment.class},
                {R.id.ScratchPageOpenButton, ScratchFragment.class},
                {R.id.ReferPageOpenButton, ReferFragment.class},
        };
        // A new signed-in activity is built for each card, so every click starts from the home
        // layout.
        for (Object[] card : cards) {
            HomeActivity activity = home("carol");
            activity.findViewById((Integer) card[0]).performClick();
            idle();
            assertPage(activity, (Class<?>) card[1]);
        }

        Object[][] adCards = {
                {R.id.SurveyPageOpenButton, SurveyFragment.class},
                {R.id.OfferPageOpenButton, offerWallFragment.class},
        };
        for (Object[] card : adCards) {
            HomeActivity activity = home("carol");
            // Right after the click, the ad cards have opened nothing and home is still visible;
            // the page appears only once idle has run the ad load, and the interstitial then
            // reports no loaded ad.
            activity.findViewById((Integer) card[0]).performClick();
            assertNull(page(activity));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.homelayout).getVisibility());
            idle();
            assertPage(activity, (Class<?>) card[1]);
            assertFalse(activity.interstitialAd.isAdLoaded());
        }
    }

    @Test
    public void adCardWhoseAdFailsClosesItsLoadingDialogAndStaysHome() {
        HomeActivity activity = home("carol");
        InterstitialAd.noFillForNextLoad = true;
        activity.findViewById(R.id.SurveyPageOpenButton).performClick();
        idle();
        assertFalse(activity.surveyLoadingDialog.isShowing());

        // The flag is set again before the offer card, whose click makes a load of its own.
        InterstitialAd.noFillForNextLoad = true;
        activity.findViewById(R.id.OfferPageOpenButton).performClick();
        idle();
        assertFalse(activity.offerLoadingDialog.isShowing());
        assertEquals("Faild loading ad", ShadowToast.getTextOfLatestToast());
        assertNull(page(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homelayout).getVisibility());
    }

    @Test
    public void shareSendsInviteCodeAndStoreLink() {
        HomeActivity activity = home("dave");
        activity.findViewById(R.id.SharePageOpenButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must carry the user name as the invite code and the store link for this
        // package.
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("My Code= dave "));
        assertTrue(body, body.contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void backRestartsHomeFromPageAndAsksBeforeExit() {
        HomeActivity activity = home("erin");
        activity.findViewById(R.id.ReferPageOpenButton).performClick();
        idle();
        // Back on a page starts a new HomeActivity and finishes this one, rather than returning to
        // the home layout in place.
        pressBack(activity);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = home("erin");
        // Back on home only shows the exit snackbar; the activity finishes only after its Yes
        // action is clicked.
        pressBack(activity);
        assertFalse(activity.isFinishing());
        assertEquals("Are you sure you want to exit?", text(activity, com.google.android.material.R.id.snackbar_text));
        View yes = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Yes", ((android.widget.TextView) yes).getText().toString());
        yes.performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adInterludeCountsDownThenGoesHomeAndShowsInterstitial() {
        AppTestSupport.signedIn("fay");
        Intent intent = new Intent().putExtra("ActivityName", "SpinActivity");
        AdViewActivity activity = Robolectric.buildActivity(AdViewActivity.class, intent).setup().get();
        // The countdown starts at 6 and drops by one each second, reading 5 after 1000 ms.
        assertEquals("6", text(activity, R.id.AddViewPageTextId));
        idleFor(1000);
        assertEquals("5", text(activity, R.id.AddViewPageTextId));
        // At 6500 ms nothing has started and the interstitial is still loaded; at 7100 ms
        // HomeActivity opens, the interstitial reports no loaded ad, and this activity finishes.
        idleFor(5500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.interstitialAd.isAdLoaded());

        idleFor(600);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.interstitialAd.isAdLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adInterludeLeftEarlyOpensNothingAndReleasesTheInterstitial() {
        AppTestSupport.signedIn("fay");
        Intent intent = new Intent().putExtra("ActivityName", "SpinActivity");
        ActivityController<AdViewActivity> controller = Robolectric.buildActivity(AdViewActivity.class, intent).setup();
        AdViewActivity activity = controller.get();
        idleFor(2000);
        activity.onBackPressed();
        // After back at 2000 ms the activity is paused, stopped and destroyed; the interstitial
        // must then be released, and no activity may start even 6000 ms later, well past the
        // countdown.
        controller.pause().stop().destroy();
        assertFalse(activity.interstitialAd.isAdLoaded());
        idleFor(6000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
