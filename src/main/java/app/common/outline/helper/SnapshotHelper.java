/*
 * Static helpers that read a value two child levels below a Firebase snapshot, parse it as an int,
 * and compare an EditText's text with a user name.
 */
package app.common.outline.helper;

import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;

public class SnapshotHelper {

    public static StringBuilder createMessage(String text) {
        return new StringBuilder(text);
    }

    public static Object findValue(DataSnapshot snapshot, String a, String b) {
        return snapshot.child(a).child(b).getValue();
    }

    /**
     * A missing child makes findValue return null, so toString throws NullPointerException;
     * non-integer text throws NumberFormatException.
     */
    public static int getInt(DataSnapshot snapshot, String a, String b) {
        return Integer.parseInt(findValue(snapshot, a, b).toString());
    }

    public static boolean isSameReferCode(EditText referInput, String userName) {
        return referInput.getText().toString().equals(userName);
    }
}
