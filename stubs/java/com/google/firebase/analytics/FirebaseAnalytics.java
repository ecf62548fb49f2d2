// Stand-in for Firebase Analytics: takes the events and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics sInstance;

	public static final class Param {
		public static final String ITEM_NAME = "item_name";
	}

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (sInstance == null) sInstance = new FirebaseAnalytics();
		return sInstance;
	}

	public void logEvent(String name, Bundle params) {
		Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
	}
}
