// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
