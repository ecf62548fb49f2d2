/*
 * Plays one video from the list handed over by VideoListAct and then moves on through that list.
 * Its entity is passed in through the static initvideoView; onCreate reads the videoUrl, isLocal,
 * position and list extras, shows a spinner, and sets up the player when the file is local or a
 * network is present. setupViews wires the prepared, completion and error listeners, then either
 * shows an interstitial ad, with playback starting once the ad fails or closes, or plays at once.
 * The static isPlaying and stopPosition are shared across instances: onPause saves the position,
 * onResume seeks back to it, and back, destroy and completion reset it to zero.
 */
package com.brabelor.musiclib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.entity.VideoViewEntity;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.rateus.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;

public class VideoViewAct extends DownloadActivity
{
	MediaController mediaController;
	private VideoView videoView;
	ArrayList<VideoCls> alVideo;
	private String strURL;
	private ProgressDialog pgdialog;
	/**
	 * Static flag that onPrepared reads to decide between start and pause; it is written by
	 * playVideoFile, the completion and error listeners, and back.
	 */
	public static boolean isPlaying;
	boolean backPressed = false;
	Context cntxtVideovw;
	/**
	 * Static, so it outlives a single activity instance; zero means no seek on resume.
	 */
	private static int stopPosition = 0;
	/**
	 * When set, playVideoFile sets isPlaying false, so the prepared video waits paused instead of
	 * starting.
	 */
	public boolean bConfigChanged = false;
	private Utilities mUtilities;
	DownloadManager downloadManager;
	private String TAG = "VideoViewAct";
	private InterstitialAd interstitial;
	private String strLocalURL;
	VideoViewEntity mVideoViewEntity;
	public static VideoViewEntity videoViewEntity;
	int position;

	/**
	 * Must be called before launch, otherwise onCreate finishes at once.
	 */
	public static void initvideoView(VideoViewEntity videoviwentity)

	{
		videoViewEntity = videoviwentity;
	}

	/**
	 * 
	 * @return true if local file is available for passed url, false otherwise
	 */
	private boolean checkLocalVideoFile(String strVideoUrl)
	{
		// Same check as in the list screen; the path is left in strLocalURL for the completion
		// listener to play.
		strLocalURL = getDownloadManager().getFilePath(strVideoUrl);
		if (getDownloadManager().getStatus(strVideoUrl) == DownloadManager.Status.COMPLETE)
		{
			strLocalURL = getDownloadManager().getFilePath(strVideoUrl);
			if (new File(strLocalURL).exists())
			{
				MyLog.d("VideoViewActivity", "playing local video file = " + strLocalURL);
				return true;
			}
		}
		else
		{
			if (strLocalURL != null)
				MyLog.d("VideoViewActivity", "no local video file = " + strLocalURL);
			else
				MyLog.d("VideoViewActivity", "no download file = " + strVideoUrl);
		}
		return false;
	}

	private void playVideoFile()
	{
		try
		{
			// setVideoPath only begins preparation; onPrepared runs later and reads the isPlaying
			// value set just below.
			videoView.setVideoPath(strURL);
			if (!bConfigChanged)
				isPlaying = true;
			else
				isPlaying = false;
		}
		catch (Exception e)
		{
			hideProgressDialog();
			if (videoView != null)
			{
				videoView.stopPlayback();
			}
		}

	}

	/**
	 * @param downloadStatus
	 * @param url
	 * @param filepath
	 *            override method
	 */

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus downloadStatus, String url,
			String filepath)
	{

	}

	/**
	 * These download callbacks are empty, so download events arriving while the player is open
	 * change nothing here.
	 */
	@Override
	public void onDownloadStatusChanged(DownloadManager.Status status, String url, String filepath)
	{

	}

	@Override
	public void onItemDownloadProgressChanged(String url, int perc)
	{

	}

	/**
	 * Sends an event to Google Analytics.
	 * 
	 * @param category
	 * @param action
	 *            -> what user do with event eg: video,song etc
	 * @param label
	 *            -> Name of event
	 * @param value
	 */

	public void TrackEvent(String category, String action, String label, Long value)
	{
		// Builds an event map with the EasyTracker API and sends it; value may be null.
		EasyTracker.getInstance(this).send(
				MapBuilder.createEvent(category, action, label, value).build());
	}

	/**
	 * Dismiss progress dialog if progress dialog is in show
	 */
	public void hideProgressDialog()
	{
		try
		{
			// Before any dialog has been shown pgdialog is null; the resulting exception is caught
			// and printed.
			if (pgdialog.isShowing())
			{
				pgdialog.dismiss();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back clears the saved position and the playing flag so the next player instance starts
		// from the beginning.
		stopPosition = 0;
		MyLog.d("VideoViewAct Back Click", "stopPosition = " + stopPosition);
		isPlaying = false;
		backPressed = true;
		super.onBackPressed();
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Only records the change; playVideoFile reads the flag.
		bConfigChanged = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// A window feature has to be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mUtilities = new Utilities(this);
		downloadManager = getDownloadManager();
		if (videoViewEntity != null)
		{
			mVideoViewEntity = videoViewEntity;
		}
		if (mVideoViewEntity == null) {
			mVideoViewEntity = videoViewEntity;
		}
		if (mVideoViewEntity != null) {
			setContentView(mVideoViewEntity.videoviewLayoutid);
		} else {
			finish();
			return;
		}

		cntxtVideovw = this;

		Bundle videoBundle = new Bundle();

		// The spinner is later hidden by onPrepared, onError, a failed playVideoFile or the
		// offline branch below.
		showProgressDialog(cntxtVideovw);
		videoBundle = getIntent().getExtras();

		strURL = videoBundle.getString("videoUrl");
		boolean isLocal = videoBundle.getBoolean("isLocal");
		position = videoBundle.getInt("position");
		MyLog.d("VideoViewActivity", "video file url == " + strURL);
		alVideo = videoBundle.getParcelableArrayList(VideoListAct.VIDEO_LIST);
		// Local files play without a network; streaming requires one, and without it the user gets
		// a finishing dialog.
		if (isLocal || mUtilities.isOnline(cntxtVideovw))
		{
			setupViews();
		}
		else
		{
			hideProgressDialog();
			mUtilities.showFinishingDialog(AppConstants.NetworkNotAvailable, this);
		}

	}

	@Override
	protected void onDestroy()
	{
		try
		{

			// Zeroing the static position keeps the next player instance from seeking into this
			// video; exceptions here, including from super.onDestroy, are swallowed.
			if (videoView != null)
			{
				videoView.stopPlayback();
				videoView = null;
				stopPosition = 0;
				mUtilities.hideProgressDialog();
			}
			super.onDestroy();

		}
		catch (Exception e)
		{
		}
	}

	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				// For message 1, shows the title of the current list item as a centred toast.
				Toast toast = Toast.makeText(VideoViewAct.this, alVideo.get(position)
						.getStrTitle(), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onPause()
	{
		MyLog.d("VideoViewAct", "onPause called " + isPlaying);
		if (videoView != null)
		{
			// Saves only while playing, so a video that is already paused keeps the earlier saved
			// position.
			if (videoView.isPlaying())
			{
				videoView.pause();
				stopPosition = videoView.getCurrentPosition();
			}
		}
		MyLog.d("VideoViewAct Pause", "stopPosition = " + stopPosition);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		MyLog.d("VideoViewAct", "onResume called " + isPlaying);
		Utilities.hidekeyboad(this);
		// Background audio from BaseAct is paused so it does not play over the video.
		if (BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.isPlaying())
		{
			BaseAct.mediaPlayer.pause();
		}
		if (videoView != null)
		{
			videoView.requestFocus();
			// Seeks back to the saved point and stays paused. Example: paused at 42000 ms, on
			// return the video sits at 42000 ms until the user presses play.
			if (stopPosition != 0)
			{
				videoView.pause();
				videoView.seekTo(stopPosition);
			}
		}
		MyLog.d("VideoViewAct Resume", "stopPosition = " + stopPosition);
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Start the analytics.
		try
		{
			AnalyticsHelper.getInstance(this).onStart( AppConstants.Google_Analytics_ID,
					"Video Player Screen");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop()
	{
		// Stop the analytics tracking
		AnalyticsHelper.getInstance(this).onStop("Video Player Screen");
		Log.d("VideoViewActivity Stop ", "" + stopPosition);
		super.onStop();
	}

	/**
	 * Sets up the video view and its listeners, then shows an ad or starts playback.
	 */
	public void setupViews()
	{ 
		videoView = (VideoView) findViewById(mVideoViewEntity.videovwID);
		mediaController = new MediaController(cntxtVideovw);
		videoView.setMediaController(mediaController);

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				hideProgressDialog();
				// Starts when isPlaying is set; otherwise the video is left paused at its first
				// frame.
				if (isPlaying)
				{
					videoView.start();
					videoView.requestFocus();
					isPlaying = true;
				}
				else
				{
					videoView.pause();
					isPlaying = false;
				}
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				isPlaying = false;
				stopPosition = 0;
				if (alVideo != null)
				{
					// Example: with four items at position 3, the next index 4 wraps to 0. The
					// loop then picks the first index at or after position with a finished local
					// file, skipping items that would stream. It does not wrap back, so at
					// position 1 with only item 0 local, the player finishes.
					position++;
					if (position >= alVideo.size())
					{
						position = 0;
					}
					// check for next local file available
					for (int i = 0; i < alVideo.size(); ++i)
					{
						if (i >= position)
						{
							position = i;
							strURL = alVideo.get(position).getStrVLink();
							// check network/local file availability
							if (checkLocalVideoFile(strURL))
							{
								// The new path prepares, and onPrepared sees isPlaying true and
								// starts it.
								videoView.setVideoPath(strLocalURL);
								isPlaying = true;
								break;
							}
						}
					}
					if (isPlaying)
					{
						return;
					}
				}
				else
				{
					stopPosition = 0;
					isPlaying = false;
				}
				// Reached when alVideo is null or when no later local file was found; either way
				// the player closes.
				MyLog.d("VideoViewAct", "alVideo is null");
				finish();
			}
		});

		/** Set the error message */
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				hideProgressDialog();
				MyLog.d("VideoViewAct", "what= " + what + "; extra=" + extra);
				isPlaying = false;
				// Only an I/O error in extra is handled here, with a finishing dialog and true.
				// Any other error returns false, so VideoView shows its default error dialog and
				// then calls the completion listener.
				if (extra == MediaPlayer.MEDIA_ERROR_IO)
				{
					mUtilities.showFinishingDialog(AppConstants.NetworkNotAvailable,
							VideoViewAct.this);
					return true;
				}
				return false;
			}
		});

		// An ad is shown only when the entity asks for one and the device is online; otherwise
		// playback begins at once.
		if ((mVideoViewEntity.showAdOnActivityLaunch) && (mUtilities.isOnline()))
			showFullScreenAd();
		else
			playVideoFile();
	}

	public void showFullScreenAd()
	{
		try
		{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);

			interstitial.loadAd(new AdRequest.Builder().build());

			// Playback hinges on this listener: a loaded ad is shown, and a failure to load or the
			// ad being closed starts the video.
			interstitial.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
					playVideoFile();
				}

				@Override
				public void onAdClosed()
				{
					super.onAdClosed();
					playVideoFile();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @param cntxt
	 *            shows a progress dialog
	 */
	public void showProgressDialog(Context cntxt)
	{
		try
		{
			// Any earlier spinner is dismissed so only one is shown at a time; back can cancel it,
			// but a touch outside cannot.
			if ((pgdialog != null) && (pgdialog.isShowing()))
				pgdialog.dismiss();

			pgdialog = ProgressDialog.show(cntxt, "", "Please wait...", true);
			pgdialog.setCancelable(true);
			pgdialog.setCanceledOnTouchOutside(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
