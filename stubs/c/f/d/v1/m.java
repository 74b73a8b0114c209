// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the offer-wall listener (a credited, b opened, c init failed, d available, f show failed, g closed).
package c.f.d.v1;

import c.f.d.t1.c_2;

public interface m {
    boolean a(int credits, int totalCredits, boolean totalCreditsFlag);

    void b();

    void c(c_2 error);

    void d(boolean available);

    void f(c_2 error);

    void g();
}
