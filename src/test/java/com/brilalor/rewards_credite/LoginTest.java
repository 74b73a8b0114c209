/*
 * Drives LoginActivity's sign-in and sign-up buttons by answering the Google account chooser each
 * one opens, then checks the database entries, saved user name, messages and next screen. Sign-in
 * needs a stored GmailId under the user. Sign-up is refused for an existing account, for a device
 * id already listed under AllDeviceId, and when the admin has switched it off; otherwise it writes
 * the account and opens a refer-code dialog. The refer tests cover code validation, the skip
 * button and the points given to both users.
 */
package com.brilalor.rewards_credite;

import static com.brilalor.rewards_credite.AppTestSupport.idle;
import static com.brilalor.rewards_credite.AppTestSupport.idleFor;
import static com.brilalor.rewards_credite.AppTestSupport.put;
import static com.brilalor.rewards_credite.AppTestSupport.read;
import static com.brilalor.rewards_credite.AppTestSupport.signedIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Rebuilt by start, which friendsReferCodeRewardsBothUsers also calls midway to begin a second
     * sign-up.
     */
    private LoginActivity activity;

    @Before
    public void start() {
        // Saving "nobody" first lets the tests tell whether a login replaced the saved name.
        signedIn("nobody");
        // This is the device id sign-up reads; it appears as dev1 under DeviceId and under
        // AllDeviceId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void choose(int button, int request, int result, String account) {
        activity.findViewById(button).performClick();
        // Each button opens the chooser for a result, with request code 1 for sign-in and 2 for
        // sign-up, limited to Google accounts.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request, chooser.requestCode);
        assertArrayEquals(new String[]{"com.google"}, chooser.intent.getStringArrayExtra("allowableAccountTypes"));
        // The chooser also sits in the plain started-activity queue; taking it off here lets
        // assertOpened see only the screen opened afterwards.
        shadowOf(activity).getNextStartedActivity();
        // The chosen account comes back under authAccount, and idle lets the database replies run.
        shadowOf(activity).receiveResult(chooser.intent, result, new Intent().putExtra("authAccount", account));
        idle();
    }

    private String snackbar() {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private String savedName() {
        return activity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE).getString("UserName", null);
    }

    private void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private String today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the middle part is one less than the month's number;
        // LastLogin and AccountCreateDate must match this form.
        return calendar.get(Calendar.DAY_OF_MONTH) + "|" + calendar.get(Calendar.MONTH) + "|" + calendar.get(Calendar.YEAR);
    }

    @Test
    public void signInChecksTheAccount() {
        // A cancelled chooser only closes the dialog.
        choose(R.id.SignInbutton, 1, Activity.RESULT_CANCELED, "bob@gmail.com");
        assertFalse(activity.signInDialog.isShowing());

        choose(R.id.SignInbutton, 1, Activity.RESULT_OK, "bob@gmail.com");
        // An account with no stored GmailId gets a snackbar, and the user stays on this screen.
        assertEquals("Don`t have account", snackbar());
        assertFalse(activity.signInDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        put("UserDetails/bob/GmailId", "bob@gmail.com");
        // For this address the user key is the part before the @, which is bob.
        choose(R.id.SignInbutton, 1, Activity.RESULT_OK, "bob@gmail.com");
        assertEquals("5.1.1.1", read("UserDetails/bob/CurrentAppVersion"));
        assertEquals(today(), read("UserDetails/bob/LastLogin"));
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertEquals("bob", savedName());
        assertOpened(HomeActivity.class);
    }

    @Test
    public void signUpCreatesTheAccountAndAsksForAReferCode() {
        put("AllWorkAmountSet/ReferAmount", "50");
        choose(R.id.SignUpbutton, 2, Activity.RESULT_CANCELED, "bob@gmail.com");
        assertFalse(activity.signUpDialog.isShowing());

        choose(R.id.SignUpbutton, 2, Activity.RESULT_OK, "bob@gmail.com");
        assertEquals("bob@gmail.com", read("UserDetails/bob/GmailId"));
        assertEquals("dev1", read("UserDetails/bob/DeviceId"));
        // The refer code written is the user key itself.
        assertEquals("bob", read("UserDetails/bob/ReferCode"));
        assertEquals("5.1.1.1", read("UserDetails/bob/CurrentAppVersion"));
        assertEquals(today(), read("UserDetails/bob/AccountCreateDate"));
        assertEquals("dev1", read("UserDetails/AllDeviceId/dev1"));
        assertEquals("bob", savedName());
        assertFalse(activity.signUpDialog.isShowing());
        // The dialog's text quotes ReferAmount for both users.
        assertEquals("Type your friend refer code and you win 50 point and your friend win 50 point",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.RefferDescriptionId)).getText().toString());
    }

    @Test
    public void signUpRefusesExistingAccountsAndDevices() {
        put("UserDetails/bob/GmailId", "bob@gmail.com");
        choose(R.id.SignUpbutton, 2, Activity.RESULT_OK, "bob@gmail.com");
        assertEquals("Already Have Account", snackbar());
        assertFalse(activity.signUpDialog.isShowing());

        put("UserDetails/AllDeviceId/dev1", "dev1");
        // A new address on an already registered device id writes nothing and keeps the earlier
        // saved name.
        choose(R.id.SignUpbutton, 2, Activity.RESULT_OK, "dave@gmail.com");
        assertNull(read("UserDetails/dave"));
        assertFalse(activity.signUpDialog.isShowing());
        assertEquals("nobody", savedName());
    }

    @Test
    public void signUpClosedByTheAdminShowsFailed() {
        // With NewAccountCreate set to "No", sign-up is refused before anything is written.
        put("AllWorkLimitSet/NewAccountCreate", "No");
        choose(R.id.SignUpbutton, 2, Activity.RESULT_OK, "bob@gmail.com");
        assertEquals("Failed!", AppTestSupport.dialogText(androidx.appcompat.R.id.alertTitle));
        assertFalse(activity.signUpDialog.isShowing());
        assertNull(read("UserDetails"));
        assertEquals("nobody", savedName());
    }

    private EditText signUpToReferDialog(String account) {
        choose(R.id.SignUpbutton, 2, Activity.RESULT_OK, account);
        return ShadowDialog.getLatestDialog().findViewById(R.id.RefercodeSubmitEditTextId);
    }

    private String submit(EditText code, String text) {
        code.setText(text);
        // The error is cleared first, so a null result means this submit raised none.
        code.setError(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ReferCodeSubmitButtonId).performClick();
        idle();
        return code.getError() == null ? null : code.getError().toString();
    }

    @Test
    public void referCodeRejectsBadCodesAndSkipGoesHome() {
        EditText code = signUpToReferDialog("bob@gmail.com");
        assertEquals("Please input refer code", submit(code, ""));
        // The user's own code is refused, and so is a code that no user holds; the button stays
        // enabled after each.
        assertEquals("Please use your friend refer code", submit(code, "bob"));
        assertEquals("Please use valid refer code", submit(code, "ghost"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ReferCodeSubmitButtonId).isEnabled());
        assertNull(read("UserDetails/bob/Amount"));

        ShadowDialog.getLatestDialog().findViewById(R.id.ReferCodeSkipButtonId).performClick();
        assertOpened(HomeActivity.class);
    }

    @Test
    public void friendsReferCodeRewardsBothUsers() {
        put("AllWorkAmountSet/ReferAmount", "50");
        put("UserDetails/carol/ReferCode", "carol");
        put("UserDetails/carol/TotalReferral", "3");
        put("UserDetails/carol/Amount", "100");
        EditText code = signUpToReferDialog("bob@gmail.com");
        assertNull(submit(code, "carol"));
        // carol's stored 3 and 100 become 4 and 150, and bob, who had no amount, gets 50.
        assertEquals("4", String.valueOf(read("UserDetails/carol/TotalReferral")));
        assertEquals("150", String.valueOf(read("UserDetails/carol/Amount")));
        assertEquals("50", String.valueOf(read("UserDetails/bob/Amount")));
        assertEquals("Point successfully added your wallet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ReferSuccessId).getVisibility());
        // HomeActivity opens once the success view has shown for between 900 and 1100 ms.
        idleFor(900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(200);
        assertOpened(HomeActivity.class);

        // start empties the database again; erin has no TotalReferral or Amount, so both count as
        // 0 and become 1 and 50.
        start();
        put("AllWorkAmountSet/ReferAmount", "50");
        put("UserDetails/erin/ReferCode", "erin");
        code = signUpToReferDialog("frank@gmail.com");
        // frank's amount is set after sign-up and the reward adds to it, so 20 plus 50 gives 70.
        put("UserDetails/frank/Amount", "20");
        assertNull(submit(code, "erin"));
        assertEquals("1", String.valueOf(read("UserDetails/erin/TotalReferral")));
        assertEquals("50", String.valueOf(read("UserDetails/erin/Amount")));
        assertEquals("70", String.valueOf(read("UserDetails/frank/Amount")));
    }

    @Test
    public void dottedAddressSignsUpAndThenSignsIn() {
        choose(R.id.SignUpbutton, 2, Activity.RESULT_OK, "bob.smith@gmail.com");
        // The key for a dotted address is taken from the saved name rather than assumed; the later
        // sign-in must map the address to the same key.
        String name = savedName();
        assertEquals("bob.smith@gmail.com", read("UserDetails/" + name + "/GmailId"));

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        choose(R.id.SignInbutton, 1, Activity.RESULT_OK, "bob.smith@gmail.com");
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertEquals(name, savedName());
        assertOpened(HomeActivity.class);
    }
}
