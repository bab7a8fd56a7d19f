// Stand-in for the ad SDK, which no reachable registry serves: just what MathPreScool2 calls.
package com.google.ads.mediation.admob;

/** Names the AdMob network when extras are added to an ad request. */
public class AdMobAdapter {
}
