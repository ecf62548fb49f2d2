// Stand-in for Google Cloud Messaging GCMRegistrar: a device that has no registration and never gets one.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {
	private static final String TAG = "GCMRegistrar";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
		Log.d(TAG, "register: no push service here, the device stays unregistered");
	}

	public static void onDestroy(Context context) {
	}
}
