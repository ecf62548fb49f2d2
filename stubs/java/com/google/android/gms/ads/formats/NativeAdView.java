// Stand-in for Google Mobile Ads NativeAdView: a plain FrameLayout that holds the native ad shown in it and the children that show its common assets.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
	private NativeAd mNativeAd;
	private View mHeadlineView, mImageView, mBodyView, mCallToActionView;

	public NativeAdView(Context context) {
		super(context);
	}

	public NativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNativeAd(NativeAd ad) {
		mNativeAd = ad;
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
}
