// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the init manager; finishes init for its registered objects on the main looper, or fails it when the device has no active network.
package c.f.d;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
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
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = connectivity.getActiveNetworkInfo() != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object registered : o) {
                if (!(registered instanceof e0)) {
                    continue;
                }
                if (online) {
                    ((e0) registered).a();
                } else {
                    ((e0) registered).b(new c.f.d.t1.c_2("init failed: no active network"));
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
