// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the offer-wall adapter.
package c.f.d.v1;

public interface l {
    void getOfferwallCredits();
}
