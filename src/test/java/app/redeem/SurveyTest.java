/*
 * Opens the survey page and drives its SurveyWebView through the JavaScript bridge object
 * registered on it, as a page script would. Each bridge call runs on its own thread, and the main
 * looper is idled afterwards so that work posted back to the UI appears before the assertions. The
 * tests cover the delayed load, device info, the queued answers and closing. They also check the
 * dialog or toast that each survey outcome produces.
 */
package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.assertSadDialogLeadsHome;
import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brilalor.rewards_credite.AppTestSupport;
import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;
import com.facebook.ads.AdView;
import com.survey.core.SurveyCore;
import com.survey.core.SurveyListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ui.webview.SurveyWebView;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Set by openSurvey and read by both tests, so each test calls openSurvey before anything
     * else.
     */
    private HomeActivity home;
    private FrameLayout container;
    private SurveyWebView webView;
    private SurveyWebView.JsBridge bridge;

    private void openSurvey() {
        AppTestSupport.signedIn("dave");
        home = AppTestSupport.openPage(R.id.SurveyPageOpenButton);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
        assertTrue(page instanceof SurveyFragment);
        assertEquals(View.GONE, home.homeLayout.getVisibility());
        assertTrue(((LinearLayout) page.getView().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        container = page.getView().findViewById(R.id.SurveyContainer);
        webView = (SurveyWebView) container.getChildAt(0);
        // Robolectric's shadow keeps the objects added with addJavascriptInterface; the bridge is
        // looked up under SurveyCore's interface name.
        bridge = (SurveyWebView.JsBridge) shadowOf(webView).getJavascriptInterface(SurveyCore.JS_INTERFACE);
    }

    /**
     * join waits for the call to end on its own thread, and only then does idle run what it posted
     * to the main looper.
     */
    private static void fromScript(Runnable call) throws InterruptedException {
        Thread script = new Thread(call);
        script.start();
        script.join();
        idle();
    }

    @Test
    public void surveyCardLoadsThePageAndTheBridgeShowsAndClosesIt() throws Exception {
        openSurvey();
        // The URL is loaded within a simulated second, but the view stays INVISIBLE until the
        // script reports webViewLoaded.
        AppTestSupport.idleFor(1000);
        assertEquals(SurveyCore.host + "survey?api_key=YOUR_API_KEY&user_id=dave", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        fromScript(bridge::webViewLoaded);
        assertEquals(View.VISIBLE, webView.getVisibility());

        JSONObject device = new JSONObject(bridge.getDeviceInfo());
        assertEquals(SurveyCore.host, device.getString("host"));
        assertEquals("1", device.getString("position"));

        // sendToServer queues one record holding the host-prefixed URL and the parsed JSON body;
        // clearCacheQueue then empties the queue.
        SurveyCore core = ((SurveyListener) webView.listener).core;
        fromScript(() -> bridge.sendToServer("answers/7", "{\"q1\":\"yes\"}", "true"));
        assertEquals(1, core.dataStore.size());
        assertEquals(SurveyCore.host + "answers/7", core.dataStore.get(0).get("url"));
        assertEquals("yes", ((JSONObject) core.dataStore.get(0).get("data")).getString("q1"));
        fromScript(bridge::clearCacheQueue);
        assertTrue(core.dataStore.isEmpty());

        fromScript(bridge::close);
        assertNull(webView.getParent());
    }

    @Test
    public void bridgeReportsReachTheUser() throws Exception {
        openSurvey();
        // A null completion shows no toast but still removes the view, so it is added back for the
        // following calls to remove again.
        fromScript(() -> bridge.setSurveyCompleted(null));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(webView.getParent());
        container.addView(webView);
        fromScript(bridge::noSurveyFound);
        assertSadDialogLeadsHome(home, "Survey Not Available. Please try again later");
        fromScript(bridge::userRejectedSurvey);
        assertSadDialogLeadsHome(home, "You have rejected the Survey. Please try again");
        fromScript(bridge::userNotEligible);
        assertSadDialogLeadsHome(home, "You are not eligible for this Survey. Please try again later");
        assertNull(webView.getParent());
        // The toast is built from reward_value and reward_name; survey_price does not appear in
        // it.
        fromScript(() -> bridge.setSurveyCompleted(
                "{\"survey_price\":120,\"survey_loi\":5,\"survey_ir\":30,\"reward_name\":\"Points\",\"reward_value\":150}"));
        assertEquals("You won 150 Points", ShadowToast.getTextOfLatestToast());
    }
}
