// Stand-in for Google Mobile Ads (an ad service; none here): a request for an ad, built with Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
