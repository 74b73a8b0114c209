// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the offer-wall manager (its adapter b and showing a placement).
package c.f.d;

import c.f.d.v1.l;

public class h0 {
    public l b;
    private final g0 listeners;

    h0(g0 listeners) {
        this.listeners = listeners;
    }

    public void j(String placementName) {
        if (listeners.a != null) {
            listeners.a.b();
        }
    }
}
