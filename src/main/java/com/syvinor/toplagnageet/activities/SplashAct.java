/*
 * Runs the app's launch sequence and then hands off to HomeAct. onCreate fills static
 * configuration entities for the music library's screens and asks for permissions.
 * initGcmAndContinue registers for push messages and calls ensureQualityAndLoad, which shows the
 * quality dialog until a stream quality is saved and then starts VersionCheckTask. That task
 * compares remote and stored versions, applies ad settings and, through the update or new-songs
 * dialogs, starts ConfigLoader. ConfigLoader loads content from the network or local storage and,
 * after two seconds, goes through the privacy check to openHome. The tasks share progressDialog,
 * contentLoader and the list fields.
 */
package com.syvinor.toplagnageet.activities;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.entities.AudioModelClass;
import com.syvinor.toplagnageet.entities.CategoryModelClass;
import com.syvinor.toplagnageet.entities.MoreAppsModelClass;
import com.syvinor.toplagnageet.entities.VideoModelClass;
import com.syvinor.toplagnageet.template.VersionCls;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.VideoViewAct;
import com.brabelor.musiclib.entity.AboutUsEntity;
import com.brabelor.musiclib.entity.PhotoViewerEntity;
import com.brabelor.musiclib.entity.VideoViewEntity;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.PlayerAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.CallerTuneEnt;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.entity.PlayerEnt;
import com.brabelor.musiclib.v2.entity.SongListEnt;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.entity.WallpaperPopupEnt;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.CallertuneDialogFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperPopupFragment;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.rateus.AnalyticsHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import unnamed.AdConfig;
import unnamed.WallpaperItem;
import unnamed.ContentLoader;
import unnamed.ContentResponse;
import unnamed.AppDataStore;
import unnamed.PrivacyCallback;
import unnamed.PrivacyPolicyDialog;

/**
 * Implements PrivacyCallback so the privacy dialog can report acceptance back through
 * onPrivacyAccepted. The activity finishes itself once it hands off to HomeAct, or at once in
 * onCreate when it is not the root of its task.
 */
public class SplashAct extends Activity implements PrivacyCallback {
    private static final String logTag = "SplashAct";

    /**
     * Remote content address and local asset file name, both read from string resources. They are
     * passed together to fetchContent and to the loadContent calls of ContentLoader, while the
     * asset copy calls take only the asset name.
     */
    String jsonAssetName = "", jsonUrl = "";
    /**
     * Static so configureBase, printKeyHash and the notification class string can use it. onCreate
     * assigns it before any of them run.
     */
    public static String packageName;
    /**
     * Raw parsed lists that ConfigLoader copies out of settingsData. The Cls lists beside them are
     * the library-side forms that buildHomeItems builds. buildHomeItems appends to homeItems,
     * audioItems and moreAppItems without clearing them first.
     */
    ArrayList<AudioModelClass> audioModels = new ArrayList<>();
    ArrayList<MoreAppsModelClass> moreAppModels = new ArrayList<>();
    ArrayList<HomeItemCls> homeItems = new ArrayList<>();
    ArrayList<AudioCls> audioItems = new ArrayList<>();
    ArrayList<MoreAppsCls> moreAppItems = new ArrayList<>();
    ArrayList<CategoryModelClass> categoryModels = new ArrayList<>();
    ArrayList<CategoryModelClass> subCategoryModels = new ArrayList<>();
    ArrayList<VideoModelClass> videoModels = new ArrayList<>();
    ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();

    /**
     * Shared by ConfigLoader and VersionCheckTask. Each task's onPreExecute replaces it with a new
     * dialog, and its onPostExecute dismisses whichever dialog is current.
     */
    ProgressDialog progressDialog;
    String versionUrl = "";
    /**
     * Created in VersionCheckTask.onPreExecute, not in onCreate, so ConfigLoader and
     * loadSettingsFromStorage depend on that task having started first. The flow guarantees this:
     * ConfigLoader is only launched from showNewSongsDialog, which is reached only from
     * VersionCheckTask's onPostExecute.
     */
    ContentLoader contentLoader;
    Utilities utilities;
    /**
     * Content response that ConfigLoader's background work writes and its onPostExecute reads.
     * VersionCheckTask declares its own field with the same name, so the version response never
     * lands here.
     */
    ContentResponse settingsData;
    Context context;
    /**
     * Hand-off store that openHome fills with the converted lists just before HomeAct is started.
     */
    AppDataStore dataStore;
    /**
     * GCM registration id last read in registerDevice. It is also saved in preferences as
     * USER_TOKEN.
     */
    private String registrationToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the layout is inflated, so the splash is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // When this activity is not the root of its task, it finishes immediately and none of the
        // startup work below runs.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        context = this;

        // Helpers and resource values are read first because the steps that follow use them.
        // printKeyHash and configureBase both use packageName.
        utilities = new Utilities(this);
        downloadHelper = new DownloadHelper(this);
        versionUrl = context.getString(R.string.strVerXMLURL);
        jsonUrl = context.getString(R.string.str_json_url);
        jsonAssetName = getApplicationContext().getString(R.string.Json_name_in_assets);
        packageName = getApplicationContext().getPackageName();
        dataStore = AppDataStore.getInstance();

        // Logs the signing certificate hash and stores it in the static keyHash.
        printKeyHash();

        // Global strings and ad ids go into AppConstants first. Each configure call after it hands
        // a filled entity to a static init method of a library screen or fragment. All of them run
        // here, before any of those screens are shown.
        configureAppConstants(this);
        configureBase(this);

        configureSongList(this);
        configureSongListPager(this);
        configureFavourites(this);
        configurePlayer(this);
        configureAboutUsFragment(this);
        configureVideoList(this);
        configureWallpaperGrid(this);
        configureWallpaperPopup(this);
        configureCallerTune(this);
        // On Android 6.0 and newer, the storage and phone-state permissions are requested at
        // runtime and the flow resumes in onRequestPermissionsResult. When storage is already
        // granted, or on older versions, startup continues directly. Only the storage grant is
        // checked, so phone state is not asked for again once storage has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
            } else {
                initGcmAndContinue();
            }
        } else {
            initGcmAndContinue();
        }


    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the GCM helper can release what it holds for this
        // context.
        GCMRegistrar.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared ad flag in BaseAct while this activity is not in the foreground;
        // onResume sets it back.
        BaseAct.bShowAds = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseAct.bShowAds = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens an analytics session for the screen named "Splash". onStop closes it with the same
        // name, so the two calls must stay paired.
        AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Splash");
    }

    @Override
    protected void onStop() {
        AnalyticsHelper.getInstance(this).onStop("Splash");
        super.onStop();
    }

    /**
     * Writes static values into AppConstants. iAdsAfterTimeLimit starts at 60 here. applyAdConfig
     * replaces it only when the remote interstitial config is enabled and has a non-zero time
     * limit.
     */
    public void configureAppConstants(Context context) {

        AppConstants.twitter_consumer_key = "";
        AppConstants.twitter_secret_key = "";
        AppConstants.Flurry_Key = "";
        AppConstants.Flurry_Key_Tablet = "";
        AppConstants.CALLBACK_URL = "";
        AppConstants.ApplicationProductCode = context.getString(R.string.application_product_code);
        AppConstants.NetworkNotAvailable = context.getString(R.string.network_error_message);
        AppConstants.ServerErrorMessage = context.getString(R.string.server_error_message);
        AppConstants.DataNotAvailable = context.getString(R.string.data_not_available);
        AppConstants.DialogTitle = context.getString(R.string.app_name);
        AppConstants.Google_Analytics_ID = context.getString(R.string.google_analytics);
        AppConstants.iAdsAfterTimeLimit = 60;

        AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = context.getString(R.string.admob_interstitial_ad_unit_id);
        AppConstants.ADMOB_NATIVE_AD_UNIT_ID = context.getString(R.string.admob_native_ad_unit_id);

        AppConstants.ADMOB_BANNER_AD_UNIT_ID = context.getString(R.string.admob_banner_ad_unit_id);
    }

    private void configureAboutUs() {

        AboutUsEntity aboutUsEntity = new AboutUsEntity();
        aboutUsEntity.aboutuslayoutid = R.layout.aboutus_screen;
        aboutUsEntity.txtvwAboutTextID = R.id.xtxtAboutText;
        aboutUsEntity.headerText = context.getString(R.string.about_us_content);
        aboutUsEntity.aboutusText = context.getResources().getString(R.string.about_us_content);
        aboutUsEntity.imgBrandLogoResID = R.drawable.brabelor_logo;
        aboutUsEntity.imgClientLogoResID = R.drawable.top_logo;
        aboutUsEntity.imgvwClientLogoID = R.id.ximgvwClientLogo;
        aboutUsEntity.strBrandLink = "http://www.brand-site.example";
        aboutUsEntity.strClientLink = "http://www.client-site.example/";
        aboutUsEntity.User_Registration_Required = true;
        aboutUsEntity.imgvwRegisterID = R.id.ximgvwRegister;
        aboutUsEntity.aboutContentTextColor = Color.WHITE;
        aboutUsEntity.Exit_From_Here = false;
        aboutUsEntity.Client_Logo_Required = true;
        aboutUsEntity.Brand_Logo_Required = true;

        AboutUsAct.initAboutUsEntity(aboutUsEntity);
    }

    /**
     * Registers the caller-tune dialog's resources: the main screen, the row layout for the popup
     * list, and the custom popup with its drop-down list and spinner.
     */
    public void configureCallerTune(Context context) {

        CallerTuneEnt callerTuneEnt = new CallerTuneEnt();
        callerTuneEnt.res_layout_callertune = R.layout.activity_caller_tune;
        callerTuneEnt.res_id_txtvwCarrier = R.id.xtxtvwCarrier;
        callerTuneEnt.res_id_btnActivate = R.id.xbtnActivate;
        callerTuneEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;

        callerTuneEnt.res_layout_popup_list_item = R.layout.callertune_popup_list_item;
        callerTuneEnt.res_id_txtvwCarrierItem = R.id.xtxtvwCarrierItem;

        callerTuneEnt.res_layout_callertune_custom_popup_screen = R.layout.callertune_custom_popup;
        callerTuneEnt.res_id_lstvwDropDown = R.id.xlstvwDropdown;
        callerTuneEnt.res_id_spinner = R.id.spinner1;

        CallertuneDialogFragment.initCallertuneDialogFragment(callerTuneEnt);

    }

    /**
     * Registers the favourites screen, including two recycler ids and Hindi/Marathi tab ids with
     * rounded tab drawables for the language tabs. As in the song lists, the normal favourite
     * drawable is fav_sel and the selected one is fav.
     */
    private void configureFavourites(Context context) {

        FavouriteListEnt favouriteListEnt = new FavouriteListEnt();

        favouriteListEnt.res_layout_favourite_list_screen = R.layout.favourites_screen;
        favouriteListEnt.headerText = "Favourites";
        favouriteListEnt.res_layout_favourite_list_item = R.layout.favourites_list_item;
        favouriteListEnt.res_color_item_highlight = Color.YELLOW;
        favouriteListEnt.res_color_item_normal = Color.WHITE;
        favouriteListEnt.res_drawable_list_play = R.drawable.play;
        favouriteListEnt.res_id_rclvwFavouriteSongs = R.id.xrclvwFavouriteSongs;
        favouriteListEnt.res_id_rclvwFavouriteSongsHindi = R.id.xrclvwFavouriteSongsHindi;
        favouriteListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        favouriteListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        favouriteListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        favouriteListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
        favouriteListEnt.Item_Ringtone_Required = true;
        favouriteListEnt.res_id_imgvwRingtone = R.id.ximgvwSongRingtone;
        favouriteListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        favouriteListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        favouriteListEnt.Item_Download_Required = true;
        favouriteListEnt.Item_Play_Pause_Required = true;
        favouriteListEnt.Exit_From_Here = false;
        favouriteListEnt.Item_Favourite_Required = true;
        favouriteListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        favouriteListEnt.res_drawable_favourite_normal = R.drawable.fav_sel;
        favouriteListEnt.res_drawable_favourite_selected = R.drawable.fav;
        favouriteListEnt.showAdOnFavListItemClicked = false;
        favouriteListEnt.bShowAlbumName = false;
        favouriteListEnt.bShowArtistName = true;
        favouriteListEnt.languageTabRequired = true;
        favouriteListEnt.res_layout_tab = R.id.select_language;
        favouriteListEnt.res_id_hindi = R.id.select_video_hindi;
        favouriteListEnt.res_id_marathi = R.id.select_video_marathi;

        favouriteListEnt.res_id_rl_rounded_white = R.drawable.rounded_white;
        favouriteListEnt.res_id_rl_rounded_white_right = R.drawable.rounded_white_right;
        favouriteListEnt.res_id_rl_rounded_transparant = R.drawable.rounded_transparant;
        favouriteListEnt.res_color_tab_background = R.color.tab_back_color;
        FavouriteListFragment.initFavouriteListFragment(favouriteListEnt);

    }

    /**
     * Registers the wallpaper popup: a close button and a ViewPager whose pages use the popup
     * pager item layout.
     */
    public void configureWallpaperPopup(Context context) {
        WallpaperPopupEnt wallpaperPopupEnt = new WallpaperPopupEnt();
        wallpaperPopupEnt.res_layout_wallpaper_popup_screen = R.layout.wallpaper_popup_screen;
        wallpaperPopupEnt.res_drawable_app_icon = R.drawable.default_ic_launcher;
        wallpaperPopupEnt.res_id_iv_close = R.id.iv_close;
        wallpaperPopupEnt.res_id_vp_wallpaper = R.id.vp_wallpaper;
        wallpaperPopupEnt.res_layout_wallpaper_popup_pager_item = R.layout.wallpaper_popup_pager_item;
        wallpaperPopupEnt.res_id_iv_wallpaper_item = R.id.iv_wallpaper_item;

        WallpaperPopupFragment.initFragment(wallpaperPopupEnt);
    }

    /**
     * Sets up two screens. The first is the wallpaper grid fragment. The second is PhotoViewerAct,
     * which uses a ViewPager of touch image views and a set-wallpaper button.
     */
    public void configureWallpaperGrid(Context context) {

        WallpaperGridEnt wallpaperGridEnt = new WallpaperGridEnt();

        wallpaperGridEnt.res_layout_wallpaper_screen = R.layout.wallpaper_screen;
        wallpaperGridEnt.res_layout_wallpaper_grid_item = R.layout.wallpaper_item;
        wallpaperGridEnt.res_id_rclvwWallpapers = R.id.xrclvwWallpapers;
        wallpaperGridEnt.res_id_imgvwWallpaperThumb = R.id.ximgvwWallpaperThumb;
        wallpaperGridEnt.res_id_imgvwWallpaperDownload = R.id.ximgvwWallpaperDownload;
        wallpaperGridEnt.res_id_New = R.id.wallpaper_iv_new;
        wallpaperGridEnt.res_id_progBarDownload = R.id.xprogbarWallpaper;

        wallpaperGridEnt.headerText = context.getString(R.string.wallpaper);
        wallpaperGridEnt.res_drawable_appIcon = R.drawable.default_ic_launcher;
        WallpaperGridFragment.initFragment(wallpaperGridEnt);

        PhotoViewerEntity photoViewerEntity = new PhotoViewerEntity();
        photoViewerEntity.res_layout_photoviewer_item = R.layout.photoviewer_item;
        photoViewerEntity.res_layout_photoviewer_screen = R.layout.photoviewer_screen;
        photoViewerEntity.res_id_viewPager = R.id.xpagerPhoto;
        photoViewerEntity.res_id_touchimgvwphoto = R.id.touchimgvwphoto;
        photoViewerEntity.res_set_wallpaper_button = R.id.btn_set_wallpaper;

        PhotoViewerAct.initPhotoViewer(photoViewerEntity);
    }

    /**
     * Sets up the video list fragment with separate Hindi and Marathi recycler views, tabs and tab
     * drawables. It then sets up VideoViewAct, which is told to show an ad when it is launched.
     */
    public void configureVideoList(Context context) {

        VideoListEnt videoListEnt = new VideoListEnt();

        videoListEnt.res_layout_video_screen = R.layout.video_screen;
        videoListEnt.res_layout_video_list_item = R.layout.video_row;
        videoListEnt.res_layout_tab = R.id.select_video_language;
        videoListEnt.res_id_rclvwVideosmarathi = R.id.xrclvwVideosmarathi;
        videoListEnt.res_id_rclvwVideoshindi = R.id.xrclvwVideoshindi;
        videoListEnt.res_id_video_hindi = R.id.select_video_hindi;
        videoListEnt.res_id_video_marathi = R.id.select_video_marathi;
        videoListEnt.res_id_video_rl_hindi = R.id.video_rl_hindi;
        videoListEnt.res_id_video_rl_marathi = R.id.video_rl_marathi;
        videoListEnt.res_id_New = R.id.video_iv_new;

        videoListEnt.res_id_video_rl_rounded_white = R.drawable.rounded_white;
        videoListEnt.res_id_video_rl_rounded_white_right = R.drawable.rounded_white_right;
        videoListEnt.res_id_video_rl_rounded_transparant = R.drawable.rounded_transparant;
        videoListEnt.res_id_txtvwVideoTitle = R.id.xtxtvwTitle;
        videoListEnt.res_id_txtvwVideoArtist = R.id.xtxtvwArtist;

        videoListEnt.res_id_imgvwVideoDownload = R.id.ximgvwDownload;
        videoListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        videoListEnt.res_id_imgvwVideoThumb = R.id.ximgvwThumb;
        videoListEnt.res_id_progBarDownload = R.id.xprogBarvideoDownload;
        videoListEnt.res_id_frmlayVideoItem = R.id.xfrmlayParent;

        videoListEnt.res_id_txtvwDownloadPercent = R.id.xtxtvwDownloadPercent;
        videoListEnt.headerText = context.getString(R.string.video);
        videoListEnt.res_id_imgvwVideoPlay = R.id.ximgvwListPlay;
        videoListEnt.res_drawable_list_play = R.drawable.playbottombar;
        videoListEnt.bShowAlbumName = true;
        videoListEnt.adMobAdRequired = true;
        videoListEnt.res_id_admob_banner = R.id.xadView1;
        videoListEnt.res_drawable_appIcon = R.drawable.default_ic_launcher;

        videoListEnt.Video_Share_Required = false;
        videoListEnt.res_color_tab_background = R.color.tab_back_color;
        VideoListFragment.initFragment(videoListEnt);

        VideoViewEntity videoViewEntity = new VideoViewEntity();
        videoViewEntity.videoviewLayoutid = R.layout.videoview_screen;
        videoViewEntity.videovwID = R.id.xvideovw;
        videoViewEntity.showAdOnActivityLaunch = true;
        VideoViewAct.initvideoView(videoViewEntity);

    }

    /**
     * Single-list song screen. Play/pause and caller-tune controls are off; download, ringtone and
     * favourite are on. The two tint colours are resolved to colour values through
     * getResources().getColor, while highlight and normal colours are Color constants.
     */
    public void configureSongList(Context context) {

        SongListEnt songListEnt = new SongListEnt();

        songListEnt.res_layout_song_screen = R.layout.songs_screen;
        songListEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
        songListEnt.res_layout_song_list_item = R.layout.song_list_item;
        songListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        songListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        songListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        songListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        songListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        songListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
        songListEnt.Item_Play_Pause_Required = false;
        songListEnt.Item_Ringtone_Required = true;
        songListEnt.res_id_imgvwRingtone = R.id.ximgvwSongRingtone;
        songListEnt.res_id_new = R.id.xtxtvwNew;
        songListEnt.res_id_imgvw_callertune = R.id.ximgvwCallerTune;
        songListEnt.Item_Download_Required = true;

        songListEnt.Item_Caller_Tune_Required = false;
        songListEnt.Item_Favourite_Required = true;
        songListEnt.res_color_item_highlight = Color.YELLOW;
        songListEnt.res_color_item_normal = Color.WHITE;
        songListEnt.res_id_tint_color_selected = context.getResources().getColor(R.color.color_icon_tint_color_selected);
        songListEnt.res_id_tint_color_default = context.getResources().getColor(R.color.color_icon_tint_color_default);
        songListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        songListEnt.res_drawable_favourite_normal = R.drawable.fav_sel;
        songListEnt.res_drawable_favourite_selected = R.drawable.fav;
        songListEnt.res_drawable_list_play = R.drawable.play;
        songListEnt.Show_Play_After_Download = true;
        SongListFragment.initFragment(songListEnt);

    }

    /**
     * About-us fragment entity, with brand and client logos and the rate-us text enabled. User
     * registration is switched off here, and the client link comes from a string resource.
     */
    public void configureAboutUsFragment(Context context) {

        AboutUsEnt aboutUsEnt = new AboutUsEnt();
        aboutUsEnt.res_layout_aboutus_screen = R.layout.aboutus_screen;
        aboutUsEnt.res_id_txtvwAboutText = R.id.xtxtAboutText;
        aboutUsEnt.Brand_Logo_Required = true;
        aboutUsEnt.Client_Logo_Required = true;
        aboutUsEnt.User_Registration_Required = false;
        aboutUsEnt.res_id_imgvwBrandLogo = R.id.ximgvwBrandLogo;
        aboutUsEnt.res_id_imgvwClientLogo = R.id.ximgvwClientLogo;
        aboutUsEnt.res_id_imgvwUserRegistration = R.id.ximgvwRegister;
        aboutUsEnt.strAboutusText = context.getString(R.string.about_us_content);
        aboutUsEnt.strBrandLink = "http://www.brand-site.example";
        aboutUsEnt.strClientLink = context.getResources().getString(R.string.web_link_client);
        aboutUsEnt.res_color_aboutContentTextColor = Color.WHITE;
        aboutUsEnt.bRateusRequired = true;
        aboutUsEnt.txtvwRateUsID = R.id.xtxtvwRateus;

        AboutUsFragment.initAboutUsFragment(aboutUsEnt);

    }

    /**
     * Paged song list with Hindi and Marathi variants of each pager, page indicator and arrow id.
     * single_list_size is 50. Unlike the single-list screen, the caller-tune control is enabled
     * here.
     */
    public void configureSongListPager(Context context) {

        SongListPagerEnt songListPagerEnt = new SongListPagerEnt();
        songListPagerEnt.res_rl_pager_indicator = R.id.xrellayPageIndicator;
        songListPagerEnt.res_rl_pager_indicatorHindi = R.id.xrellayPageIndicatorhindi;
        songListPagerEnt.res_rl_pager_indicator_hindi = R.id.xrellayPageIndicatorhindi;
        songListPagerEnt.res_id_vwpgrSongs = R.id.xvwpgrSongs;
        songListPagerEnt.res_id_vwpgrSongshindi = R.id.xvwpgrSongshindi;

        songListPagerEnt.res_id_new = R.id.xtxtvwNew;
        songListPagerEnt.res_id_txtvwPageIndicator = R.id.xtxtvwPageIndicator;
        songListPagerEnt.res_id_txtvwPageIndicatorhindi = R.id.xtxtvwPageIndicatorhindi;
        songListPagerEnt.res_id_imgvwLeftArrow = R.id.ximgvwLeftArrow;
        songListPagerEnt.res_id_imgvwLeftArrowhindi = R.id.ximgvwLeftArrowhindi;
        songListPagerEnt.res_id_imgvwRightArrow = R.id.ximgvwRightArrow;
        songListPagerEnt.res_id_imgvwRightArrowhindi = R.id.ximgvwRightArrowhindi;
        songListPagerEnt.res_layout_songs_list_pager_screen = R.layout.songs_list_pager;
        songListPagerEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
        songListPagerEnt.res_id_hindi = R.id.select_hindi;
        songListPagerEnt.res_id_marathi = R.id.select_marathi;
        songListPagerEnt.res_id_new = R.id.xtxtvwNew;
        songListPagerEnt.res_id_rl_hindi = R.id.rl_hindi;
        songListPagerEnt.res_id_rl_marathi = R.id.rl_marathi;
        songListPagerEnt.res_layout_tab = R.id.select_language;

        songListPagerEnt.res_id_rl_rounded_white = R.drawable.rounded_white;
        songListPagerEnt.res_id_rl_rounded_white_right = R.drawable.rounded_white_right;
        songListPagerEnt.res_id_rl_rounded_transparant = R.drawable.rounded_transparant;
        songListPagerEnt.res_layout_songs_pager_item = R.layout.songs_pager_item;
        songListPagerEnt.res_layout_songs_pager_list_item = R.layout.song_list_item;
        songListPagerEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        songListPagerEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        songListPagerEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        songListPagerEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        songListPagerEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        songListPagerEnt.res_id_progBarDownload = R.id.xprogBarDownload;
        songListPagerEnt.Item_Play_Pause_Required = false;
        songListPagerEnt.Item_Caller_Tune_Required = true;
        songListPagerEnt.Item_Ringtone_Required = true;
        songListPagerEnt.res_id_imgvwSongRingtone = R.id.ximgvwSongRingtone;
        songListPagerEnt.res_id_imgvw_callertune = R.id.ximgvwCallerTune;

        songListPagerEnt.Favourite_Required = true;
        songListPagerEnt.res_color_item_highlight = Color.YELLOW;
        songListPagerEnt.res_color_item_normal = Color.WHITE;
        songListPagerEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        songListPagerEnt.res_id_tint_color_selected = getResources().getColor(R.color.color_icon_tint_color_selected);
        songListPagerEnt.res_id_tint_color_default = getResources().getColor(R.color.color_icon_tint_color_default);
        songListPagerEnt.res_drawable_favourite_normal = R.drawable.fav_sel;
        songListPagerEnt.res_drawable_favourite_selected = R.drawable.fav;
        songListPagerEnt.res_drawable_list_play = R.drawable.play;
        songListPagerEnt.single_list_size = 50;
        songListPagerEnt.res_color_tab_background = R.color.tab_back_color;
        SongListPagerFragment.initFragment(songListPagerEnt);

    }

    /**
     * Entity for the shared base screen: toolbar, bottom player controls and their icons, share
     * intent texts, toolbar search, the ongoing notification, the more-apps views and the repeat
     * icons. res_home points to HomeAct.
     */
    public void configureBase(Context context) {

        BaseEnt baseEnt = new BaseEnt();

        baseEnt.res_layout_base_screen = R.layout.base_screen;
        baseEnt.strBaseTitle = context.getString(R.string.app_name);
        baseEnt.res_drawable_base_logo = R.drawable.top_logo;
        baseEnt.res_id_toolbar = R.id.xtoolbar;
        baseEnt.res_drawable_menu_icon = R.drawable.menu;
        baseEnt.res_id_frmlayMainLayout = R.id.xlinlayMain;
        baseEnt.res_id_adview = R.id.ll_ads_container;
        baseEnt.res_id_txtvwSongTitle = R.id.xtxtvwBaseTitle;
        baseEnt.res_id_imgvwPlayPause = R.id.ximgvwPlayPause;
        baseEnt.action_bar_color = context.getResources().getColor(R.color.top_color);
        baseEnt.res_id_seekbar = R.id.xskBar;
        baseEnt.res_id_txtvwCurrTime = R.id.xtxtvwCurrTime;
        baseEnt.res_id_txtvwTotalTime = R.id.xtxtvwTotalTime;
        baseEnt.res_drawable_playIcon = R.drawable.playbottombar;
        baseEnt.res_drawable_pauseIcon = R.drawable.pause;
        baseEnt.res_id_imgvwDownload = R.id.ximgvwDownload;
        baseEnt.res_id_imgvwNext = R.id.ximgvwNext;
        baseEnt.res_id_imgvwPrev = R.id.ximgvwPrev;
        baseEnt.Share_Required = true;
        baseEnt.res_id_imgvwShare = R.id.ximgvwShare;
        baseEnt.Admob_Banner_Required = true;
        baseEnt.res_id_adview = R.id.ll_ads_container;
        baseEnt.Song_Notification_Required = true;
        baseEnt.res_id_txtvwHeaderTitle = R.id.xtxtvwHeaderTitle;
        baseEnt.EXTRA_SUBJECT = context.getResources().getString(R.string.app_name);
        // Built from the app name, client name and short-link resources. For example, app_name "X"
        // and client_name "Y" give "Check out this cool app 'X' by Y on Google Play Store "
        // followed by the link.
        baseEnt.EXTRA_TEXT = "Check out this cool app '" + context.getResources().getString(R.string.app_name) + "' by " + context.getString(R.string.client_name) + " on Google Play Store " + context.getString(R.string.bitlyurl);
        baseEnt.EXTRA_TITLE = context.getResources().getString(R.string.app_name);
        baseEnt.SHARE_TYPE = "text/plain";
        baseEnt.CHOOSER_TITLE = "Share via...";
        baseEnt.searchRequired = true;
        baseEnt.res_toolbar_search = R.id.searchViewToolbar;
        baseEnt.notificationEnt = new NotificationEnt();
        baseEnt.notificationEnt.Small_Icon_Res_ID = R.drawable.music_note;
        baseEnt.notificationEnt.res_drawable_large_icon = R.mipmap.ic_launcher;
        baseEnt.notificationEnt.Content_Text = "App is running!";
        baseEnt.notificationEnt.Content_Title = context.getString(R.string.app_name);
        baseEnt.notificationEnt.Content_Ticker = context.getString(R.string.app_name) + " App is running!";
        // Stored in "package/fully.qualified.Class" form. packageName must already be set, which
        // onCreate does before calling configureBase.
        baseEnt.notificationEnt.HomeActClass = packageName + "/" + SplashAct.class.getName();
        baseEnt.More_Apps_Corousel_Required = false;
        baseEnt.Wallpaper_Popup_Required = true;
        baseEnt.res_id_rclvwMoreApps = R.id.xrclvwMoreApps;
        baseEnt.res_layout_more_apps_item = R.layout.more_apps_item;
        baseEnt.res_id_imgvwMoreAppsIcon = R.id.ximgvwMoreAppsIcon;
        baseEnt.res_id_relativelayoutMoreappsbtn = R.id.xrelayMoreApps;
        baseEnt.Song_Repeat_Required = true;
        baseEnt.res_id_imgvwRepeat = R.id.ximgvwRepeat;
        baseEnt.res_id_imgvwHome = R.id.base_iv_home;
        baseEnt.res_drawable_repeatOff = R.drawable.repeat_off_btn;
        baseEnt.res_drawable_repeatOne = R.drawable.repeat_one_btn;
        baseEnt.res_drawable_repeatAll = R.drawable.repeat;
        baseEnt.Exit_From_Here = true;
        baseEnt.res_home = HomeAct.class;

        BaseAct.initBaseEnt(baseEnt);

    }

    /**
     * Player screen ids and icons, plus a NativeAdvanceEnt. That entity holds the two native ad
     * layouts, app-install and content, and the view ids inside each one.
     */
    public void configurePlayer(Context context) {

        PlayerEnt playerEnt = new PlayerEnt();

        playerEnt.res_layout_player_screen = R.layout.player_screen;
        playerEnt.res_id_tv_song_title = R.id.xtxtvwBaseTitle;
        playerEnt.res_id_iv_close = R.id.ximgvwClose;
        playerEnt.res_id_iv_play_pause = R.id.ximgvwPlayPause;
        playerEnt.res_id_iv_previous = R.id.ximgvwPrev;
        playerEnt.res_id_seekbar = R.id.xskBar;
        playerEnt.res_id_iv_next = R.id.ximgvwNext;
        playerEnt.res_id_iv_download = R.id.ximgvwDownload;
        playerEnt.res_id_tv_current_time = R.id.xtxtvwCurrTime;
        playerEnt.res_id_tv_total_time = R.id.xtxtvwTotalTime;
        playerEnt.res_id_pb_loader = R.id.xprgbrLoader;
        playerEnt.res_drawable_playIcon = R.drawable.playbottombar;
        playerEnt.res_drawable_pauseIcon = R.drawable.pause;
        playerEnt.res_id_iv_repeat = R.id.ximgvwRepeat;
        playerEnt.res_drawable_repeat_All = R.drawable.repeat;
        playerEnt.res_drawable_repeat_off = R.drawable.repeat_off_btn;
        playerEnt.res_drawable_repeat_one = R.drawable.repeat_one_btn;

        playerEnt.nativeAdvanceEnt = new PlayerEnt.NativeAdvanceEnt();
        playerEnt.nativeAdvanceEnt.fl_adplaceholder = R.id.fl_adplaceholder;
        playerEnt.nativeAdvanceEnt.layout_ad_app_install = R.layout.layout_ad_app_install;
        playerEnt.nativeAdvanceEnt.appinstall_headline = R.id.appinstall_headline;
        playerEnt.nativeAdvanceEnt.appinstall_image = R.id.appinstall_image;
        playerEnt.nativeAdvanceEnt.appinstall_body = R.id.appinstall_body;
        playerEnt.nativeAdvanceEnt.appinstall_call_to_action = R.id.appinstall_call_to_action;
        playerEnt.nativeAdvanceEnt.appinstall_app_icon = R.id.appinstall_app_icon;
        playerEnt.nativeAdvanceEnt.appinstall_price = R.id.appinstall_price;
        playerEnt.nativeAdvanceEnt.appinstall_stars = R.id.appinstall_stars;
        playerEnt.nativeAdvanceEnt.appinstall_store = R.id.appinstall_store;
        playerEnt.nativeAdvanceEnt.appinstall_mediaview = R.id.appinstall_media;
        playerEnt.nativeAdvanceEnt.layout_ad_app_content = R.layout.layout_ad_app_content;
        playerEnt.nativeAdvanceEnt.appcontent_headline = R.id.contentad_headline;
        playerEnt.nativeAdvanceEnt.appcontent_image = R.id.contentad_image;
        playerEnt.nativeAdvanceEnt.appcontent_body = R.id.contentad_body;
        playerEnt.nativeAdvanceEnt.appcontent_call_to_action = R.id.contentad_call_to_action;
        playerEnt.nativeAdvanceEnt.contentad_logo = R.id.contentad_logo;
        playerEnt.nativeAdvanceEnt.contentad_advertiser = R.id.contentad_advertiser;

        PlayerAct.initPlayerEnt(playerEnt);
    }


    /**
     * Loads the main content JSON off the UI thread. With useNetwork true, chosen when the user
     * accepts new songs, it fetches from the network; otherwise it reads local storage. It then
     * converts the result and moves on to the privacy check.
     */
    public class ConfigLoader extends AsyncTask<String, Void, Void> {
        boolean useNetwork = true;

        public ConfigLoader(boolean useNetwork) {
            this.useNetwork = useNetwork;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // ProgressDialog.show already displays the dialog. The back key can cancel it but a
            // touch outside cannot, and cancelling it does not stop the task.
            progressDialog = ProgressDialog.show(SplashAct.this, "", "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        protected Void doInBackground(String... params) {
            if (useNetwork) {
                try {
                    // A failed fetch is only printed and leaves settingsData as it was, which is
                    // null in this flow. onPostExecute then skips conversion, and openHome hands
                    // on the initial empty lists.
                    settingsData = contentLoader.fetchContent(jsonUrl, jsonAssetName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadSettingsFromStorage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Conversion runs only when there is a response. The assignments replace the initial
            // empty lists with the response's lists, which buildHomeItems and the convert methods
            // treat as empty when null.
            if (settingsData != null) {
                audioModels = settingsData.getAudio();
                categoryModels = settingsData.getCategories();
                subCategoryModels = settingsData.getSubCategories();
                moreAppModels = settingsData.getMoreApps();
                wallpaperItems = settingsData.getWallpapers();
                videoModels = settingsData.getVideos();
                buildHomeItems();
            }
            // The Handler is created on the UI thread inside onPostExecute, so checkPrivacyPolicy
            // runs there 2000 ms later. This keeps the splash on screen for two more seconds after
            // loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPrivacyPolicy();
                }
            }, 2000);

        }
    }

    /**
     * Looks up the saved quality label in BaseActivity.StreamingQualityOptionsItems, ignoring
     * case, and returns its position, or -1 when nothing matches. For example, with options {"A",
     * "B", "HIGH"}, a saved "high" returns 2. ensureQualityAndLoad treats -1 as "no quality chosen
     * yet".
     */
    private int getStreamingQualityIndex() {

        String savedQuality = PreferenceManager.getDefaultSharedPreferences(context).getString("com.brabelor.musiclib.STREAMING_QUALITY", "");

        int index = 0;
        for (String item : BaseActivity.StreamingQualityOptionsItems) {
            if (item.equalsIgnoreCase(savedQuality)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Picks a content source in this order. A JSON file already in the download helper's default
     * folder is read. Otherwise, if external storage is mounted, the bundled asset is copied there
     * and read back. If not mounted, the asset is copied to internal storage and read from there.
     * When a copy reports failure, the content is fetched from the network instead. Any exception
     * leaves settingsData unchanged.
     */
    private void loadSettingsFromStorage() {
        try {
            String file_name = context.getString(R.string.Json_name_in_assets);
            settingsData = new File(downloadHelper.getStrDefaultFolder() + file_name).exists() ? contentLoader.loadContentFromFile(jsonUrl, jsonAssetName) : Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? contentLoader.copyAssetToExternalStorage(context.getApplicationContext().getString(R.string.Json_name_in_assets)) ? contentLoader.loadContentFromFile(jsonUrl, jsonAssetName) : contentLoader.fetchContent(jsonUrl, jsonAssetName) : contentLoader.copyAssetToInternalStorage(context.getApplicationContext().getString(R.string.Json_name_in_assets)) ? contentLoader.loadContentFromInternal(jsonUrl, jsonAssetName) : contentLoader.fetchContent(jsonUrl, jsonAssetName);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Saves the chosen label with commit and shows a centred confirmation toast. It then calls
     * ensureQualityAndLoad again, which now finds the label and starts VersionCheckTask.
     */
    private void saveStreamingQuality(String value) {
        try {
            SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
            prefs.putString("com.brabelor.musiclib.STREAMING_QUALITY", value);
            prefs.commit();

            Toast toast = Toast.makeText(this, "Default audio quality set successfully", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ensureQualityAndLoad();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Gate before the version check. With no recognised quality saved, the dialog is shown, and
     * this method runs again once the user picks an item. Otherwise VersionCheckTask starts.
     */
    public void ensureQualityAndLoad() {
        int streamingQuality = getStreamingQualityIndex();
        if (streamingQuality == -1) {
            showQualityDialog();
        } else {
            new VersionCheckTask().execute();


        }
    }

    /**
     * Maps dialog positions 0, 1 and 2 onto the option labels at the same index. Any other
     * position returns without saving anything.
     */
    protected void setQualityByIndex(int which) {

        String qualityStr = "";

        switch (which) {

            case 0:
                qualityStr = BaseActivity.StreamingQualityOptionsItems[0];
                break;

            case 1:
                qualityStr = BaseActivity.StreamingQualityOptionsItems[1];
                break;

            case 2:
                qualityStr = BaseActivity.StreamingQualityOptionsItems[2];
                break;

            default:
                return;
        }

        saveStreamingQuality(qualityStr);
    }

    /**
     * Single-choice dialog that the back key and outside touches cannot dismiss, so the user must
     * pick an item. The pre-checked position comes from getStreamingQualityIndex and is -1 here,
     * meaning no item is checked, because the dialog only appears when no label matched. Tapping
     * an item saves it and closes the dialog at once.
     */
    protected void showQualityDialog() {


        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);

        alertDialog.setTitle("Select Default Audio Quality");
        alertDialog.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems, getStreamingQualityIndex(), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                setQualityByIndex(which);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Turns the saved label into a ParserType by comparing it against three fixed strings; a label
     * matching none of them gives null. It indexes the options array with getStreamingQualityIndex
     * directly, so a quality must already be saved. ensureQualityAndLoad makes sure of that before
     * any content is loaded.
     */
    private ParserType getParserType() {
        int iQualityIndex = getStreamingQualityIndex();

        String streamingQuality = BaseActivity.StreamingQualityOptionsItems[iQualityIndex];

        if (streamingQuality.equalsIgnoreCase("2G/EDGE")) {

            return ParserType.LOW;

        } else if (streamingQuality.equalsIgnoreCase("3G/Wi-Fi")) {

            return ParserType.MEDIUM;

        } else if (streamingQuality.equalsIgnoreCase("HIGH")) {

            return ParserType.HIGH;
        }
        return null;
    }

    /**
     * Converts each parsed audio model into an AudioCls with its caller tunes. It then appends the
     * fixed home menu in the order Audio, Settings, Favourites, Share App, About Us, converts
     * more-apps entries into moreAppItems, and publishes homeItems. When audioModels is null none
     * of this happens and BaseActivity.alHomeItems is left untouched. The method always returns
     * true.
     */
    private boolean buildHomeItems() {

        AudioCls audioItem;
        HomeItemCls homeItem;

        if (audioModels != null) {

            for (int i = 0; i < audioModels.size(); i++) {
                audioItem = new AudioCls();

                audioItem.setiId(audioModels.get(i).getId());
                audioItem.setStrTitle(audioModels.get(i).getTitle());
                audioItem.setStrAlbum(audioModels.get(i).getAlbum());
                audioItem.setStrArtist(audioModels.get(i).getArtist());
                audioItem.setStrComposer(audioModels.get(i).getComposer());
                audioItem.setStrSLinkLow(audioModels.get(i).getSLinkLow());
                audioItem.setStrSLinkMid(audioModels.get(i).getSLinkMid());
                audioItem.setStrGere(audioModels.get(i).getGenre());
                audioItem.setStrPage(audioModels.get(i).getPage());
                audioItem.setStrRaga(audioModels.get(i).getRaga());
                audioItem.setStrLanguage(audioModels.get(i).getLanguage());
                audioItem.setStrNew(audioModels.get(i).getNewTag());
                audioItem.setStrTitleMar(audioModels.get(i).getTitleMar());
                audioItem.setStrArtistMar(audioModels.get(i).getArtistMar());
                audioItem.setStrAlbumMar(audioModels.get(i).getAlbumMar());
                audioItem.setStrCategoryMar(audioModels.get(i).getCategoryMar());
                audioItem.setStrCategory(audioModels.get(i).getCategory());


                // The stream link follows the saved quality: only LOW picks the low link, while
                // MEDIUM, HIGH and a null type all use the mid link. getParserType reads
                // preferences again for every song.
                if (getParserType() == ParserType.LOW) {

                    audioItem.setStrSLink(audioModels.get(i).getSLinkLow());
                } else {
                    audioItem.setStrSLink(audioModels.get(i).getSLinkMid());
                }

                Log.d(logTag, "addBaseItemsData: " + i);

                // A new caller-tune list is built for every song but attached only when the model
                // has caller tunes. Songs without them keep whatever list the new AudioCls starts
                // with.
                ArrayList< CallerTuneCls > callerTuneClslist = new ArrayList<>();
                if (audioModels.get(i).getCallerTunes() != null) {
                    for (int j = 0; j < audioModels.get(i).getCallerTunes().size(); j++) {
                        CallerTuneCls callerTuneCls = new CallerTuneCls();
                        callerTuneCls.setiId(audioModels.get(i).getCallerTunes().get(j).getiId());
                        callerTuneCls.setStrNP_Name(audioModels.get(i).getCallerTunes().get(j).getStrNP_Name());
                        callerTuneCls.setStrSmsNo(audioModels.get(i).getCallerTunes().get(j).getStrSmsNo());
                        callerTuneCls.setStrSmsCode(audioModels.get(i).getCallerTunes().get(j).getStrSmsCode());
                        callerTuneCls.setiIsCalling(audioModels.get(i).getCallerTunes().get(j).getiIsCalling());
                        callerTuneClslist.add(callerTuneCls);
                    }

                    audioItem.setAlCallerTuneCls(callerTuneClslist);
                }

                audioItems.add(audioItem);
            }

            // The Audio entry carries the whole converted song list and names SongListAct and
            // SongListPagerFragment as its screens. Settings and Share App carry flags instead of
            // screens.
            homeItem = new HomeItemCls();
            homeItem.setStrTitleText("Audio");
            homeItem.setItemActivity(SongListAct.class);
            homeItem.setItemFragment(SongListPagerFragment.class);
            homeItem.setAlAudio(audioItems);
            homeItems.add(homeItem);


            homeItem = new HomeItemCls();
            homeItem.setStrTitleText("Settings");
            homeItem.setSettingRequired(true);
            homeItems.add(homeItem);

            homeItem = new HomeItemCls();
            homeItem.setStrTitleText("Favourites");
            homeItem.setItemActivity(FavouriteListActivity.class);
            homeItem.setItemFragment(FavouriteListFragment.class);
            homeItems.add(homeItem);


            homeItem = new HomeItemCls();
            homeItem.setStrTitleText("Share App");
            homeItem.setShareAppRequired(true);
            homeItems.add(homeItem);



            homeItem = new HomeItemCls();
            homeItem.setStrTitleText("About Us");
            homeItem.setItemActivity(AboutUsAct.class);
            homeItem.setItemFragment(AboutUsFragment.class);
            homeItems.add(homeItem);

            MoreAppsCls moreAppCls;

            if (moreAppModels != null) {

                for (int i = 0; i < moreAppModels.size(); i++) {

                    moreAppCls = new MoreAppsCls();

                    moreAppCls.setStrAppName(moreAppModels.get(i).getAppName());
                    moreAppCls.setStrAppLink(moreAppModels.get(i).getAppLink());
                    moreAppCls.setStrTLink(moreAppModels.get(i).getThumbLink());

                    moreAppItems.add(moreAppCls);
                }
            }

            // Published as a static so library activities can read the menu. It is the same list
            // object that openHome later passes to dataStore.
            BaseActivity.alHomeItems = homeItems;

        }
        return true;
    }

    /**
     * Copies the id, wallpaper and thumbnail links, category and new tag into library
     * WallpapersCls objects. A null input gives an empty list, never null.
     */
    private ArrayList<WallpapersCls> convertWallpapers(ArrayList<WallpaperItem> alWallpaperModels) {
        ArrayList<WallpapersCls> alWallpapers = new ArrayList<>();

        if (alWallpaperModels != null) {
            for (int j = 0; j < alWallpaperModels.size(); j++) {
                WallpapersCls wallpaper = new WallpapersCls();
                wallpaper.setiId(alWallpaperModels.get(j).getId());
                wallpaper.setStrWLink(alWallpaperModels.get(j).getWallpaperLink());
                wallpaper.setStrTLink(alWallpaperModels.get(j).getThumbLink());
                wallpaper.setStrCategory(alWallpaperModels.get(j).getCategory());
                wallpaper.setStrNew(alWallpaperModels.get(j).getNewTag());

                alWallpapers.add(wallpaper);
            }
        }

        return alWallpapers;
    }

    /**
     * Copies each field into a VideoCls, including the Marathi title, artist, album, category and
     * thumbnail link. A null input gives an empty list.
     */
    private ArrayList<VideoCls> convertVideos(ArrayList<VideoModelClass> alVideoModels) {
        ArrayList<VideoCls> alVideos = new ArrayList<>();

        if (alVideoModels != null) {
            for (int j = 0; j < alVideoModels.size(); j++) {
                VideoCls video = new VideoCls();
                video.setiId(alVideoModels.get(j).getId());
                video.setStrTitle(alVideoModels.get(j).getTitle());
                video.setStrAlbum(alVideoModels.get(j).getAlbum());
                video.setStrArtist(alVideoModels.get(j).getArtist());
                video.setStrTlink(alVideoModels.get(j).getThumbLink());
                video.setStrVLink(alVideoModels.get(j).getVideoLink());
                video.setStrDura(alVideoModels.get(j).getDuration());
                video.setStrLanguage(alVideoModels.get(j).getLanguage());
                video.setStrNew(alVideoModels.get(j).getNewTag());
                video.setStrTitleMar(alVideoModels.get(j).getTitleMar());
                video.setStrArtistMar(alVideoModels.get(j).getArtistMar());
                video.setStrAlbumMar(alVideoModels.get(j).getAlbumMar());
                video.setStrCategory(alVideoModels.get(j).getCategory());
                video.setStrCategoryMar(alVideoModels.get(j).getCategoryMar());
                video.setStrTlinkMar(alVideoModels.get(j).getThumbLinkMar());

                alVideos.add(video);
            }
        }

        return alVideos;
    }

    /**
     * Created in onCreate. loadSettingsFromStorage uses its default storage folder, and the
     * registration thread uses it to read the server's response.
     */
    private DownloadHelper downloadHelper;

    /**
     * Checks the remote version file and downloads fresh content when the remote version is higher
     * than the stored one. It then applies the ad settings from the version response and decides
     * which dialog or loader comes next.
     */
    public class VersionCheckTask extends AsyncTask<String, Void, Void> {

        /**
         * Becomes true only after new content has been downloaded and saved and the stored VERSION
         * has been updated.
         */
        boolean isNewSongs = false;
        VersionCls versionCls;
        /**
         * Shadows the activity's field of the same name, so the version response stays separate
         * from the content response that ConfigLoader loads.
         */
        ContentResponse settingsData;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = ProgressDialog.show(SplashAct.this, "", "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The shared loader is created here, before doInBackground uses it and before any
            // ConfigLoader can run.
            contentLoader = new ContentLoader(context, "Version");

        }

        protected Void doInBackground(String... params) {
            try {

                // Offline, nothing is fetched and versionCls and settingsData stay null.
                // applyAdConfig then only logs, and checkAppVersion goes straight to
                // ConfigLoader(false) for local content.
                if (utilities.isOnline(context)) {
                    settingsData = contentLoader.fetchAndSaveVersion(versionUrl, "Version");
                    versionCls = new VersionCls();
                    versionCls.setAndroidVersionCls(settingsData.getAndroidVersion());
                    final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // Versions are compared as floats, with 1.0 as the stored default. For
                    // example, stored 1.0 and remote 1.2 trigger a content download. VERSION
                    // becomes 1.2 only if the download reports success, so a failed download is
                    // tried again on the next launch. Only the first entry of getVersions is used,
                    // and an empty list throws into the catch below.
                    final float localVersion = mPrefs.getFloat("VERSION", 1.0f);
                    final float versionNew = settingsData.getVersions().get(0).version;
                    if (versionNew > localVersion) {
                        boolean saved = contentLoader.downloadAndSaveJson();
                        if (saved) {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            editor.putFloat("VERSION", versionNew);
                            editor.commit();
                            isNewSongs = true;

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * The ad config is applied and the progress dialog dismissed before checkAppVersion can
         * show its dialogs. Each step has its own try, so an exception in the ad settings does not
         * stop the flow.
         */
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            try {

                applyAdConfig(settingsData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                checkAppVersion(versionCls, isNewSongs);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * The update dialog appears only when the remote current and threshold values are both
     * non-zero and the threshold is above 3. For example, threshold 4 shows the update prompt and
     * skips the new-songs step entirely. A threshold of 3 or 0, or a missing version object, leads
     * to showNewSongsDialog.
     */
    void checkAppVersion(VersionCls versionCls, boolean isNew) {
        boolean bUpdate = true;
        if (versionCls != null) {
            if (versionCls.getAndroidVersionCls() != null) {
                if (versionCls.getAndroidVersionCls().getiCurrent() != 0 && versionCls.getAndroidVersionCls().getiThreshold() != 0) {
                    if (versionCls.getAndroidVersionCls().getiThreshold() > 3) {
                        bUpdate = false;
                        showUpdateDialog(versionCls.getAndroidVersionCls().getStrCurrentName(), isNew);
                    }
                }
            }
        }
        if (bUpdate) {
            showNewSongsDialog(isNew);
        }
    }

    /**
     * Blocking update prompt with only an update button, which opens the store page and finishes
     * the activity. The key listener finishes on back and returns true for every key, so no key
     * event reaches the dialog's default handling.
     */
    public void showUpdateDialog(String strLatestVersion, boolean isNew) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(getString(R.string.app_update_title));
        builder.setMessage(getString(R.string.app_update_message, strLatestVersion));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.update_now),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(SplashAct.this);
                        finish();
                    }
                });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SplashAct.this.finish();
                }
                return true;
            }
        });
        builder.show();
    }

    /**
     * When new content was downloaded, the user chooses between reloading from the network (Yes)
     * and using the local copy (No). Without new content, the local copy is loaded straight away.
     * The dialog is not cancelable, so one of the two buttons has to be used.
     */
    private void showNewSongsDialog(boolean newSong) {

        try {
            if (newSong) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("New Song List");
                builder.setMessage("New Songs Available!! Would you like to view the New Songs?");

                builder.setPositiveButton("Yes. View", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        try {
                            new ConfigLoader(true).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                builder.setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ConfigLoader(false).execute();
                    }
                });
                builder.show();
            } else {
                new ConfigLoader(false).execute();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the ad section of the version response. Each block acts only when its enabled string
     * equals "true", ignoring case: it saves the ids in preferences and turns on AppConstants
     * flags. The app id is taken from the response whenever that block is present, otherwise from
     * the admob_ad_unit_id resource. A privacy URL, if given, is stored for checkPrivacyPolicy.
     * With a null response nothing changes, but the saved ids are still logged.
     */
    public void applyAdConfig(ContentResponse settingsData) {
        if (settingsData != null) {


            AdConfig adConfigbanner = settingsData.getAdMobBanner();

            if (adConfigbanner != null) {

                if (adConfigbanner.getEnabled().equalsIgnoreCase("true")) {
                    try {
                        // The banner id is trimmed before it is saved; the other ids are saved as
                        // given.
                        utilities.saveInPreferences("ADMOB_BANNER_ID", adConfigbanner.getAdId().trim());
                        AppConstants.bAdMobBannerActive = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            AdConfig adConfiginterstitials = settingsData.getAdMobInterstitialsTime();

            if (adConfiginterstitials != null) {

                if (adConfiginterstitials.getEnabled().equalsIgnoreCase("true")) {
                    try {
                        utilities.saveInPreferences("ADMOB_INTERSTITIALS_ID", adConfiginterstitials.getAdId());
                        if (adConfiginterstitials.getEnabled().equalsIgnoreCase("true")) {
                            AppConstants.bAdMobInterstitialsActive = true;
                            AppConstants.bShowAdMobInterstitials = true;
                            if (adConfiginterstitials.getTimeLimit() != 0) {
                                // A zero time limit keeps the current value, which starts at 60
                                // from configureAppConstants.
                                AppConstants.iAdsAfterTimeLimit = adConfiginterstitials.getTimeLimit();
                            }
                            utilities.saveInPreferences("ADMOB_INTERSTITIALS_ID", adConfiginterstitials.getAdId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            AdConfig adConfignative = settingsData.getAdMobNativeLarge();
            if (adConfignative != null) {

                if (adConfignative.getEnabled().equalsIgnoreCase("true")) {
                    try {
                        utilities.saveInPreferences("ADMOB_NATIVE_ID", adConfignative.getAdId());
                        if (adConfignative.getEnabled().equalsIgnoreCase("true")) {
                            // An enabled native block also switches on the interstitial flags in
                            // AppConstants.
                            AppConstants.bAdMobInterstitialsActive = true;
                            AppConstants.bShowAdMobInterstitials = true;
                            utilities.saveInPreferences("ADMOB_NATIVE_ID", adConfignative.getAdId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            AdConfig adConfigAppId = settingsData.getAdMobAppId();
            if (adConfigAppId != null) {

                if (adConfigAppId.getEnabled().equalsIgnoreCase("true")) {
                    // NATIVE_ADVANCE_REQUIRED receives the enabled string itself, which at this
                    // point is some casing of "true".
                    AppConstants.NATIVE_ADVANCE_REQUIRED = adConfigAppId.getEnabled();

                }
            }

            if (adConfigAppId != null) {
                AppConstants.ADMOB_APP_UNIT_ID = adConfigAppId.getAdId();
                utilities.saveInPreferences(AppConstants.ADMOB_APP_ID, adConfigAppId.getAdId());
            } else {
                AppConstants.ADMOB_APP_UNIT_ID = getString(R.string.admob_ad_unit_id);
            }

            if (settingsData.getPrivacyUrl() != null) {

                PrivacyPolicyDialog.currentUrl = settingsData.getPrivacyUrl();

            }
        }
        // Logged outside the null check, so ids saved by this run or an earlier one are shown even
        // when the response is null.
        MyLog.d("AdMob Banner Id ", utilities.getFromPreferences("ADMOB_BANNER_ID",""));
        MyLog.d("AdMob Inter Id ", utilities.getFromPreferences("ADMOB_INTERSTITIALS_ID",""));
        MyLog.d("AdMob Inter Id ",utilities.getFromPreferences("ADMOB_NATIVE_ID",""));
    }

    private void saveGcmPrefs() {
        try {

            SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
            prefs.putInt(GCMIntentService.APP_ICON_RES_ID, R.drawable.default_ic_launcher);
            prefs.putString(GCMIntentService.APP_NAME, context.getString(R.string.app_name));
            prefs.putString(GCMIntentService.FIRST_CLASS, packageName + ".SplashAct");
            prefs.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the telephony device id. It keeps the default "1234" when no telephony service is
     * returned or the call throws SecurityException, as it can when phone-state permission was not
     * granted.
     */
    public String getUniqueDeviceId() {
        String strDeviceId = "1234";
        try {
            final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                strDeviceId = tm.getDeviceId();
            }
            Log.e(logTag, "unique device id = " + strDeviceId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return strDeviceId;
    }

    /**
     * Registers this install with the push registry. It obtains the GCM token, gathers device, app
     * and account details, builds a GET URL and sends it on a background thread. It returns early,
     * sending nothing, when the GCM checks throw or no token is available yet.
     */
    public void registerDevice(Context context) {
        try {
            String strScreenWidth, strScreenHeight, strTokenCode, strDeviceMnfc, strDeviceVersion, strModel, strAppVersion, strAppVersionName,
                    strLastUsedWithin, strUniqueDeviceID, strUserName, strUserEmail, strcity, strURL;
            final Utilities localPrefs = new Utilities(context);

            try {

                // checkDevice and checkManifest throw when the device or manifest cannot use GCM,
                // and the outer catch turns that into an early return.
                GCMRegistrar.checkDevice(context);
                GCMRegistrar.checkManifest(context);
                registrationToken = GCMRegistrar.getRegistrationId(context);


                // With no stored id, registration is requested with the sender id and the id is
                // read again below. register only starts the process, so right after a first
                // request the id can still be empty.
                if (registrationToken.equals("")) {
                    {
                        try {
                            GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                try {
                    registrationToken = GCMRegistrar.getRegistrationId(context);
                    Log.d(logTag, "strToken=" + registrationToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null or empty token ends the method here, so device data is gathered and sent
                // only once a token exists.
                if (registrationToken != null) {
                    if (!registrationToken.equals("")) {
                        strTokenCode = registrationToken;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            // get unique device id
            strUniqueDeviceID = getUniqueDeviceId();

            // get screen width and screen height
            final int iScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
            final int iScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

            strScreenWidth = iScreenWidth + "";
            strScreenHeight = iScreenHeight + "";

            // get device manufacturer
            strDeviceMnfc = Build.MANUFACTURER;

            // get device version
            strDeviceVersion = Build.VERSION.RELEASE;

            // get device model name
            strModel = Build.MODEL;

            // Current time in UTC with milliseconds and zone dropped. The last eight characters
            // (three millisecond digits and "+0000") are cut and "000Z" is appended, so a value
            // ending ":45.678+0000" becomes ":45.000Z".
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String format = dateFormat.format(new Date());
            final String subStr = format.substring(0, format.length() - 8);
            strLastUsedWithin = subStr + "000Z";
            // The version name and code fall back to empty strings if the package lookup fails.
            try {
                {
                    // get application version name and code
                    PackageInfo pinfo = null;
                    pinfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                    strAppVersionName = pinfo.versionName;
                    strAppVersion = String.valueOf(pinfo.versionCode);
                }
            } catch (Exception ex) {
                strAppVersion = "";
                strAppVersionName = "";
                ex.printStackTrace();
            }

            // get device user email
            strUserEmail = null;
            try {

                // Scans every account and keeps the name of the last one that matches the email
                // pattern. With no match, strUserEmail stays null.
                final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                final Account[] accounts = AccountManager.get(context).getAccounts();
                for (Account account : accounts) {

                    if (emailPattern.matcher(account.name).matches()) {
                        strUserEmail = account.name;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            strUserName = null;
            strcity = null;

            localPrefs.saveInPreferences("USER_TOKEN", registrationToken);

            // set the required url for making request
            strURL = "http://push-registry.example:82/api/Wine/SetTokenUserData?" + "Platform=Android&" + "ProductCode=" + Uri.encode(getString(R.string.application_product_code)) + "&" + "tokenCode=" + Uri.encode(strTokenCode) + "&" + "bIsDevelopment=false&" + "DeviseDetails=" + Uri.encode(strDeviceVersion) + "&" + "DeviceId=" + Uri.encode(strUniqueDeviceID) + "&" + "OSVersion=" + Uri.encode(strDeviceVersion) + "&" + "UserName=" + Uri.encode(strUserName) + "&" + "email=" + Uri.encode(strUserEmail) + "&" + "city=" + Uri.encode(strcity) + "&" + "LastUsedwithin=" + Uri.encode(strLastUsedWithin) + "&" + "Model=" + Uri.encode(strModel) + "&" + "AppVersionCode=" + Uri.encode(strAppVersionName) + "&" + "Manufacturer=" + Uri.encode(strDeviceMnfc) + "&" + "Brand=" + Uri.encode(strDeviceMnfc) + "&" + "AppVersion=" + Uri.encode(strAppVersion) + "&" + "ScreenWidth=" + Uri.encode(strScreenWidth) + "&" + "ScreenHeight=" + Uri.encode(strScreenHeight) + "&" + "Tags=" + Uri.encode(getString(R.string.wine_tags_all));
            // Any spaces left in the assembled URL are percent-encoded before the request is made.
            strURL = strURL.replaceAll(" ", "%20");
            localPrefs.saveInPreferences("USER_TOKEN", registrationToken);
            final String finalUrl = strURL;
            // The request runs on a plain thread because Android forbids network access on the UI
            // thread. Only a response containing "success" records TOKEN_REGISTRATION_TIME, which
            // initGcmAndContinue uses to decide when to register again.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String response = null;

                    try {

                        URL url = new URL(finalUrl);
                        URLConnection urlConnection = url.openConnection();
                        // Sets the process-wide property that turns off HTTP keep-alive for
                        // connections.
                        System.setProperty("http.keepAlive", "false");
                        urlConnection.connect();
                        InputStream inputStream = urlConnection.getInputStream();
                        response = downloadHelper.convertStreamToString(inputStream);
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }

                    if (response != null && response.contains("success")) {

                        // remember when the token was registered
                        localPrefs.saveInPreferences(AppConstants.TOKEN_REGISTRATION_TIME, System.currentTimeMillis());

                    }

                    SplashAct.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the privacy dialog only when online, not yet accepted, and the remote config supplied
     * a privacy URL. In every other case it goes straight to openHome. The dialog reports
     * acceptance through onPrivacyAccepted.
     */
    private void checkPrivacyPolicy() {

        if (utilities.isOnline()) {
            boolean privacyAllowed = utilities.getFromPreferences("PRIVACY_POLICY", false);

            if (!privacyAllowed && !PrivacyPolicyDialog.currentUrl.equalsIgnoreCase("")) {
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this,this, this);
                privacyPolicyDialog.showPrivacyDialog(PrivacyPolicyDialog.currentUrl);
            } else {
                openHome();
            }
        } else {
            openHome();
        }
    }

    @Override
    public void onPrivacyAccepted() {
        // The flag is saved before openHome, so later launches skip the privacy dialog.
        utilities.saveInPreferences("PRIVACY_POLICY", true);
        openHome();
        AnalyticsHelper.getInstance(this).TrackEvent("Privacy Policy", "Privacy Policy Permissions Accept", "Privacy Policy Accept", null);
    }

    /**
     * Hands the lists to AppDataStore, converting videos and wallpapers on the way, then starts
     * HomeAct and finishes so that back does not return to the splash. A SONGURL extra is passed
     * on as it is. NOTIFICATION_CLICK is forwarded only when it is true.
     */
    private void openHome() {

        dataStore.setHomeItems(homeItems);
        dataStore.setAudioItems(audioItems);
        dataStore.setCategories(categoryModels);
        dataStore.setVideos(convertVideos(videoModels));
        dataStore.setWallpapers(convertWallpapers(wallpaperItems));
        dataStore.setSubCategories(subCategoryModels);
        final Intent intent = new Intent(SplashAct.this, HomeAct.class);


        if (getIntent().hasExtra("SONGURL")) {
            intent.putExtra("SONGURL", getIntent().getExtras().getString("SONGURL"));

        }

        if (getIntent().hasExtra("NOTIFICATION_CLICK")) {
            if (getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
                intent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));


            }
        }

        startActivity(intent);
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 101 resumes startup whatever the user granted. getUniqueDeviceId copes with a
        // missing phone-state grant by catching SecurityException.
        switch (requestCode) {
            case 101:
                initGcmAndContinue();
                break;
        }

    }

    /**
     * Registers for push only when online, then continues to the quality check in every case. A
     * second registerDevice call follows when more than 24 h (24*60*60*1000 = 86,400,000 ms) have
     * passed since the last recorded registration. With no stored time, the default 0 makes the
     * interval the whole epoch time, so it runs. The first call's thread writes the time
     * asynchronously, so this read may not see it yet.
     */
    private void initGcmAndContinue() {
        boolean isOnline = utilities.isOnline();

        if (isOnline) {


            try {
                registerDevice(this);

                final long interval = System.currentTimeMillis() - utilities.getFromPreferences(AppConstants.TOKEN_REGISTRATION_TIME, 0L);

                if (interval > (24 * 60 * 60 * 1000)) {
                    registerDevice(this);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        ensureQualityAndLoad();
    }

    /**
     * Opens this app's store page in the Google Play app when a handler from that package resolves
     * the market URI, targeting its activity directly. NEW_TASK is set because the context passed
     * in need not be an activity. If no such handler is found, the web store page is opened with
     * whatever handles it.
     */
    public static void openPlayStore(Context context) {
        String market_uri = "market://details?id=" + context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market_uri));

        boolean marketFound = false;

        // find all applications able to handle the market intent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // Google Play not found: open the store page in a browser
        if (!marketFound) {
            String web_url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_url));
            context.startActivity(webIntent);
        }
    }

    /**
     * Computes a SHA digest of each signing certificate, Base64-encodes it, logs it and stores it
     * in keyHash, so the last signature processed wins. Lookup and algorithm failures are only
     * printed and leave keyHash unchanged.
     */
    private void printKeyHash() {
        // Logs the key hash of the app's signing certificate
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, whose output ends with a line break.
                keyHash = new String(Base64.encode(md.digest(), 0));
                System.out.println(keyHash);
                MyLog.d("SplashAct", "keyhash = " + keyHash);

                md.update(getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
                byte[] bytes = md.digest();
                StringBuilder hexString = new StringBuilder();
                for (byte aByte : bytes) {
                    String hex = Integer.toHexString(0xFF & aByte);
                    hexString.append(hex);
                }
                String fingerPrint = hexString.toString().toUpperCase();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last certificate hash computed by printKeyHash; null until onCreate has run it.
     */
    public static String keyHash;

    /**
     * Stream-quality levels returned by getParserType. buildHomeItems only tells LOW apart from
     * the rest.
     */
    public enum ParserType {LOW, MEDIUM, HIGH}
}
