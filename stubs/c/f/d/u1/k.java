// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): a placement, with its name b.
package c.f.d.u1;

public class k {
    public String b;

    public k(String b) {
        this.b = b;
    }
}
