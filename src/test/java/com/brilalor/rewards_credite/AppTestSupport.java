package com.brilalor.rewards_credite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** What the page tests share: the database and the saved user, put in place through the app's own classes. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Empties the database and saves the signed-in user name as LoginActivity does. The database is
     * process-wide, so the listeners that earlier tests' pages kept registered, and the reads that
     * earlier tests denied, are dropped first.
     */
    public static void signedIn(String userName) {
        try {
            // These names must match FirebaseDatabase's declared fields. A renamed field ends in
            // the AssertionError below.
            for (String name : new String[] {"registrations", "denied"}) {
                Field field = FirebaseDatabase.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Collection<?>) field.get(FirebaseDatabase.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Empties the whole tree. idle() delivers the removal to the remaining listeners before
        // the new user is saved.
        FirebaseDatabase.getInstance().getReference().removeValue();
        idle();
        // commit() writes synchronously, so the activity built next reads this name.
        RuntimeEnvironment.getApplication().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE)
                .edit().putString("UserName", userName).commit();
    }

    /** Starts HomeActivity for the saved user and opens a page by clicking its card. */
    public static HomeActivity openPage(int cardId) {
        // setup() takes the activity through create, start and resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(cardId).performClick();
        idle();
        return home;
    }

    /** Leaves the open page as a user can: the drawer's Redeem takes its place. */
    public static void openRedeemFromDrawer(HomeActivity home) {
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_redeem, 0);
        idle();
    }

    public static void put(String path, Object value) {
        // Listeners see the value only after the next idle().
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** The value at the path, read once through the database's own single read. */
    public static Object read(String path) {
        // A holder is needed because the anonymous listener cannot assign a local variable.
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value.get();
    }

    public static void idle() {
        // Runs only tasks already due; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest dialog's view with that id (android.R.id.message, the title's id ...). */
    public static String dialogText(int id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        // Returns null when the latest dialog has no view with that id.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public static void clickPositive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The AppCompat AlertDialog is not a framework AlertDialog, so each type is cast
        // separately. A dialog of any other type throws ClassCastException.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** The offer wall's and the survey page's "so sad!" dialog: its message, and OK opens HomeActivity. */
    public static void assertSadDialogLeadsHome(HomeActivity home, String message) {
        // This dialog is a framework AlertDialog with the lower-case title "so sad!", unlike the
        // "So Sad!" of the spin and watch pages.
        ShadowAlertDialog dialog = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("so sad!", dialog.getTitle().toString());
        assertEquals(message, dialog.getMessage().toString());
        clickPositive();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
