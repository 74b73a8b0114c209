/*
 * Static helpers for the redeem page: parse the shown point balance, compare an input with a given
 * text, show a colored snackbar, and get the database root. Others read values two child levels
 * below a snapshot and write the payout id, a withdraw amount and the reduced balance.
 */
package app.util;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.redeem.RedeemFragment;

public class SnapshotHelper {

    public static int getPoints(TextView pointsText) {
        return Integer.parseInt(pointsText.getText().toString());
    }

    public static boolean isInputEmpty(EditText edit, String emptyText) {
        return edit.getText().toString().equals(emptyText);
    }

    public static void showSnackbar(RedeemFragment fragment, int viewId, String text, int duration, int color) {
        // The view is looked up in the fragment's activity, so the fragment must be attached when
        // this is called.
        Snackbar snackbar = Snackbar.make(fragment.getActivity().findViewById(viewId), text, duration);
        snackbar.setTextColor(color);
        snackbar.show();
    }

    public static DatabaseReference getUserRef(RedeemFragment fragment) {
        return FirebaseDatabase.getInstance().getReference();
    }

    public static Object findChild(DataSnapshot data, String a, String b) {
        return data.child(a).child(b).getValue();
    }

    public static Object getChildValue(DataSnapshot data, String a, String b) {
        return findChild(data, a, b);
    }

    public static void saveUserId(EditText edit, DatabaseReference ref) {
        ref.setValue(edit.getText().toString());
    }

    public static void saveAmount(DatabaseReference ref, String userName, String key, String text) {
        ref.child(userName).child(key).setValue(text);
    }

    /**
     * Joins the parts in order with no padding, e.g. 7, "-", 3, "-", 12 gives "7-3-12".
     */
    public static String buildDateString(int date, String separator1, int month, String separator2, int year) {
        return new StringBuilder().append(date).append(separator1).append(month).append(separator2).append(year).toString();
    }

    public static void deductBalance(String amount, Object balance, DatabaseReference ref) {
        // Both values are parsed as ints and their difference is written. A balance of 5000 and an
        // amount of "4000" write 1000; text that is not an int throws before any write.
        ref.setValue(Integer.parseInt(balance.toString()) - Integer.parseInt(amount));
    }
}
