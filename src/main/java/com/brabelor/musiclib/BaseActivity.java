package com.brabelor.musiclib;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.musiclib.entity.BaseEntity;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseActivity extends DownloadActivity {

	private static final String TAG = "BaseActivity";
	public static final String[] StreamingQualityOptionsItems = { "2G/EDGE", "3G/Wi-Fi", "HIGH" };
	public static ArrayList<HomeItemCls> alHomeItems;
	public static int iNotificationID = 1;
	public static HashMap<String, Integer> progressMapBase = new HashMap<String, Integer>();

	protected ArrayList<VideoCls> alVideo;
	protected Utilities mUtilities;
	protected TextView txtvwHeaderTitle;
	protected Class<?> childActivity;
	protected BaseEntity mBaseEntity = new BaseEntity();
	protected InAppBilling inapp;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUtilities = new Utilities(this);
		inapp = new InAppBilling(this);
	}

	/**
	 * shows the child screen's layout below the header bar
	 */
	@Override
	public void setContentView(int layoutResID) {
		LinearLayout llBase = new LinearLayout(this);
		llBase.setOrientation(LinearLayout.VERTICAL);
		txtvwHeaderTitle = new TextView(this);
		txtvwHeaderTitle.setTextSize(20);
		txtvwHeaderTitle.setPadding(16, 16, 16, 16);
		llBase.addView(txtvwHeaderTitle, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		View vwChild = getLayoutInflater().inflate(layoutResID, llBase, false);
		llBase.addView(vwChild, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		super.setContentView(llBase);
	}

	public void showFullScreenAd() {
		try {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);
			interstitial.loadAd(new AdRequest.Builder().build());
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					MyLog.d(TAG, "full screen ad failed to load: " + errorCode);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_DeviceDefault));
		builder.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
		builder.setMessage("Do you want to exit now?");
		builder.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				removeNotification();
				finish();
			}
		});
		builder.setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	public void removeNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(iNotificationID);
	}
}
