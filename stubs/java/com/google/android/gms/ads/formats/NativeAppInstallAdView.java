// Stand-in for Google Mobile Ads NativeAppInstallAdView: a plain FrameLayout that remembers which child shows each asset of an app-install ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
	private View mIconView, mPriceView, mStarRatingView, mStoreView;
	private MediaView mMediaView;

	public NativeAppInstallAdView(Context context) {
		super(context);
	}

	public NativeAppInstallAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIconView(View view) {
		mIconView = view;
	}

	public View getIconView() {
		return mIconView;
	}

	public void setPriceView(View view) {
		mPriceView = view;
	}

	public View getPriceView() {
		return mPriceView;
	}

	public void setStarRatingView(View view) {
		mStarRatingView = view;
	}

	public View getStarRatingView() {
		return mStarRatingView;
	}

	public void setStoreView(View view) {
		mStoreView = view;
	}

	public View getStoreView() {
		return mStoreView;
	}

	public void setMediaView(MediaView mediaView) {
		mMediaView = mediaView;
	}
}
