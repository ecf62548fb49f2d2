// Stand-in for Google Mobile Ads NativeAdOptions: options for native ads, which never load here.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
	private NativeAdOptions() {
	}

	public static class Builder {
		public Builder setVideoOptions(VideoOptions videoOptions) {
			return this;
		}

		public NativeAdOptions build() {
			return new NativeAdOptions();
		}
	}
}
