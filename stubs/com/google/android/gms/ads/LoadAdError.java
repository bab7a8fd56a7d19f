// Stand-in for the ad SDK, which no reachable registry serves: just what MathPreScool2 calls.
package com.google.android.gms.ads;

/** Why an ad did not load; the stand-in's loads never fail, so it makes none. */
public abstract class LoadAdError {
	public abstract String getMessage();
}
