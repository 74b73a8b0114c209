package com.brilalor.rewards_credite;

import static com.brilalor.rewards_credite.AppTestSupport.assertSadDialogLeadsHome;
import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import c.f.d.e0;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    @Test
    public void offerCardOpensTheWallAndItsFailuresLeadHome() {
        AppTestSupport.signedIn("carol");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.OfferPageOpenButton).performClick();
        idle();

        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
        assertTrue(page instanceof offerWallFragment);
        assertEquals(View.GONE, home.homeLayout.getVisibility());
        assertTrue(((LinearLayout) page.getView().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertEquals("Start OfferWall!", ShadowToast.getTextOfLatestToast());

        e0.k().g_3.f(new c.f.d.t1.c_2("no fill"));
        idle();
        assertSadDialogLeadsHome(home, "OfferWall Not Available. Please try again later");
        e0.k().g_3.a.g();
        idle();
        assertSadDialogLeadsHome(home, "You have canceled the OfferWall automatically. Please try again");

        controller.pause();
        assertEquals(Boolean.FALSE, e0.k().e_2.k_2);
        controller.resume();
        assertEquals(Boolean.TRUE, e0.k().e_2.k_2);
    }
}
