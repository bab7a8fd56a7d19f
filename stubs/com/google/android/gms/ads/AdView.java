// Stand-in for the ad SDK, which no reachable registry serves: just what MathPreScool2 calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The banner: a plain grey bar with the word "Ad" that stands where an ad would show. */
public class AdView extends TextView {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** No ad is fetched: the placeholder counts as loaded. */
	public void loadAd(AdRequest adRequest) {
		// This loads at once; the SDK loads asynchronously.
		if (adListener != null) adListener.onAdLoaded();
	}
}
