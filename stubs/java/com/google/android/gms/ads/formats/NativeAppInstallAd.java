// Stand-in for Google Mobile Ads NativeAppInstallAd: the app-install ad's assets; never loaded here.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {
	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	public abstract CharSequence getHeadline();

	public abstract CharSequence getBody();

	public abstract CharSequence getCallToAction();

	public abstract Image getIcon();

	public abstract List<Image> getImages();

	public abstract CharSequence getPrice();

	public abstract CharSequence getStore();

	public abstract Double getStarRating();

	public abstract VideoController getVideoController();
}
