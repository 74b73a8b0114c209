// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the API log.
package c.f.d.t1;

import android.util.Log;

public class e {
    private static final e instance = new e();

    public static e c() {
        return instance;
    }

    public void a(d_2.a_2 tag, String message, int level) {
        Log.i(tag.name(), message);
    }

    public void b(d_2.a_2 tag, String message, Throwable error) {
        Log.e(tag.name(), message, error);
    }
}
