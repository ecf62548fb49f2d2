package com.brabelor.musiclib.v2;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.HighlightListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.fragment.WallpaperPopupFragment;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.rateus.AnalyticsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseAct extends DownloadActivity {

	private static final String TAG = "BaseAct";
	private static final String FIRST_FRAGMENT_INDEX = "com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX";
	private static final String HOME_ITEMS_LIST = "com.brabelor.musiclib.v2.HOME_ITEMS_LIST";
	private static final String STREAMING_QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";
	private static final String CHANNEL_ID = "com.brabelor.musiclib.PLAYER";
	private static final int REQUEST_PLAYER = 100;
	private static final int REPEAT_OFF = 0, REPEAT_ONE = 1, REPEAT_ALL = 2;

	private static BaseEnt baseEnt;
	private static int iRepeatMode = REPEAT_OFF;
	private static long lLastInterstitialTime;

	public static MusicPlayer mediaPlayer;
	public static DownloadManager downloadManager;
	public static HashMap<String, Integer> progressMapBase = new HashMap<String, Integer>();
	public static ArrayList<HomeItemCls> alHomeItems;
	public static ArrayList<AudioCls> alBaseAudio = new ArrayList<AudioCls>();
	public static int iPosition;
	public static String strSongURL = "";
	public static String strSongTitle = "";
	public static String strPlayFrom;
	public static String strPlayingCategory;
	public static boolean bSongPlaying;
	public static boolean bSongPaused;
	public static boolean isPrepared;
	public static boolean bShowAds = true;
	public static int BASE_ARTIST_ID = -1;
	public static int LIST_ARTIST_ID;
	public static int PLAY_SONG_NUMBER;
	public static final int MAX_DOWNLOADS = 5;
	public static int iNotificationID = BaseActivity.iNotificationID;
	public static Fragment currentReplaceFragment;

	public SearchView searchView;
	public ImageView imgvwSearchIcon;
	public ImageView imgvwPlayPause;
	public ImageView imgvwDownload;
	public SeekBar skBar;
	public TextView txtvwTitle;

	private BaseEnt mBaseEnt;
	private Utilities mUtilities;
	private ImageView imgvwNext, imgvwPrev, imgvwRepeat, imgvwShare, imgvwHome;
	private TextView txtvwHeaderTitle, txtvwCurrTime, txtvwTotalTime;
	private ArrayList<WallpapersCls> alWallpapers;
	private int iFirstIndex, iListArtistId;
	private DownloadListener downloadListener;
	private HighlightListener highlightListener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** The player of the bar; it remembers the source it was given. */
	public static class MusicPlayer extends MediaPlayer {
		private String strDataSoure;

		@Override
		public void setDataSource(String path) throws IOException {
			strDataSoure = path;
			super.setDataSource(path);
		}

		@Override
		public void reset() {
			super.reset();
			strDataSoure = null;
			isPrepared = false;
		}

		public String getStrDataSoure() {
			return strDataSoure;
		}
	}

	public static void initBaseEnt(BaseEnt baseEnt) {
		BaseAct.baseEnt = baseEnt;
	}

	public static String getTime(long ms) {
		long lSeconds = ms / 1000;
		return String.format("%02d:%02d", lSeconds / 60, lSeconds % 60);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (downloadManager != null) {
			// keep one manager across the screens, its events going to the live one
			super.downloadManager = downloadManager;
			downloadManager.setDownloadActivity(this);
		}
		super.onCreate(savedInstanceState);
		downloadManager = getDownloadManager();
		if (baseEnt != null) {
			mBaseEnt = baseEnt;
		}
		if (mBaseEnt == null) {
			sendBroadcast(new Intent(getApplicationContext().getPackageName() + ".RESTART_APP"));
			removeNotification();
			setResult(5);
			finish();
			return;
		}
		mUtilities = new Utilities(this);
		setContentView(mBaseEnt.res_layout_base_screen);
		readExtras();
		iListArtistId = LIST_ARTIST_ID;
		setupViews();
		if (mBaseEnt.Admob_Banner_Required) {
			loadBanner();
		}
		if (alHomeItems != null && iFirstIndex < alHomeItems.size()) {
			showItem(iFirstIndex);
		}
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		iFirstIndex = 1;
		if (extras == null) {
			return;
		}
		LIST_ARTIST_ID = extras.getInt("LIST_ARTIST_ID", LIST_ARTIST_ID);
		BASE_ARTIST_ID = extras.getInt("BASE_ARTIST_ID", BASE_ARTIST_ID);
		iFirstIndex = extras.getInt(FIRST_FRAGMENT_INDEX, 1);
		if (extras.containsKey(HOME_ITEMS_LIST)) {
			alHomeItems = extras.getParcelableArrayList(HOME_ITEMS_LIST);
		}
		alWallpapers = extras.getParcelableArrayList(AppConstants.WALLPAPER_LIST);
		MyLog.d(TAG, "extras: LIST_ARTIST_ID=" + LIST_ARTIST_ID + "; SongListFragment=" + extras.getBoolean("SongListFragment")
				+ "; NOTIFICATION_CLICK=" + extras.getBoolean("NOTIFICATION_CLICK") + "; SONGURL=" + extras.getString("SONGURL"));
	}

	private void setupViews() {
		Toolbar toolbar = (Toolbar) findViewById(mBaseEnt.res_id_toolbar);
		toolbar.setBackgroundColor(mBaseEnt.action_bar_color);
		toolbar.setNavigationIcon(mBaseEnt.res_drawable_menu_icon);
		toolbar.setNavigationOnClickListener(clickListener);
		txtvwHeaderTitle = (TextView) findViewById(mBaseEnt.res_id_txtvwHeaderTitle);
		searchView = (SearchView) findViewById(mBaseEnt.res_toolbar_search);
		imgvwHome = (ImageView) findViewById(mBaseEnt.res_id_imgvwHome);
		txtvwTitle = (TextView) findViewById(mBaseEnt.res_id_txtvwSongTitle);
		skBar = (SeekBar) findViewById(mBaseEnt.res_id_seekbar);
		txtvwCurrTime = (TextView) findViewById(mBaseEnt.res_id_txtvwCurrTime);
		txtvwTotalTime = (TextView) findViewById(mBaseEnt.res_id_txtvwTotalTime);
		imgvwPlayPause = (ImageView) findViewById(mBaseEnt.res_id_imgvwPlayPause);
		imgvwPrev = (ImageView) findViewById(mBaseEnt.res_id_imgvwPrev);
		imgvwNext = (ImageView) findViewById(mBaseEnt.res_id_imgvwNext);
		imgvwRepeat = (ImageView) findViewById(mBaseEnt.res_id_imgvwRepeat);
		imgvwDownload = (ImageView) findViewById(mBaseEnt.res_id_imgvwDownload);
		imgvwShare = (ImageView) findViewById(mBaseEnt.res_id_imgvwShare);

		for (View v : new View[] { imgvwHome, imgvwPlayPause, imgvwPrev, imgvwNext, imgvwRepeat, imgvwDownload, imgvwShare }) {
			v.setOnClickListener(clickListener);
		}
		searchView.setVisibility(View.GONE);
		imgvwShare.setVisibility(mBaseEnt.Share_Required ? View.VISIBLE : View.GONE);
		imgvwRepeat.setVisibility(mBaseEnt.Song_Repeat_Required ? View.VISIBLE : View.GONE);
		imgvwRepeat.setImageResource(getRepeatImage());
		skBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser && mediaPlayer != null && isPrepared) {
					mediaPlayer.seekTo(progress);
					txtvwCurrTime.setText(getTime(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == imgvwPlayPause) {
				playPause();
			} else if (v == imgvwNext) {
				playNext();
			} else if (v == imgvwPrev) {
				playPrevious();
			} else if (v == imgvwRepeat) {
				changeRepeat();
			} else if (v == imgvwDownload) {
				if (strSongURL != null && strSongURL.length() > 0) {
					startItemDownloading(iPosition, strSongURL);
					trackEvent("Download Clicked");
				}
			} else if (v == imgvwShare) {
				if (strSongURL != null && strSongURL.length() > 0) {
					createShareIntent(strSongURL);
				}
			} else if (v == imgvwHome) {
				Intent intent = new Intent(BaseAct.this, mBaseEnt.res_home);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("SongListFragment", true);
				startActivity(intent);
				finish();
			} else {
				showMenu();
			}
		}
	};

	// MENU

	private void showMenu() {
		if (alHomeItems == null || alHomeItems.size() < 2) {
			return;
		}
		String[] strTitles = new String[alHomeItems.size() - 1];
		for (int i = 1; i < alHomeItems.size(); i++) {
			strTitles[i - 1] = alHomeItems.get(i).getStrTitleText();
		}
		new AlertDialog.Builder(this).setTitle(alHomeItems.get(0).getStrTitleText())
				.setItems(strTitles, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onMenuItemClicked(which + 1);
					}
				}).show();
	}

	private void onMenuItemClicked(int position) {
		HomeItemCls item = alHomeItems.get(position);
		AnalyticsHelper.getInstance(this).TrackEvent("Base Screen", "Menu Item Clicked", "Menu Item Clicked : " + item.getStrTitleText(), null);
		if (item.getItemFragment() != null) {
			showItem(position);
		} else if (item.isSettingRequired()) {
			showQualityDialog();
		} else if (item.isLanguage_selection_Required()) {
			new LanguageUtil(this).showLanguageSelectionDialog();
		} else if (item.isShareAppRequired()) {
			share(mBaseEnt.EXTRA_TEXT);
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	private void showItem(int position) {
		HomeItemCls item = alHomeItems.get(position);
		try {
			Fragment fragment = (Fragment) item.getItemFragment().newInstance();
			Bundle bundle = new Bundle();
			if (item.getAlAudio() != null) {
				bundle.putParcelableArrayList("com.brabelor.musiclib.SONG_LIST", item.getAlAudio());
			}
			if (item.getAlVideo() != null) {
				bundle.putParcelableArrayList("com.brabelor.musiclib.VIDEO_LIST", item.getAlVideo());
			}
			bundle.putString("CATEGORY_NAME", item.getStrTitleText());
			bundle.putBoolean("REPLACE_FRAGMENT", true);
			fragment.setArguments(bundle);
			// the item's own id for the lists; the first one keeps the caller's
			LIST_ARTIST_ID = position == iFirstIndex ? iListArtistId : -1 - position;
			downloadListener = null;
			highlightListener = null;
			searchView.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction().replace(mBaseEnt.res_id_frmlayMainLayout, fragment)
					.commitAllowingStateLoss();
			currentReplaceFragment = fragment;
			txtvwHeaderTitle.setText(item.getStrTitleText());
		} catch (Exception e) {
			MyLog.e(TAG, "showItem " + position + ": " + e);
		}
	}

	private void showQualityDialog() {
		final String[] strItems = BaseActivity.StreamingQualityOptionsItems;
		String strSaved = PreferenceManager.getDefaultSharedPreferences(this).getString(STREAMING_QUALITY, "");
		int iChecked = -1;
		for (int i = 0; i < strItems.length; i++) {
			if (strItems[i].equalsIgnoreCase(strSaved)) {
				iChecked = i;
			}
		}
		new AlertDialog.Builder(this).setTitle("Select Default Audio Quality")
				.setSingleChoiceItems(strItems, iChecked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PreferenceManager.getDefaultSharedPreferences(BaseAct.this).edit()
								.putString(STREAMING_QUALITY, strItems[which]).commit();
						showToast("Default audio quality set successfully");
						dialog.dismiss();
					}
				}).show();
	}

	private void share(String strText) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(mBaseEnt.SHARE_TYPE);
		intent.putExtra(Intent.EXTRA_SUBJECT, mBaseEnt.EXTRA_SUBJECT);
		intent.putExtra(Intent.EXTRA_TITLE, mBaseEnt.EXTRA_TITLE);
		intent.putExtra(Intent.EXTRA_TEXT, strText);
		startActivity(Intent.createChooser(intent, mBaseEnt.CHOOSER_TITLE));
	}

	// PLAYER

	public void showPlayer(int pos, AudioCls audio, String title) {
		iPosition = pos;
		txtvwTitle.setText(title);
		updateDownloadIcon();
		Intent intent = new Intent(this, PlayerAct.class);
		intent.putExtra("SONG_TITLE", title);
		intent.putExtra("REPEAT_IMAGE", getRepeatImage());
		countSongStart();
		startActivityForResult(intent, REQUEST_PLAYER);
		AnalyticsHelper.getInstance(this).TrackEvent("Player", "Song Selected", "Song Selected : " + audio.getStrTitle(), null);
	}

	private MusicPlayer getPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MusicPlayer();
		}
		mediaPlayer.setOnPreparedListener(playerListener);
		mediaPlayer.setOnCompletionListener(playerListener);
		mediaPlayer.setOnErrorListener(playerListener);
		mediaPlayer.setOnBufferingUpdateListener(playerListener);
		return mediaPlayer;
	}

	private void playPause() {
		if (strSongURL == null || strSongURL.length() == 0) {
			showToast(AppConstants.SongsNotAvailable);
			return;
		}
		MusicPlayer player = getPlayer();
		if (player.isPlaying()) {
			player.pause();
			bSongPlaying = false;
			bSongPaused = true;
			imgvwPlayPause.setImageResource(mBaseEnt.res_drawable_playIcon);
			removeNotification();
			trackEvent("Pause Clicked");
		} else if (isPrepared) {
			player.start();
			onPlayStarted();
			trackEvent("Resume Clicked");
		} else {
			playSong();
			trackEvent("Play Clicked");
		}
	}

	private void playSong() {
		MusicPlayer player = getPlayer();
		try {
			player.reset();
			bSongPlaying = false;
			bSongPaused = false;
			String strSource = strSongURL;
			if (downloadManager.getStatus(strSongURL) == DownloadManager.Status.COMPLETE) {
				strSource = downloadManager.getFilePath(strSongURL);
			}
			MyLog.d(TAG, "playSong " + strSource);
			player.setDataSource(strSource);
			player.prepareAsync();
		} catch (Exception e) {
			MyLog.e(TAG, "playSong " + strSongURL + ": " + e);
			imgvwPlayPause.setImageResource(mBaseEnt.res_drawable_playIcon);
			showToast(AppConstants.ServerErrorMessage);
		}
	}

	private void onPlayStarted() {
		bSongPlaying = true;
		bSongPaused = false;
		imgvwPlayPause.setImageResource(mBaseEnt.res_drawable_pauseIcon);
		showNotification();
		handler.removeCallbacks(seekBarUpdater);
		handler.post(seekBarUpdater);
	}

	private void playNext() {
		if (alBaseAudio == null || alBaseAudio.isEmpty()) {
			showToast(AppConstants.SongsNotAvailable);
			return;
		}
		playAt((iPosition + 1) % alBaseAudio.size());
		countSongStart();
		trackEvent("Next Clicked");
	}

	private void playPrevious() {
		if (alBaseAudio == null || alBaseAudio.isEmpty()) {
			showToast(AppConstants.SongsNotAvailable);
			return;
		}
		playAt((iPosition - 1 + alBaseAudio.size()) % alBaseAudio.size());
		countSongStart();
		trackEvent("Previous Clicked");
	}

	private void playAt(int pos) {
		iPosition = pos;
		PLAY_SONG_NUMBER = pos;
		AudioCls audio = alBaseAudio.get(pos);
		boolean bMarathi = mUtilities.getFromPreferences(LanguageUtil.SELECTED_LANGUAGE, LanguageUtil.MARATHI)
				.equalsIgnoreCase(LanguageUtil.MARATHI);
		strSongTitle = bMarathi && audio.getStrTitleMar() != null ? audio.getStrTitleMar() : audio.getStrTitle();
		strSongURL = audio.getStrSLink();
		txtvwTitle.setText(strSongTitle);
		skBar.setProgress(0);
		skBar.setSecondaryProgress(0);
		updateDownloadIcon();
		removeNotification();
		playSong();
		if (highlightListener != null) {
			highlightListener.highlightOnListItem(pos);
		}
	}

	/** Counts the songs the user starts, toward PlayerAct's interstitial. */
	private void countSongStart() {
		mUtilities.saveInPreferences(AppConstants.ADS_COUNT_INTERSTITIAL,
				mUtilities.getFromPreferences(AppConstants.ADS_COUNT_INTERSTITIAL, 0) + 1);
	}

	private void stopAtEnd() {
		bSongPlaying = false;
		bSongPaused = false;
		imgvwPlayPause.setImageResource(mBaseEnt.res_drawable_playIcon);
		skBar.setProgress(0);
		txtvwCurrTime.setText(getTime(0));
		handler.removeCallbacks(seekBarUpdater);
		removeNotification();
	}

	private void changeRepeat() {
		iRepeatMode = (iRepeatMode + 1) % 3;
		imgvwRepeat.setImageResource(getRepeatImage());
		showToast(iRepeatMode == REPEAT_ONE ? "Repeat One" : iRepeatMode == REPEAT_ALL ? "Repeat All" : "Repeat Off");
		trackEvent("Repeat Clicked");
	}

	private int getRepeatImage() {
		return iRepeatMode == REPEAT_ONE ? mBaseEnt.res_drawable_repeatOne
				: iRepeatMode == REPEAT_ALL ? mBaseEnt.res_drawable_repeatAll : mBaseEnt.res_drawable_repeatOff;
	}

	private void updateDownloadIcon() {
		boolean bHide = strSongURL == null || strSongURL.length() == 0;
		if (!bHide) {
			DownloadManager.Status status = downloadManager.getStatus(strSongURL);
			bHide = status == DownloadManager.Status.COMPLETE || status == DownloadManager.Status.IN_PROGRESS
					|| status == DownloadManager.Status.IN_QUEUE;
		}
		imgvwDownload.setVisibility(bHide ? View.INVISIBLE : View.VISIBLE);
	}

	private void syncPlayerBar() {
		boolean bPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
		txtvwTitle.setText(strSongTitle);
		imgvwPlayPause.setImageResource(bPlaying ? mBaseEnt.res_drawable_pauseIcon : mBaseEnt.res_drawable_playIcon);
		updateDownloadIcon();
		if (mediaPlayer != null) {
			getPlayer();
			handler.removeCallbacks(seekBarUpdater);
			handler.post(seekBarUpdater);
		}
	}

	private final Runnable seekBarUpdater = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer == null || !isPrepared) {
				return;
			}
			int iDuration = mediaPlayer.getDuration();
			int iCurrent = mediaPlayer.getCurrentPosition();
			skBar.setMax(iDuration);
			skBar.setProgress(iCurrent);
			txtvwCurrTime.setText(getTime(iCurrent));
			txtvwTotalTime.setText(getTime(iDuration));
			if (mediaPlayer.isPlaying()) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	private final PlayerListener playerListener = new PlayerListener();

	private class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
			isPrepared = true;
			mp.start();
			onPlayStarted();
			if (highlightListener != null) {
				highlightListener.highlightOnListItem(iPosition);
			}
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			MyLog.d(TAG, "onCompletion repeat=" + iRepeatMode);
			if (iRepeatMode == REPEAT_ONE) {
				mp.seekTo(0);
				mp.start();
				onPlayStarted();
			} else if (alBaseAudio != null && !alBaseAudio.isEmpty()
					&& (iRepeatMode == REPEAT_ALL || iPosition < alBaseAudio.size() - 1)) {
				playAt((iPosition + 1) % alBaseAudio.size());
			} else {
				stopAtEnd();
			}
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			MyLog.e(TAG, "MediaPlayer error " + what + "/" + extra + " for " + strSongURL);
			isPrepared = false;
			stopAtEnd();
			return true;
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			skBar.setSecondaryProgress(skBar.getMax() * percent / 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PLAYER) {
			return;
		}
		switch (resultCode) {
		case AppConstants.RESULT_PLAY_PAUSE_CLICKED:
			playPause();
			break;
		case AppConstants.RESULT_PREVIOUS_CLICKED:
			playPrevious();
			break;
		case AppConstants.RESULT_NEXT_CLICKED:
			playNext();
			break;
		case AppConstants.RESULT_DOWNLOAD_CLICKED:
			imgvwDownload.performClick();
			break;
		case AppConstants.RESULT_SHOW_INTERSTITIAL:
			if (AppConstants.bShowAdMobInterstitials
					&& System.currentTimeMillis() - lLastInterstitialTime >= AppConstants.iAdsAfterTimeLimit * 1000L) {
				showInterstitialAd();
			}
			break;
		case AppConstants.RESULT_REPEAT:
			changeRepeat();
			break;
		default:
			break;
		}
	}

	// NOTIFICATION

	private void showNotification() {
		NotificationEnt ent = mBaseEnt.notificationEnt;
		if (!mBaseEnt.Song_Notification_Required || ent == null) {
			return;
		}
		try {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			if (ent.HomeActClass != null) {
				intent.setComponent(ComponentName.unflattenFromString(ent.HomeActClass));
			}
			intent.putExtra("NOTIFICATION_CLICK", true);
			intent.putExtra("SONGURL", strSongURL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, ent.Content_Title,
						NotificationManager.IMPORTANCE_LOW));
				builder = new Notification.Builder(this, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(this);
			}
			builder.setSmallIcon(ent.Small_Icon_Res_ID)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), ent.res_drawable_large_icon))
					.setContentTitle(ent.Content_Title).setContentText(ent.Content_Text).setSubText(strSongTitle)
					.setTicker(ent.Content_Ticker).setContentIntent(pendingIntent).setOngoing(true);
			manager.notify(iNotificationID, builder.build());
		} catch (Exception e) {
			MyLog.e(TAG, "showNotification: " + e);
		}
	}

	public void removeNotification() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(iNotificationID);
	}

	// DOWNLOADS

	public void setDownloadListener(DownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public void setHighlightListener(HighlightListener highlightListener) {
		this.highlightListener = highlightListener;
	}

	public void startItemDownloading(int pos, String url) {
		boolean bFreeSpace = mUtilities.isFreeSpaceAvailableOnSDCard();
		if (downloadManager.getStatus(url) != DownloadManager.Status.COMPLETE && bFreeSpace) {
			downloadManager.addToDownloadList(url);
			if (url.equalsIgnoreCase(strSongURL)) {
				imgvwDownload.setVisibility(View.INVISIBLE);
			}
		} else {
			Toast toast = Toast.makeText(this, bFreeSpace ? "Already Downloaded.." : "Not enough free space to download.",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filepath) {
		super.onDownloadStatusChanged(status, url, filepath);
		if (imgvwDownload != null && url.equalsIgnoreCase(strSongURL)) {
			updateDownloadIcon();
		}
		if (downloadListener != null) {
			downloadListener.onDownloadStatusChanged(status, url, filepath);
		}
	}

	@Override
	public void onItemDownloadProgressChanged(String url, int percent) {
		super.onItemDownloadProgressChanged(url, percent);
		if (downloadListener != null) {
			downloadListener.onItemDownloadProgressChanged(url, percent);
		}
	}

	public void setAsRingTone(String path, String title, String artist) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
				showToast("Please allow the app to modify system settings, then try again.");
				startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
				return;
			}
			File file = new File(path);
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.TITLE, title);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
			values.put(MediaStore.Audio.Media.ARTIST, artist);
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			Uri uri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// the media store takes a copy of the song among the ringtones
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
				values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
				uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
				try (OutputStream out = getContentResolver().openOutputStream(uri)) {
					Files.copy(file.toPath(), out);
				}
			} else {
				values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
			}
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
			showToast(title + " set as ringtone");
		} catch (Exception e) {
			MyLog.e(TAG, "setAsRingTone " + path + ": " + e);
			showToast("Could not set the ringtone.");
		}
	}

	public void createShareIntent(String url) {
		share(url);
	}

	public boolean checkIfVisible(LinearLayoutManager layoutManager, int pos) {
		return pos >= layoutManager.findFirstVisibleItemPosition() && pos <= layoutManager.findLastVisibleItemPosition();
	}

	// ADS AND WALLPAPERS

	private void loadBanner() {
		final ViewGroup adContainer = (ViewGroup) findViewById(mBaseEnt.res_id_adview);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(mUtilities.getFromPreferences(AppConstants.ADMOB_BANNER_ID, AppConstants.ADMOB_BANNER_AD_UNIT_ID));
		adContainer.addView(adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				MyLog.d(TAG, "Banner failed to load: " + errorCode);
				adContainer.setVisibility(View.GONE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	private void showInterstitialAd() {
		lLastInterstitialTime = System.currentTimeMillis();
		mUtilities.saveInPreferences(AppConstants.ADS_COUNT_INTERSTITIAL, 0);
		final InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(mUtilities.getFromPreferences(AppConstants.ADMOB_INTERSTITIALS_ID, AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID));
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (bShowAds) {
					ad.show();
				}
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
	}

	private final Runnable wallpaperPopupTask = new Runnable() {
		@Override
		public void run() {
			if (!mUtilities.getFromPreferences(AppConstants.WALLPAPER_POPUP_DISABLED, false) && alWallpapers != null
					&& !alWallpapers.isEmpty()
					&& getSupportFragmentManager().findFragmentByTag("WallpaperPopupFragment") == null) {
				WallpaperPopupFragment f = new WallpaperPopupFragment();
				Bundle b = new Bundle();
				b.putParcelableArrayList(AppConstants.WALLPAPER_LIST, alWallpapers);
				f.setArguments(b);
				f.show(getSupportFragmentManager(), "WallpaperPopupFragment");
			}
			handler.postDelayed(this, AppConstants.WALLPAPER_POPUP_REPEAT_TIME * 1000L);
		}
	};

	// LIFECYCLE

	@Override
	public void onBackPressed() {
		if (!mBaseEnt.Exit_From_Here) {
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this).setTitle(mBaseEnt.strBaseTitle).setMessage("Do you want to exit now?")
				.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (mediaPlayer != null) {
							mediaPlayer.reset();
							mediaPlayer.release();
							mediaPlayer = null;
						}
						bSongPlaying = false;
						bSongPaused = false;
						removeNotification();
						finishAffinity();
					}
				}).setNegativeButton("No. Continue", null).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bShowAds = true;
		if (mBaseEnt == null) {
			return;
		}
		syncPlayerBar();
		if (mBaseEnt.Wallpaper_Popup_Required) {
			handler.removeCallbacks(wallpaperPopupTask);
			handler.postDelayed(wallpaperPopupTask, AppConstants.WALLPAPER_POPUP_REPEAT_TIME * 1000L);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		bShowAds = false;
		handler.removeCallbacks(wallpaperPopupTask);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void showToast(String strMessage) {
		Toast toast = Toast.makeText(this, strMessage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void trackEvent(String strAction) {
		AnalyticsHelper.getInstance(this).TrackEvent("Player", "Player " + strAction, strAction + " : " + strSongTitle, null);
	}
}
