// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the ad units, each with its name d.
package c.f.d;

public enum a0 {
    REWARDED_VIDEO("rewardedVideo"),
    INTERSTITIAL("interstitial"),
    OFFERWALL("offerwall"),
    BANNER("banner");

    public final String d;

    a0(String d) {
        this.d = d;
    }
}
