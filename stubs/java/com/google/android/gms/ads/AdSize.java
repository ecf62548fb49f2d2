// Stand-in for Google Mobile Ads AdSize: a banner size; the stand-in ad views ignore it.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	public AdSize(int width, int height) {
	}
}
