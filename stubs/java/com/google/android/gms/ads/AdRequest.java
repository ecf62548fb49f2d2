// Stand-in for Google Mobile Ads AdRequest: an empty request; no ad is ever served for it.
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {
		public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
