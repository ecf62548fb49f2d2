// Stand-in helper for Google Mobile Ads: every load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL), posted later on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

final class NoFill {
	private static final long DELAY_MS = 100;

	private NoFill() {
	}

	// The listener is read when the failure is delivered, so one set after loadAd still hears it.
	static void post(final String what, final Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("Ads", what + ": no fill");
				AdListener l = listener.get();
				if (l != null) l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		}, DELAY_MS);
	}
}
