// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the ad unit configs, with the offer-wall config c.
package c.f.d.u1;

public class y {
    public z c;

    public y(z c) {
        this.c = c;
    }
}
