// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the server config, with its ad unit configs c_4.
package c.f.d.u1;

public class x {
    public y c_4;

    public x(y c_4) {
        this.c_4 = c_4;
    }
}
