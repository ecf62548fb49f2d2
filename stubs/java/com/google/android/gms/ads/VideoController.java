// Stand-in for Google Mobile Ads VideoController: an ad with no video content.
package com.google.android.gms.ads;

public class VideoController {
	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
	}

	public boolean hasVideoContent() {
		return false;
	}

	public static abstract class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}
}
