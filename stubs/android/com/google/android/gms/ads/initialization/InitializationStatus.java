// Stand-in for Google Mobile Ads 19: the status handed to the initialization listener (no members).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
