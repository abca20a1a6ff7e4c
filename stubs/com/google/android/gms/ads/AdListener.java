/*
 * Stand-in for the Google Mobile Ads listener: an ad service is not rebuilt here, and no ad ever
 * loads, so the stand-ins never call it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
