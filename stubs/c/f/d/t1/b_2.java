// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the internal log.
package c.f.d.t1;

import android.util.Log;

public enum b_2 {
    INTERNAL;

    public void l(String message) {
        Log.d(name(), message);
    }
}
