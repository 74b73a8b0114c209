// Stand-in for the Facebook Audience Network SDK (ad service, not served): the error a failed ad reports.
package com.facebook.ads;

/**
 * This stub carries no error code or message, unlike the real AdError.
 */
public class AdError {
}
