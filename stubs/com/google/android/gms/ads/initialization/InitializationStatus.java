// Stand-in for Google Mobile Ads (an ad service; none here): the outcome of initialization (nothing to report).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
