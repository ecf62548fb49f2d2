// Stand-in for Google Mobile Ads NativeAppInstallAdView: a plain FrameLayout that remembers which child shows each asset of an app-install ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
	private View mHeadlineView, mImageView, mBodyView, mCallToActionView, mIconView, mPriceView, mStarRatingView, mStoreView;
	private MediaView mMediaView;

	public NativeAppInstallAdView(Context context) {
		super(context);
	}

	public NativeAppInstallAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadlineView(View view) {
		mHeadlineView = view;
	}

	public View getHeadlineView() {
		return mHeadlineView;
	}

	public void setImageView(View view) {
		mImageView = view;
	}

	public View getImageView() {
		return mImageView;
	}

	public void setBodyView(View view) {
		mBodyView = view;
	}

	public View getBodyView() {
		return mBodyView;
	}

	public void setCallToActionView(View view) {
		mCallToActionView = view;
	}

	public View getCallToActionView() {
		return mCallToActionView;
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
