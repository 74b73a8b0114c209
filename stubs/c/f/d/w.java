// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the interstitial manager (no interstitial is used).
package c.f.d;

public class w {
}
