// Stand-in for the Facebook Audience Network SDK (ad service, not served): an ad handed to the listener callbacks.
package com.facebook.ads;

public interface Ad {
}
