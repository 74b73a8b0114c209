// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the offer-wall manager (its adapter b, showing a placement, and the credits the network's server holds for this app).
package c.f.d;

import c.f.d.v1.l;

public class h0 {
    public l b;
    private final g0 listeners;
    private int serverCredits;
    private int reportedCredits;

    h0(g0 listeners) {
        this.listeners = listeners;
    }

    public void j(String placementName) {
        if (listeners.a != null) {
            listeners.a.b();
        }
        reportCredits();
    }

    // Credits earned in the wall reach the network's server; only a test's own call adds them.
    public void earn(int credits) {
        serverCredits += credits;
    }

    // Credits not yet reported go to the listener once, with the running total.
    void reportCredits() {
        int credits = serverCredits - reportedCredits;
        if (credits > 0 && listeners.a != null) {
            reportedCredits = serverCredits;
            listeners.a(credits, serverCredits, false);
        }
    }
}
