// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): an app key check result (a valid, b the reason).
package c.f.d.p1;

import c.f.d.t1.c_2;

public class b_2 {
    public boolean a;
    public c_2 b;

    public b_2(boolean a, c_2 b) {
        this.a = a;
        this.b = b;
    }
}
