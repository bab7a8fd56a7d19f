// Stand-in for the ad SDK, which no reachable registry serves: just what MathPreScool2 calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** No ad is fetched: every load succeeds at once, and show only writes a log line. */
public class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
		callback.onAdLoaded(new InterstitialAd());
	}

	public void show(Activity activity) {
		Log.i("InterstitialAd", "show");
	}
}
