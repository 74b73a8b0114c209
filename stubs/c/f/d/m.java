// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the ad manager's resumed state k_2.
package c.f.d;

public class m {
    public Boolean k_2;
}
