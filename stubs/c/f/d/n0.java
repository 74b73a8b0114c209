// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the init manager; finishes init for its registered objects on the main looper.
package c.f.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class n0 {
    private static final n0 instance = new n0();

    public List<Object> o = new ArrayList<>();

    public static n0 c() {
        return instance;
    }

    public void d(Activity activity, String appKey, String userId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object registered : o) {
                if (registered instanceof e0) {
                    ((e0) registered).a();
                }
            }
        });
    }

    public void e(b_2 state) {
        c.f.d.t1.b_2.INTERNAL.l("init state: " + state);
    }

    public enum b_2 {
        INIT_FAILED
    }
}
