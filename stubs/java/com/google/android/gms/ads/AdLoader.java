// Stand-in for Google Mobile Ads AdLoader: never loads a native ad; each loadAd reports no fill to its AdListener later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
	private final String mAdUnitId;
	private final AdListener mAdListener;

	private AdLoader(String adUnitId, AdListener adListener) {
		mAdUnitId = adUnitId;
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		NoFill.post("AdLoader " + mAdUnitId, () -> mAdListener);
	}

	public static class Builder {
		private final String mAdUnitId;
		private AdListener mAdListener;

		public Builder(Context context, String adUnitId) {
			mAdUnitId = adUnitId;
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			mAdListener = listener;
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(mAdUnitId, mAdListener);
		}
	}
}
