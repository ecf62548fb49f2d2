/*
 * Holds app-wide static settings and fixed keys: ad unit ids and on/off flags, limit and timing
 * counts, preference key names, result codes and the message texts shown to users. Only some
 * fields are final, so most values here can be overwritten at runtime by whatever loads the
 * configuration. The dialog and toast helpers in Utilities read DialogTitle and
 * NetworkNotAvailable from here.
 */
package com.brabelor.musiclib.utilities;

/**
 * Every member is static, so callers read and write them through the class name without an
 * instance.
 */
public class AppConstants {
	
	public static String ApplicationProductCode = "";
	
	/**
	 * These four ids start as null until code assigns them.
	 */
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
	public static String ADMOB_NATIVE_AD_UNIT_ID;
	public static String ADMOB_APP_UNIT_ID;
	public static String ADMOB_BANNER_AD_UNIT_ID;
	
	public static int Error_Code = 0;
	
	public static String HELPER_SCREEN = "HELPER_SCREEN";
	
	public static boolean bShowAdmobBanner = false;
	public static boolean bShowAdMobInterstitials = false;
	
	public static String App_Playstore_Link_twitter = "";
	
	/**
	 * Both counts start at 60; being non-final, they can be replaced at runtime.
	 */
	public static int iAdsAfterClickCount = 60;
	public static int iAdsAfterTimeLimit = 60;
	
	public static int iFavSongsLimit = 50;
	public static boolean isLanguageSelectionRequired = true;
	
	/**
	 * Null means no id has been assigned yet.
	 */
	public static String strBannerAdMobId = null;
	public static String strBannerFBId = null;
	
	/* Admob Id Key */
	public static  String ADMOB_APP_ID = "ADMOB_APP_ID";
	/**
	 * These finals hold their own names as values, which suits their use as lookup keys;
	 * ADMOB_APP_ID above follows the same pattern but is not final.
	 */
	public static final String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
	public static final String ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID";
	public static final String ADMOB_INTERSTITIALS_ID = "ADMOB_INTERSTITIALS_ID";
	
	/* FACEBOOK Id Key */
	public static final String FB_BANNER_ID = "FB_BANNER_ID";
	public static final String FB_INTERSTITIALS_ID = "FB_INTERSTITIALS_ID";
	
	public static String strInterstitialsAdFBId = null;
	public static String strInterstitialsAdMobId = null;
	
	
	public static final String ADS_COUNT_INTERSTITIAL = "ADS_COUNT_INTERSTITIAL";
	/**
	 * The stored key string is "USER_REGISTRATION_TIME", not the field name, so any stored value
	 * is found under that string.
	 */
	public static String TOKEN_REGISTRATION_TIME = "USER_REGISTRATION_TIME";
	public static final String RATE_US = "RATE_US";
	public static boolean bAdMobInterstitialsActive=false;
	
	public static boolean bFBInterstitialsActive=false;
	public static boolean bFBBannerActive=false;
	public static boolean bAdMobBannerActive=false;
	
	/**
	 * The six codes are distinct, from 101 to 106, so a receiver can switch on them without
	 * ambiguity.
	 */
	public static final int RESULT_PLAY_PAUSE_CLICKED = 101;
	public static final int RESULT_PREVIOUS_CLICKED = 102;
	public static final int RESULT_NEXT_CLICKED = 103;
	public static final int RESULT_DOWNLOAD_CLICKED = 104;
	public static final int RESULT_SHOW_INTERSTITIAL = 105;
	public static final int RESULT_REPEAT = 106;
	/**
	 * This flag is a String, not a boolean, so checks must compare it as text.
	 */
	public static String NATIVE_ADVANCE_REQUIRED = "false";
	public static String Facebook_App_ID = "";
	
	public static String Google_Analytics_ID = "";
	public static String Flurry_Key = "";
	public static String Flurry_Key_Tablet = "";
	
	public static String twitter_consumer_key = "";
	public static String twitter_secret_key = "";
	
	public static int WALLPAPER_POPUP_PAGE_SWIPE_TIME =  7;
	public static int WALLPAPER_POPUP_REPEAT_TIME = 60;
	
	public static final String WALLPAPER_POPUP_INDEX = "WALLPAPER_POPUP_INDEX";
	public static final String WALLPAPER_LIST = "WALLPAPER_LIST";
	public static final String WALLPAPER_POPUP_DISABLED = "WALLPAPER_POPUP_DISABLED";
	public static final String WALLPAPER_POPUP_DISABLE_DIALOG = "WALLPAPER_POPUP_DISABLE_DIALOG";
	
	public static String CALLBACK_URL = "";
	/**
	 * Every alert dialog built in Utilities uses this as its title.
	 */
	public static String DialogTitle = "Info";

	public static String ServerErrorMessage = "Server not responding, Please try later.";
	public static String DataNotAvailable = "Data not available, Please try later.";
	public static String FavouritesNotAvailable = "Favourites List is Empty";
	public static String EntityNotAvailable = "Please Exit and re-open the App.";
	/**
	 * showNetworkErrotToast displays this text.
	 */
	public static String NetworkNotAvailable = "Internet connection not available";
	public static String SDCardNotAvailable = "SD Card is not mounted, Please try later.";
	public static String SongsNotAvailable = "Current playlist is empty. Please select song from the list to play.";
	public static String strSeverLink = "http://uat-server.example/";
	public static String textHindi = "स्वामी समर्थ";
	public static String textMarathi = "देवगुरू दत्तात्रेय";
}
