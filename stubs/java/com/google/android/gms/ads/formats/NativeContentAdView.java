// Stand-in for Google Mobile Ads NativeContentAdView: a plain FrameLayout that remembers which child shows each asset of a content ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
	private View mHeadlineView, mImageView, mBodyView, mCallToActionView, mLogoView, mAdvertiserView;

	public NativeContentAdView(Context context) {
		super(context);
	}

	public NativeContentAdView(Context context, AttributeSet attrs) {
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

	public void setLogoView(View view) {
		mLogoView = view;
	}

	public View getLogoView() {
		return mLogoView;
	}

	public void setAdvertiserView(View view) {
		mAdvertiserView = view;
	}

	public View getAdvertiserView() {
		return mAdvertiserView;
	}
}
