/*
 * Plain holder of public, mutable settings with no methods: strings, boolean switches that default
 * to false, int fields, a Class reference and a NotificationEnt reference. Callers fill them by
 * direct assignment, and nothing checks how the fields relate to each other.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Color;

public class BaseEnt {
	
	public String strBaseTitle;
	public String SHARE_TYPE;
	public String EXTRA_TEXT;
	public String EXTRA_TITLE;
	public String EXTRA_SUBJECT;
	public String BITLY_LINK;
	public String CHOOSER_TITLE;

	public boolean Share_Required = false;
	/**
	 * Starts at -1 instead of the 0 that the other int fields here get by default, so it reads -1
	 * until assigned.
	 */
	public int res_drawable_menu_icon = -1;
	/**
	 * Packed ARGB color value, defaulting to opaque black through Color.BLACK.
	 */
	public int action_bar_color = Color.BLACK;
	public boolean Admob_Banner_Required = false;
	public int res_id_adview;
	/**
	 * Null until assigned, and nothing here links it to Song_Notification_Required.
	 */
	public NotificationEnt notificationEnt;
	public boolean Song_Notification_Required = false;
	public boolean showAdOnNextBtnClicked=false;
	public boolean showAdOnPrevBtnClicked=false;
	public boolean Exit_From_Here = false;
	/**
	 * Has no initializer, but as an instance boolean it still starts false like its neighbours.
	 */
	public boolean Song_Repeat_Required;
	public boolean ChildDirectedTreatment_Required = false;
	public boolean ChildDirectedTreatment_Flag = false;
	public boolean IN_APP_PURCHASE_REQUIRED = false;
	public String IN_APP_PURCHASE_BASE_64_KEY;
	public String IN_APP_PURCHASE_PRODUCT_ID;
	public boolean More_Apps_Corousel_Required = false;
	public int res_id_rclvwMoreApps;
	public int res_layout_more_apps_item;
	public int res_id_imgvwMoreAppsIcon;
	/**
	 * Holds a Class object rather than an int, and is null until assigned.
	 */
	public Class<?> res_home;
	public int res_layout_base_screen;
	public int res_id_frmlayMainLayout;
	public int res_id_txtvwTotalTime;
	public int res_id_seekbar;
	public int res_id_txtvwCurrTime;
	public int res_id_imgvwPlayPause;
	public int res_id_imgvwPrev;
	public int res_id_imgvwNext;
	public int res_id_txtvwSongTitle;
	public int res_id_txtvwHeaderTitle;
	public int res_id_toolbar;
	public int res_toolbar_search;
	public boolean searchRequired = false;
	public boolean Wallpaper_Popup_Required = false;
	public int res_id_relativelayoutMoreappsbtn;
	
	public int res_id_imgvwIABAdsFree;
	public int res_id_imgvwHome;
	public int res_id_imgvwDownload;
	public int res_id_imgvwShare;
	
	public int res_id_imgvwRepeat;
	public int res_drawable_repeatAll;
	public int res_drawable_repeatOff;
	public int res_drawable_repeatOne;

	public int res_drawable_playIcon;
	public int res_drawable_pauseIcon;
	public int res_drawable_base_logo;
}
