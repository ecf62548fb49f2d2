// Stand-in for Google Mobile Ads NativeContentAdView: a plain FrameLayout that remembers which child shows each asset of a content ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
	private View mLogoView, mAdvertiserView;

	public NativeContentAdView(Context context) {
		super(context);
	}

	public NativeContentAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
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
