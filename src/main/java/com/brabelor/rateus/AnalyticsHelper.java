package com.brabelor.rateus;

import android.app.Activity;
import android.content.Context;

import com.brabelor.musiclib.utilities.MyLog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Sends events and screen starts/stops to Google Analytics through the
 * context (usually the current activity) it was got with.
 */
public class AnalyticsHelper {

	private static final String TAG = "AnalyticsHelper";
	private Context mContext;

	private AnalyticsHelper(Context context) {
		mContext = context;
	}

	public static AnalyticsHelper getInstance(Context context) {
		return new AnalyticsHelper(context);
	}

	public void TrackEvent(String category, String action, String label, Long value) {
		EasyTracker.getInstance(mContext).send(
				MapBuilder.createEvent(category, action, label, value).build());
	}

	public void onStart(String strTrackingId, String strScreenName) {
		MyLog.d(TAG, "onStart " + strScreenName + " (" + strTrackingId + ")");
		if (mContext instanceof Activity)
			EasyTracker.getInstance(mContext).activityStart((Activity) mContext);
	}

	public void onStop(String strScreenName) {
		MyLog.d(TAG, "onStop " + strScreenName);
		if (mContext instanceof Activity)
			EasyTracker.getInstance(mContext).activityStop((Activity) mContext);
	}
}
