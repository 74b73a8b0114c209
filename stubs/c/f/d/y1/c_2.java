// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the context provider (current activity a, lifecycle listeners b).
package c.f.d.y1;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static final c_2 instance = new c_2();

    public Activity a;
    public Map<String, a_2> b = new HashMap<>();

    public static c_2 b() {
        return instance;
    }

    public interface a_2 {
        void onPause(Activity activity);

        void onResume(Activity activity);
    }
}
