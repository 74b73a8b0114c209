// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the SDK object, its ad units, init state and offer-wall parts.
package c.f.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.f.d.p1.b_2;
import c.f.d.t1.c_2;
import c.f.d.t1.e;
import c.f.d.u1.k;
import c.f.d.u1.x;
import c.f.d.u1.y;
import c.f.d.u1.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class e0 {
    private static final e0 instance = new e0();

    public AtomicBoolean n = new AtomicBoolean(true);
    public List<a0> r = new ArrayList<>();
    public List<a0> s = new ArrayList<>();
    public boolean v;
    public boolean t = true;
    public int u;
    public e f = e.c();
    public String l;
    public w c_4;
    public String m;
    public g0 g_3 = new g0();
    public h0 d = new h0(g_3);
    public x k_2;
    public m e_2 = new m();
    private boolean initDone;

    public static e0 k() {
        return instance;
    }

    public void w(Activity activity) {
        c.f.d.y1.c_2.b().a = activity;
    }

    public b_2 D(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return new b_2(false, new c_2("appKey is missing"));
        }
        return new b_2(true, null);
    }

    // Registers the ad units again; an offer wall that is already initialized becomes available again.
    public void c(boolean demandOnly, a0[] adUnits) {
        for (a0 adUnit : adUnits) {
            if (!r.contains(adUnit)) {
                r.add(adUnit);
            }
            if (adUnit == a0.OFFERWALL && initDone) {
                new Handler(Looper.getMainLooper()).post(() -> g_3.e(true, null));
            }
        }
    }

    public boolean u() {
        return initDone;
    }

    // Called by n0 when init has finished: the server config arrives and the offer wall is available.
    void a() {
        initDone = true;
        d.b = d::reportCredits;
        k_2 = new x(new y(new z(Collections.singletonList(new k("DefaultOfferWall")))));
        if (r.contains(a0.OFFERWALL)) {
            g_3.e(true, null);
        }
    }

    // Called by n0 when init has failed: the offer wall is unavailable.
    void b(c_2 error) {
        initDone = false;
        g_3.e(false, error);
    }
}
