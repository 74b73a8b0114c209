// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): hands events on to the offer-wall listener a.
package c.f.d;

import c.f.d.t1.c_2;

public class g0 {
    public c.f.d.v1.m a;

    public void u(boolean available) {
        c.f.d.t1.b_2.INTERNAL.l("rewarded video available: " + available);
    }

    public boolean a(int credits, int totalCredits, boolean totalCreditsFlag) {
        return a.a(credits, totalCredits, totalCreditsFlag);
    }

    public void e(boolean available, c_2 error) {
        if (a != null) {
            a.d(available);
        }
    }

    public void f(c_2 error) {
        if (a != null) {
            a.f(error);
        }
    }
}
