// Stand-in for the Facebook Audience Network SDK (ad service, not served): an interstitial that loads on the main looper, or fails there when the ad server has no fill, and, shown, opens and closes at once (one-shot).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    // The ad server has no ad for the next load; only a test's own call sets it.
    public static boolean noFillForNextLoad;

    public final Context context;
    public final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        final InterstitialAdListener loadListener = config.listener;
        final boolean noFill = noFillForNextLoad;
        noFillForNextLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (noFill) {
                    loadListener.onError(InterstitialAd.this, new AdError());
                    return;
                }
                loaded = true;
                loadListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    // Releases the ad: a load still on its way reports nothing, and a loaded ad is gone.
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // The real SDK also reports an impression through onLoggingImpression when the ad shows;
        // this stub never calls it.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
