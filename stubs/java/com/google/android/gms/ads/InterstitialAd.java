// Stand-in for Google Mobile Ads InterstitialAd: never loads; each loadAd reports no fill to the listener later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener mAdListener;
	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		NoFill.post("InterstitialAd " + mAdUnitId, () -> mAdListener);
	}

	public void show() {
	}
}
