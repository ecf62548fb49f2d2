// Stand-in for Google Mobile Ads NativeContentAd: the content ad's assets; never loaded here.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {
	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}

	public abstract CharSequence getHeadline();

	public abstract CharSequence getBody();

	public abstract CharSequence getCallToAction();

	public abstract CharSequence getAdvertiser();

	public abstract List<Image> getImages();

	public abstract Image getLogo();
}
