package com.brabelor.musiclib;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MusicLibUtilities {

	Context mContext;

	public MusicLibUtilities(Context context) {
		mContext = context;
	}

	public FirebaseAnalytics getFirebaseAnalytics() {
		return FirebaseAnalytics.getInstance(mContext);
	}
}
