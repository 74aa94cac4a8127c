// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; the error of a load that found no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }
}
