// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the log tags a_2.
package c.f.d.t1;

public class d_2 {
    public enum a_2 {
        API
    }
}
