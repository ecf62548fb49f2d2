/*
 * Shows a full-screen player panel for the current song that mirrors playback state held in static
 * fields of BaseAct and turns the previous, play/pause, next, download and repeat taps into
 * activity result codes. The layout and every view id come from a PlayerEnt handed over through
 * initPlayerEnt before launch, while the song title and repeat icon come from intent extras. After
 * setupViews wires the controls, a Handler re-posts a one-second task that copies the media
 * player's position and duration into the seek bar and time labels until the screen closes. When
 * native advanced ads are enabled, an app-install ad is requested first and a content ad on
 * failure, each filled into the same placeholder from resource ids in the entity. Lifecycle
 * callbacks toggle shared visibility and ad flags and report screen start and stop to analytics.
 */
package com.brabelor.musiclib.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.MusicLibUtilities;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.PlayerEnt;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.List;

public class PlayerAct extends AppCompatActivity {
	/**
	 * True only between onResume and onPause, so any code reading this public static flag learns
	 * whether the player screen is in the foreground.
	 */
	public static boolean bPlayerVisible;

	/**
	 * The most recently scheduled tick of the seek bar loop; onBackPressed removes it by
	 * reference, which works because each tick replaces this field before posting itself.
	 */
	private Runnable seekbarUpdater;
	/**
	 * Drawable id for the repeat icon from the REPEAT_IMAGE extra; 0 means none was passed and the
	 * layout's own icon is kept.
	 */
	int res_drawable_repeat = 0;

	private ImageView ivPlayPause,ivRepeat;
	private TextView tvCurrentTime, tvTotalTime;
	private SeekBar sbPlayer;
	private ProgressBar pbLoader;

	/**
	 * Shared across instances and set by initPlayerEnt; each new activity copies it into
	 * mPlayerEnt in onCreate.
	 */
	private static PlayerEnt playerEnt;
	private PlayerEnt mPlayerEnt;
	Utilities mUtilities;
	/**
	 * Created with the activity on the main thread, so the seek bar ticks and the delayed finishes
	 * after ad events all run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * strNativeId and strAppId are resolved in setupViews and must be set before any native
	 * advanced request is built.
	 */
	String strSongTitle,strNativeId,strAppId;
	FrameLayout frameLayout;
	NativeContentAdView adViewContent;
	NativeAppInstallAdView adViewInstall;

	Context context = this;

	/**
	 * Must be called before this activity starts, because onCreate reads the layout id and later
	 * every view id from this entity.
	 */
	public static void initPlayerEnt(PlayerEnt entity) {
		playerEnt = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(playerEnt != null) {
			mPlayerEnt = playerEnt;
		}
		if(mPlayerEnt == null){
			mPlayerEnt = playerEnt;
		}
		setContentView(mPlayerEnt.res_layout_player_screen);

		mUtilities = new Utilities(this);
		// Expects the launching intent to carry extras; both keys are optional, and a missing one
		// leaves the title null or the repeat icon at 0.
		Bundle bundle = getIntent().getExtras();

		if (bundle.containsKey("SONG_TITLE")) {
			strSongTitle = bundle.getString("SONG_TITLE");
		}
		if (bundle.containsKey("REPEAT_IMAGE")) {
			res_drawable_repeat = bundle.getInt("REPEAT_IMAGE");
		}
		// The title is toasted only when the extra was present.
		if (strSongTitle != null) {
			mUtilities.showToast(strSongTitle);
		}
		setupViews();
	}

	/**
	 * Puts a 300 by 250 native express ad into the given container and closes the screen on a
	 * timer once the request settles: 3 seconds after a failure or 15 seconds after a load.
	 */
	private void loadNativeAds(final LinearLayout llContainer){
		if(mUtilities.isOnline()){
			// The unit id comes from preferences, with the compiled constant as the default; a
			// null result hides the container and sends no request.
			String nativeAdsId = mUtilities.getFromPreferences("ADMOB_NATIVE_ID",AppConstants.ADMOB_NATIVE_AD_UNIT_ID);
			if(nativeAdsId != null) {
				NativeExpressAdView largeNativeAd = new NativeExpressAdView(PlayerAct.this);
				largeNativeAd.setAdSize(new AdSize(300,250));
				largeNativeAd.setAdUnitId(nativeAdsId);
				// Clearing the container first keeps a single ad view in it if this runs more than
				// once.
				llContainer.removeAllViews();
				largeNativeAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				llContainer.addView(largeNativeAd);
				llContainer.setGravity(Gravity.CENTER);


				largeNativeAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						AnalyticsHelper
								.getInstance(PlayerAct.this)
								.TrackEvent("Player Activity Native Ads", "Native Ad Closed", "Native Ad Closed",
										null);
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						// INVISIBLE rather than GONE keeps the container's space, so the player
						// controls do not shift.
						llContainer.setVisibility(View.INVISIBLE);
						MyLog.d("Native Ads","Error Code "+errorCode);
						AnalyticsHelper
								.getInstance(PlayerAct.this)
								.TrackEvent("Player Activity Native Ads", "Native Ad Failed to load : "+errorCode, "Native Ad Failed to load : "+errorCode,
										null);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Asks the caller for an interstitial when the next counted ad
								// event would reach the threshold; with a stored count of 2 and a
								// threshold of 3, 2 + 1 = 3 sets the interstitial result before
								// finishing. Below the threshold the result is left as it was.
								if(mUtilities.getFromPreferences("ADS_COUNT_INTERSTITIAL",0) + 1
										>= AppConstants.iAdsAfterClickCount) {
									PlayerAct.this.setResult(AppConstants.RESULT_SHOW_INTERSTITIAL);
								}
								PlayerAct.this.finish();
							}
						},3*1000);
					}

					@Override
					public void onAdLeftApplication() {
						super.onAdLeftApplication();
						AnalyticsHelper
								.getInstance(PlayerAct.this)
								.TrackEvent("Player Activity Native Ads", "Native Ad Left Application", "Native Ad Left Application",
										null);
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						// The loading spinner is hidden only once an ad is actually showing.
						pbLoader.setVisibility(View.INVISIBLE);
						llContainer.setVisibility(View.VISIBLE);
						AnalyticsHelper
								.getInstance(PlayerAct.this)
								.TrackEvent("Player Activity Native Ads", "Native Ad Loaded", "Native Ad Loaded",
										null);
						// The loaded ad stays on screen for 15 seconds, then the same interstitial
						// check runs and the screen closes.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(mUtilities.getFromPreferences("ADS_COUNT_INTERSTITIAL",0) + 1
										>= AppConstants.iAdsAfterClickCount) {
									PlayerAct.this.setResult(AppConstants.RESULT_SHOW_INTERSTITIAL);
								}
								PlayerAct.this.finish();
							}
						}, 15 * 1000);
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						AnalyticsHelper
								.getInstance(PlayerAct.this)
								.TrackEvent("Player Activity Native Ads", "Native Ad Opened", "Native Ad Opened",
										null);
					}
				});
				largeNativeAd.loadAd(new AdRequest.Builder().build());
			}else{
				llContainer.setVisibility(View.INVISIBLE);
			}
		}else{
			llContainer.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Requests a native advanced app-install ad into the placeholder frame; nothing happens
	 * offline or when no native unit id was resolved. Its failure calls loadNativeContentAds,
	 * which calls back here on its own failure, so while online and failing the two ad types are
	 * requested in turn.
	 */
	private void loadNativeInstallAds(){
		if (mUtilities.isOnline()) {
			if (strNativeId != null) {
				frameLayout = (FrameLayout)findViewById(mPlayerEnt.nativeAdvanceEnt.fl_adplaceholder);
				// A fresh ad view is inflated for each request and kept in a field so the load
				// callback can fill it.
				adViewInstall = (NativeAppInstallAdView)getLayoutInflater().inflate(mPlayerEnt.nativeAdvanceEnt.layout_ad_app_install,null);
				AdLoader.Builder builder = new AdLoader.Builder(PlayerAct.this, strNativeId);
				// Video ads start muted.
				VideoOptions videoOption = new VideoOptions.Builder().setStartMuted(true).build();

				NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOption).build();
				builder.withNativeAdOptions(adOptions);
				builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
					@Override
					public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
						populateAppInstallAdView(appInstallAd, adViewInstall);
						// The frame is cleared before the new ad is added, so it only holds the
						// latest ad view.
						frameLayout.removeAllViews();
						frameLayout.addView(adViewInstall);
						AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Install Ad Loaded", "Native Advance Install Ad Loaded", null);
						Bundle param = new Bundle();
						param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Native Advance Install Ad Loaded");
						FirebaseAnalytics firebaseAnalytics = new MusicLibUtilities(context).getFirebaseAnalytics();
						firebaseAnalytics.logEvent("NativeAdvance_Install_Ad_Loaded", param);
						if (pbLoader != null) {
							pbLoader.setVisibility(View.INVISIBLE);
						}
					}
				});
				builder.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// fall back to a content ad
						loadNativeContentAds();
						AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Install Ad failed", "Native Advance Install Ad failed", null);
						Bundle param = new Bundle();
						param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Native Advance Install Ad Loaded");
						FirebaseAnalytics firebaseAnalytics = new MusicLibUtilities(context).getFirebaseAnalytics();
						// The error code is appended to the event name, so code 3 is logged as
						// NativeAdvance_Install_Ad_Failed3.
						firebaseAnalytics.logEvent("NativeAdvance_Install_Ad_Failed" + errorCode, param);
					}
				});
				// The request is asynchronous; results arrive through the listeners registered
				// above.
				builder.build().loadAd(new AdRequest.Builder().build());
			}
		}
	}

	/**
	 * Binds each asset view from the inflated layout by the ids in the entity, fills in the ad's
	 * text and images, then attaches the ad. Optional assets that are null are made INVISIBLE so
	 * the layout keeps its shape.
	 */
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
		VideoController vc = nativeAppInstallAd.getVideoController();
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});
		MediaView mediaView = (MediaView) adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_mediaview);

		adView.setHeadlineView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_headline));
		adView.setImageView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_image));
		adView.setBodyView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_body));
		adView.setCallToActionView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_price));
		adView.setStarRatingView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_stars));
		adView.setStoreView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		// Only the first image is shown; with no images the image view is left untouched.
		List<NativeAd.Image> images = nativeAppInstallAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}
		if (nativeAppInstallAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
		}
		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
		}

		// The star rating is a Double, narrowed to float for the RatingBar when present.
		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// With video content the media view replaces the static image, which is set GONE so it
		// takes no space; otherwise the media view is the one removed.
		if (vc.hasVideoContent()) {
			adView.setMediaView(mediaView);
			adView.getImageView().setVisibility(View.GONE);
			mediaView.setVisibility(View.VISIBLE);
		} else {
			adView.getImageView().setVisibility(View.VISIBLE);
			mediaView.setVisibility(View.GONE);
		}
		// setNativeAd comes last so every asset view above is already registered when the ad is
		// attached.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Same binding approach for a content ad; it shows an advertiser and logo and has no video,
	 * price, store or rating handling.
	 */
	private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_headline));
		adView.setImageView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_image));
		adView.setBodyView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_body));
		adView.setCallToActionView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.appcontent_call_to_action));
		adView.setLogoView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(mPlayerEnt.nativeAdvanceEnt.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());


		List<NativeAd.Image> images = nativeContentAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		NativeAd.Image logo = nativeContentAd.getLogo();

		// A missing logo is hidden rather than left blank.
		if (logo == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);
	}


	/**
	 * Updates the seek bar and time labels from BaseAct's shared media player and schedules itself
	 * again one second later. Each run makes a new Runnable and stores it in seekbarUpdater before
	 * posting, so only the latest pending tick is referenced.
	 */
	private void seekbarPlayingTimeUpdater() {
		// re-run this method once a second
		seekbarUpdater = new Runnable() {
			public void run() {
				// Rescheduling stops once the activity is destroyed.
				if (seekbarUpdater != null && !isDestroyed()) {
					seekbarPlayingTimeUpdater();
				}
			}
		};
		handler.postDelayed(seekbarUpdater, 1000);
		// A progress beyond max is treated as stale and the bar is reset to 0 of 1000.
		if (sbPlayer.getProgress() <= sbPlayer.getMax()) {
			// Position and duration are in milliseconds, so while a song plays the bar's range
			// follows the track length.
			if (BaseAct.bSongPlaying) {
				sbPlayer.setProgress(BaseAct.mediaPlayer.getCurrentPosition());
				sbPlayer.setMax(BaseAct.mediaPlayer.getDuration());
			}
			if (BaseAct.mediaPlayer != null) {
				// Once the position reaches the duration, both labels show zero time, for example
				// at 180000 of 180000 ms.
				if (BaseAct.mediaPlayer.getCurrentPosition() < BaseAct.mediaPlayer
						.getDuration()) {
					tvCurrentTime.setText(BaseAct.getTime(BaseAct.mediaPlayer
							.getCurrentPosition()));
					tvTotalTime.setText(BaseAct.getTime(BaseAct.mediaPlayer.getDuration()));
				} else {
					tvCurrentTime.setText(BaseAct.getTime(0));
					tvTotalTime.setText(BaseAct.getTime(0));
				}
			}

		} else {
			sbPlayer.setMax(1000);
			sbPlayer.setProgress(0);
		}
		// When nothing is playing and playback is not paused, the bar resets to 0 of 1000; a
		// paused song keeps its last position.
		if (BaseAct.mediaPlayer != null){
			if (BaseAct.mediaPlayer.isPlaying()) {
				ivPlayPause.setImageResource(mPlayerEnt.res_drawable_pauseIcon);
			} else if (BaseAct.bSongPaused) {
			} else {
				sbPlayer.setMax(1000);
				sbPlayer.setProgress(0);
			}
		}else {
			if (BaseAct.bSongPaused) {
			} else {
				sbPlayer.setMax(1000);
				sbPlayer.setProgress(0);
			}
		}
	}

	/**
	 * Binds every view by the ids in mPlayerEnt, so those ids must belong to the layout set in
	 * onCreate. Then wires the controls, starts the seek bar loop and, when enabled, the native
	 * advanced ad request.
	 */
	private void setupViews() {
		LinearLayout llNativeAdsContainer = (LinearLayout)findViewById(mPlayerEnt.res_id_ll_native_ads_container);
		TextView tvSongTitle = (TextView)findViewById(mPlayerEnt.res_id_tv_song_title);
		ImageView ivClose = (ImageView)findViewById(mPlayerEnt.res_id_iv_close);
		ivPlayPause = (ImageView)findViewById(mPlayerEnt.res_id_iv_play_pause);
		ImageView ivPrevious = (ImageView)findViewById(mPlayerEnt.res_id_iv_previous);
		sbPlayer = (SeekBar)findViewById(mPlayerEnt.res_id_seekbar);
		ImageView ivNext = (ImageView)findViewById(mPlayerEnt.res_id_iv_next);
		ImageView ivDownload = (ImageView)findViewById(mPlayerEnt.res_id_iv_download);
		tvCurrentTime = (TextView)findViewById(mPlayerEnt.res_id_tv_current_time);
		tvTotalTime = (TextView)findViewById(mPlayerEnt.res_id_tv_total_time);
		pbLoader = (ProgressBar)findViewById(mPlayerEnt.res_id_pb_loader);
		ivRepeat = (ImageView)findViewById(mPlayerEnt.res_id_iv_repeat);

		// The layout's repeat icon is replaced only when the REPEAT_IMAGE extra supplied one.
		if(res_drawable_repeat != 0) {
			ivRepeat.setImageResource(res_drawable_repeat);
		}

		// The download button is hidden when the current song URL is already downloaded,
		// downloading or queued, so a second download is not offered; with no download manager the
		// layout's visibility stands.
		if (BaseAct.downloadManager != null) {
			if (BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.COMPLETE ||
					BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.IN_PROGRESS ||
					BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.IN_QUEUE) {
				ivDownload.setVisibility(View.INVISIBLE);
			} else {
				ivDownload.setVisibility(View.VISIBLE);
			}
		}
		tvSongTitle.setText(strSongTitle);

		// Close only finishes; no result is set here, so the caller gets the default canceled
		// result.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ivPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each control sets its result code and then leaves through onBackPressed, which
				// stops the seek bar loop; the caller reads the code to act on the tap.
				PlayerAct.this.setResult(AppConstants.RESULT_PREVIOUS_CLICKED);
				onBackPressed();
			}
		});
		ivPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayerAct.this.setResult(AppConstants.RESULT_PLAY_PAUSE_CLICKED);
				onBackPressed();
			}
		});
		ivNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayerAct.this.setResult(AppConstants.RESULT_NEXT_CLICKED);
				onBackPressed();
			}
		});
		ivDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayerAct.this.setResult(AppConstants.RESULT_DOWNLOAD_CLICKED);
				onBackPressed();
			}
		});
		ivRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayerAct.this.setResult(AppConstants.RESULT_REPEAT);
				onBackPressed();
			}
		});
		// Starts the one-second seek bar loop; the first update runs right away.
		seekbarPlayingTimeUpdater();

		// Compiled constants win over stored preferences, which are read only when a constant is
		// null; both can end null, in which case loadNativeInstallAds sends no request.
		strNativeId = (AppConstants.ADMOB_NATIVE_AD_UNIT_ID != null)
				? AppConstants.ADMOB_NATIVE_AD_UNIT_ID :
				mUtilities.getFromPreferences("ADMOB_NATIVE_ID",null);
		strAppId = (AppConstants.ADMOB_APP_UNIT_ID != null)
				? AppConstants.ADMOB_APP_UNIT_ID : mUtilities.getFromPreferences(AppConstants.ADMOB_APP_ID,null);

		// Native advanced ads are enabled by the constant equal to true ignoring case; the mobile
		// ads SDK is initialized with the app id before the first request.
		if(AppConstants.NATIVE_ADVANCE_REQUIRED.equalsIgnoreCase("true")){
			MobileAds.initialize(PlayerAct.this,strAppId);
			loadNativeInstallAds();
		}

	}

	/**
	 * Requests a content ad into the same placeholder used by loadNativeInstallAds and shows the
	 * spinner until it loads. Unlike the install path it checks only connectivity, not
	 * strNativeId.
	 */
	public void loadNativeContentAds(){
		pbLoader.setVisibility(View.VISIBLE);
		if (mUtilities.isOnline()) {
			frameLayout = (FrameLayout)findViewById(mPlayerEnt.nativeAdvanceEnt.fl_adplaceholder);
			// The content layout from the entity is inflated fresh for each request.
			adViewContent = (NativeContentAdView) getLayoutInflater().inflate(mPlayerEnt.nativeAdvanceEnt.layout_ad_app_content,null);
			AdLoader.Builder builder = new AdLoader.Builder(this, strNativeId);
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd nativeContentAd) {
					populateContentAdView(nativeContentAd,adViewContent);
					frameLayout.removeAllViews();
					frameLayout.addView(adViewContent);
					if(pbLoader != null) {
						pbLoader.setVisibility(View.INVISIBLE);
					}
					AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Content Ad Loaded", "Native Advance Content Ad Loaded", null);
					Bundle param = new Bundle();
					param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Native Advance Content Ad Loaded");
					FirebaseAnalytics firebaseAnalytics = new MusicLibUtilities(context).getFirebaseAnalytics();
					firebaseAnalytics.logEvent("NativeAdvance_Content_Ad_Loaded", param);
				}
			});
			builder.withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					AnalyticsHelper.getInstance(PlayerAct.this).TrackEvent("Player Screen Native Advance Ads", "Native Advance Content Ad failed", "Native Advance Content Ad failed", null);
					Bundle param = new Bundle();
					param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Native Advance Install Ad Failed");
					FirebaseAnalytics firebaseAnalytics = new MusicLibUtilities(context).getFirebaseAnalytics();
					// As on the install path, the error code is appended to the event name; the
					// failure then retries with an install ad.
					firebaseAnalytics.logEvent("NativeAdvance_Content_Ad_Failed"+errorCode, param);
					loadNativeInstallAds();
				}
			});
			builder.build().loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Every control leaves through here; removing the pending tick before finishing keeps the seek
	 * bar loop from touching this screen after it closes.
	 */
	@Override
	public void onBackPressed() {
		handler.removeCallbacks(seekbarUpdater);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// bShowAds is shared with BaseAct and is true only while this screen is resumed.
		BaseAct.bShowAds = false;
		bPlayerVisible = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseAct.bShowAds = true;
		bPlayerVisible =true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports the screen under the name Native Ads Player when it becomes visible, paired with
		// the stop call below.
		AnalyticsHelper
				.getInstance(PlayerAct.this)
				.onStart(AppConstants.Google_Analytics_ID,"Native Ads Player");

	}

	@Override
	public void onStop() {
		// The stop report is sent before the superclass call.
		AnalyticsHelper
				.getInstance(PlayerAct.this)
				.onStop("Native Ads Player");
		super.onStop();
	}
}
