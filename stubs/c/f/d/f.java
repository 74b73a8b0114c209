// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): device info, with the user agent a.
package c.f.d;

public class f {
    public static f b = new f();

    public String a;
}
