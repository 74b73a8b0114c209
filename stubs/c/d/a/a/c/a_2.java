// Stand-in for Google sign-in's account chooser c.d.a.a.c.a_2 (Play services, not served): argument check and the chooser Intent built from its options.
package c.d.a.a.c;

import android.content.Intent;

public class a_2 {

    public static void d(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static Intent z(c.d.a.a.d.a_2 options) {
        Intent intent = new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
        intent.putExtra("allowableAccountTypes",
                options.c == null ? null : options.c.toArray(new String[0]));
        return intent;
    }
}
