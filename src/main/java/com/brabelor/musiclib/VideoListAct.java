/*
 * Shows a list of videos handed in through the launching intent and lets the user play or download
 * each one. Its layout entity is passed in through the static initVideoListAct before launch;
 * onCreate copies it and builds the list, or shuts the screen down when there is none. A row tap
 * checks the download manager for a finished local copy, otherwise requires a network, and starts
 * VideoViewAct with the chosen URL, an isLocal flag, the position and the whole list. Download
 * callbacks keep progressMapBase in step and redraw rows, and the download button is gated by an
 * in-app purchase when the base entity asks for one.
 */
package com.brabelor.musiclib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.entity.VideoListEntity;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.helper.VideoListAdapter;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.rateus.AnalyticsHelper;

import java.io.File;

public class VideoListAct extends BaseActivity implements ItemControlListener {

	Context cntxtVideo;
	/**
	 * Intent extra key for the parcelable video list; it is read here and forwarded under the same
	 * key to VideoViewAct, which reads it back.
	 */
	public static final String VIDEO_LIST = "com.brabelor.musiclib.VIDEO_LIST";
	public static final String CATEGORY_NAME = "CATEGORY_NAME";
	Activity videoActivity;
	String strLocalVideoURL = null;
	String strVideoURL = null;
	VideoListAdapter videoListAdapter;
	VideoListEntity mVideoListEntity;
	/**
	 * Static handoff slot filled by initVideoListAct; onCreate copies it into mVideoListEntity,
	 * and because nothing here clears it, later launches reuse the last value.
	 */
	public static VideoListEntity  videoListEntity;
	ListView lstvwVideos;

	/**
	 * @param videoListEntity
	 *            the entity used by the next created activity
	 */
	public static void initVideoListAct(VideoListEntity videoListEntity) {
		// Must run before the activity starts, otherwise onCreate finds no entity and shuts the
		// screen down.
		VideoListAct.videoListEntity = videoListEntity;
	}
	
	/**
	 * 
	 * @return true if local file is available for passed url, false otherwise
	 */
	private boolean checkLocalVideoFile() {
		// Reads strVideoURL, so the click handler sets it first, and leaves the resolved path in
		// strLocalVideoURL for the caller to put into the intent. It returns true only when the
		// status is COMPLETE and the file is still on disk, so a finished download whose file was
		// deleted falls back to streaming.
		strLocalVideoURL = downloadManager.getFilePath(strVideoURL);
		if (downloadManager.getStatus(strVideoURL) == DownloadManager.Status.COMPLETE) {
			strLocalVideoURL = downloadManager.getFilePath(strVideoURL);
			if (new File(strLocalVideoURL).exists()) {
				MyLog.d("VideoListActivity", "playing local video file = "
						+ strLocalVideoURL);
				return true;
			}
		} else {
			if (strLocalVideoURL != null) {
				MyLog.d("VideoListActivity", "no local video file = "
						+ strLocalVideoURL);
			} else {
				MyLog.d("VideoListActivity", "no download file = "
						+ strVideoURL);
			}
		}
		return false;
	}
	
	private void setupViews() {
		

		// The list view id, layout and header text all come from the entity, so one activity
		// serves different layouts.
		lstvwVideos = (ListView) findViewById(mVideoListEntity.lstvwVideoid);

		if (getIntent().hasExtra(VIDEO_LIST)) {
			int iVideoCount = getIntent().getParcelableArrayListExtra(VIDEO_LIST)
					.size();
			// An empty list shows a finishing dialog and returns before the adapter and click
			// listener are created.
			if (iVideoCount == 0) {
				mUtilities.showFinishingDialog(
						AppConstants.DataNotAvailable, this);
				return;
			}

			alVideo = getIntent().getParcelableArrayListExtra(VIDEO_LIST);
			MyLog.d("Debug", "=============== " + iVideoCount
					+ " ITEMS ARE FOUND IN ARRAY LIST ===========");

		} else {
			MyLog.d("Debug",
					"========== error: array not found =========================");
		}

		// The adapter gets the download manager so each row can reflect its download state, and it
		// reports row button taps back to this activity.
		videoListAdapter = new VideoListAdapter(videoActivity, alVideo,
				mVideoListEntity, downloadManager);

		videoListAdapter.setItemControlListener(this);

		txtvwHeaderTitle.setText(mVideoListEntity.headerText);

		lstvwVideos.setAdapter(videoListAdapter);

		lstvwVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (alVideo != null) {
					// Example: tapping row 2 takes item 2's link; with a finished local file the
					// intent carries the file path and isLocal=true, otherwise it carries the
					// remote link, and only when the device is online.
					strVideoURL = alVideo
							.get(position).getStrVLink();

					// check network/local file availability
					Intent videoIntent = new Intent(videoActivity,
							VideoViewAct.class);

					boolean isLocal = false;
					if (checkLocalVideoFile()) {
						videoIntent.putExtra("videoUrl", strLocalVideoURL);
						isLocal = true;
					} else {
						if (!mUtilities.isOnline(cntxtVideo)) {
							mUtilities.showDialog(
									AppConstants.NetworkNotAvailable,
									VideoListAct.this);
							// Offline with no local copy: a dialog is shown and the player is
							// never started.
							return;
						}
						videoIntent.putExtra("videoUrl", strVideoURL);
					}
					videoIntent.putExtra("isLocal", isLocal);

					videoIntent.putExtra("position", position);
					videoIntent.putParcelableArrayListExtra(VIDEO_LIST,
							alVideo);
					videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(videoIntent);

				}

				// Reached after a start or when alVideo is null; the offline branch returns
				// earlier and sends no event.
				AnalyticsHelper.getInstance(VideoListAct.this)
						.TrackEvent("Videos Screen",
								"Videos List Item Clicked",
								"Videos List Item Clicked", null);
			}
		});

		if (mVideoListEntity.showAdOnActivityLaunch) {
			showFullScreenAd();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// The entity decides whether back offers to exit the app or simply closes this screen.
		if (mVideoListEntity.Exit_From_Here) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		childActivity = VideoListAct.class;
		
		if(videoListEntity!=null)
		{
			mVideoListEntity = videoListEntity;
		}
		if (mVideoListEntity == null) {
			mVideoListEntity = videoListEntity;
		}

		if (mVideoListEntity != null) {
			setContentView(mVideoListEntity.videolistLayoutid);

			videoActivity = this;
			cntxtVideo = this;
		} else {
			// With no entity the screen cannot lay itself out, so it shows a toast, broadcasts the
			// package name plus ".RESTART_APP", removes the notification, sets result code 5 and
			// finishes; the return keeps setupViews from running.
			Toast mToast = Toast.makeText(this,
					AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.show();
			
			sendBroadcast(new Intent(getApplicationContext()
					.getPackageName() + ".RESTART_APP"));
			removeNotification();
			setResult(5);
			finish();
			return;
		}

		setupViews();

	}
	
	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status,
			String url, String filepath) {
		super.onDownloadStatusChanged(status, url, filepath);
		// Any status change drops the URL's progress entry so its row stops showing a stale
		// percentage, then the whole list is redrawn.
		progressMapBase.remove(url);
		try {
			MyLog.d("VideoListActivity", "status= " + status.toString()
					+ "; Url = " + url + "; filepath= " + filepath);

			videoListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	@Override
	public void onItemDownloadProgressChanged(String url, int perc) {
		super.onItemDownloadProgressChanged(url, perc);
		synchronized (url) {
			// Only the visible rows are scanned, and the matching row is rebound in place by
			// passing its existing child view to getView. Example: first visible 5 and match at
			// i=7 rebinds child 2.
			progressMapBase.put(url, perc);
			final int firstPosition = lstvwVideos.getFirstVisiblePosition();
			final int lastPosition = lstvwVideos.getLastVisiblePosition();
			for (int i = firstPosition; i <= lastPosition; i++) {
				if (url.equalsIgnoreCase(alVideo.get(i).getStrVLink())) {

					View view = lstvwVideos.getChildAt(i - firstPosition);
					lstvwVideos.getAdapter().getView(i, view, lstvwVideos);
					break;
				}
			}
		}
	}

	@Override
	public void onItemDownloadClicked(int position, String url) {
		AnalyticsHelper.getInstance(this).TrackEvent(
				"Videos Screen", "Item Download Button Clicked",
				"Item Download Button Clicked", null);
		MyLog.e("info", position + "=" + url);
		
		/*
		 * if in-app purchase is required
		 */
		if (mBaseEntity.IN_APP_REQUIRED) {
			// When a purchase is required and not yet done, the purchase prompt is shown and this
			// tap downloads nothing.
			if (!inapp.is_inApp_done(mBaseEntity.IN_APP_PRODUCT_ID)) {
				inapp.askForPurchase(mBaseEntity.IN_APP_PRODUCT_ID);
				return;
			}
		}
		startItemDownloading(position, url);
	}

	private void startItemDownloading(int position, String url) {
		// Free space is checked once, up front. A URL is queued only when it is not COMPLETE and
		// there is space. Otherwise the toast text depends on the space check alone: with space
		// the cause must be COMPLETE, and with no space the space message is shown even for a
		// finished download.
		boolean freespace = mUtilities.isFreeSpaceAvailableOnSDCard();
		try {
			if (downloadManager.getStatus(url) != DownloadManager.Status.COMPLETE
					&& freespace) {
				downloadManager.addToDownloadList(url);
			} else {
				Toast toast = Toast
						.makeText(this,
								freespace ? "Video Already Downloaded.." : "Not enough free space to download.",
								Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				// You are trying to re-download video
				if (url.equalsIgnoreCase(alVideo
						.get(position).getStrVLink())) {

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemCancelClicked(int position, String url) {
		MyLog.d("VideoListAct", "onItemCancelClicked pos = " + position
				+ "; url = " + url);
		// Cancelling acts only on an in-progress URL. It walks the whole download list, cancels
		// each entry whose URL matches ignoring case, and clears its progress; the list is redrawn
		// in every case.
		if (downloadManager.getStatus(url) == DownloadManager.Status.IN_PROGRESS) {
			for (int i = 0; i < downloadManager.getDownloadList().size(); i++) {
				Downloader dw = downloadManager
						.getDownload(i);
				if (url.equalsIgnoreCase(dw.getUrl())) {
					dw.cancel();
					progressMapBase.remove(url);
					Toast mToast = Toast.makeText(this,
							"Video download cancelled", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();
				}
			}
		}
		videoListAdapter.notifyDataSetChanged();
	}

	/**
	 * The remaining row callbacks do nothing on this screen.
	 */
	@Override
	public void onItemRingtoneClicked(int position, String url) {

	}

	@Override
	public void onItemCallertuneClicked(int position, String url) {

	}

	@Override
	public void onItemFavouriteClicked(int position, String url) {

	}

	@Override
	public void onItemShareClicked(int position, String url) {

	}

	@Override
	public void onItemPlayPauseClicked(int position, String url) {

	}

	@Override
	public void onStart() {
		super.onStart();
		// Start the analytics.
		try {
		// Analytics start is wrapped so that a failure there does not stop the screen; the
		// matching stop call in onStop is not wrapped.
		AnalyticsHelper.getInstance(this).onStart( AppConstants.Google_Analytics_ID,
				"Videos Screen");
		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void onStop() {
		// Stop the analytics tracking
		AnalyticsHelper.getInstance(this).onStop("Videos Screen");

		super.onStop();
	}


}
