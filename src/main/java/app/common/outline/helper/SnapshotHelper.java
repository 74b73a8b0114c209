package app.common.outline.helper;

import android.widget.EditText;

public class SnapshotHelper {

    public static StringBuilder createMessage(String text) {
        return new StringBuilder(text);
    }

    public static Object findValue(c.d.b.l.a_2 snapshot, String a, String b) {
        return snapshot.a(a).a(b).b();
    }

    public static int getInt(c.d.b.l.a_2 snapshot, String a, String b) {
        return Integer.parseInt(findValue(snapshot, a, b).toString());
    }

    public static boolean isSameReferCode(EditText referInput, String userName) {
        return referInput.getText().toString().equals(userName);
    }
}
