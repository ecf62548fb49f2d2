// Stand-in for Google Mobile Ads NativeExpressAdView: like the AdView stand-in, an empty FrameLayout that never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

	public NativeExpressAdView(Context context) {
		super(context);
	}

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
