// Stand-in for the ad SDK, which no reachable registry serves: just what MathPreScool2 calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
