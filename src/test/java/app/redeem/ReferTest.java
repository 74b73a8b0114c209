/*
 * Robolectric tests for the refer page. It must show the user's name as the refer code, the points
 * per referral and the referral count, write a count of "0" when none exists, and follow database
 * changes. Copy puts the code on the clipboard and shows a toast. Each share button must start a
 * chooser that wraps a plain-text send whose body carries the code and ends with the store link.
 */
package app.redeem;

import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static com.brilalor.rewards_credite.AppTestSupport.put;
import static com.brilalor.rewards_credite.AppTestSupport.read;
import static com.brilalor.rewards_credite.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.brilalor.rewards_credite.AppTestSupport;

import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    private HomeActivity openRefer() {
        AppTestSupport.signedIn("bob");
        return AppTestSupport.openPage(R.id.ReferPageOpenButton);
    }


    @Test
    public void showsReferCodeCountAndAmount() {
        HomeActivity home = openRefer();
        assertEquals("bob", text(home, R.id.ReferPageReferCodeTextId));
        assertEquals("0 Point", text(home, R.id.ReferPointTextId));
        assertEquals("0", text(home, R.id.TotalReferTextId));
        // Opening the page creates a zero referral count for a user who had none.
        assertEquals("0", read("UserDetails/bob/TotalReferral"));

        put("AllWorkAmountSet/ReferAmount", 50);
        put("UserDetails/bob/TotalReferral", "3");
        idle();
        // The unit text changes from "Point" to "POINT" once the amount comes from the database.
        assertEquals("50 POINT", text(home, R.id.ReferPointTextId));
        assertEquals("3", text(home, R.id.TotalReferTextId));

        // After the page is left, a deleted count must stay deleted, so the replaced refer page
        // must not recreate it.
        AppTestSupport.openRedeemFromDrawer(home);
        put("UserDetails/bob/TotalReferral", null);
        idle();
        assertNull(read("UserDetails/bob/TotalReferral"));
    }

    @Test
    public void copyAndShareCarryTheCode() {
        HomeActivity home = openRefer();
        home.findViewById(R.id.ReferPageReferCodeCopyId).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bob", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copyed", ShadowToast.getTextOfLatestToast());

        String link = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        // All four buttons are expected to build the same kind of chooser and body.
        for (int id : new int[] {R.id.facebook, R.id.messenger, R.id.whatsapp, R.id.ReferPageShareLinkButtonId}) {
            home.findViewById(id).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // button's chooser.
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            String body = send.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(body, body.contains("My Code=bob\n") && body.endsWith(link));
        }
    }
}
