// Stand-in for Google Mobile Ads NativeAd: the base of the native ad kinds, none of which ever loads here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
	public static abstract class Image {
		public abstract Drawable getDrawable();
	}
}
