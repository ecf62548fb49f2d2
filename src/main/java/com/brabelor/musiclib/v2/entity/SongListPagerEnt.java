/*
 * Plain holder of public, mutable settings with no methods or validation: boolean switches start
 * false, int fields start at 0 apart from single_list_size, and typeface and headerText start null
 * until assigned. Fields for a second set of views with a hindi suffix sit beside their unsuffixed
 * counterparts as separate values, so each one must be assigned on its own.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Typeface;

public class SongListPagerEnt {
	public Typeface typeface;
	public int res_layout_songs_list_pager_screen;
	public int res_layout_songs_list_pager_screenhindi;
	public int res_rl_pager_indicator;
	/**
	 * This is a separate field from res_rl_pager_indicator_hindi below, despite the similar name,
	 * so assigning one leaves the other at 0.
	 */
	public int res_rl_pager_indicatorHindi;
	public int res_rl_pager_indicator_hindi;
	
	public int res_layout_songs_pager_item;

	public int res_id_vwpgrSongs;
	
	public int res_id_vwpgrSongshindi;
	public String headerText;
	public int res_drawable_searchIcon;
	public int res_id_imgvwSearchIcon;
	/**
	 * Independent of typeface: setting this flag to true does not supply a Typeface, which stays
	 * null until it is assigned.
	 */
	public boolean Typeface_Required = false;
	
	public boolean bShowAlbumName = false;
	
	public int res_layout_songs_pager_list_item;
	
	/**
	 * Starts false, and nothing in this class applies it; the class only stores it.
	 */
	public boolean setAllCaps = false;
	
	public int res_id_new;
	
	public int res_id_rclvwSongs;
	public int res_id_imgvwSongDownload;
	public int res_id_progBarDownload;
	public int res_id_txtvwDownloadPercent;
	public int res_id_imgvwDownloadCancel;
	public int res_id_txtvwSongTitle;	
	public int res_id_imgvwSongPlayPause;
	public int res_id_txtvwSongArtist;
	public int res_id_imgvwSongRingtone;
	
	public int res_drawable_list_play;
	public int res_drawable_list_pause;
	
	public int res_id_hindi;
	public int res_id_marathi;
	
	public int res_id_rl_rounded_white;
	public int res_id_rl_rounded_transparant;
	public int res_id_rl_rounded_white_right;
	
	public int res_layout_tab;
	public int res_id_imgvw_callertune;
	
	public int res_id_txtvwPageIndicator;
	
	public int res_color_tab_background;
	public int res_color_item_normal;
	public int res_color_item_highlight;
	
	public int res_id_txtvwPageIndicatorhindi;
	
	public int res_id_imgvwLeftArrow;
	public int res_id_imgvwRightArrow;
	
	public int res_id_imgvwLeftArrowhindi;
	public int res_id_imgvwRightArrowhindi;
	
	public int res_id_rclvwSongshindi;
	public int res_id_rl_hindi;
	public int res_id_rl_marathi;
	public boolean Exit_From_Here = false;
	
	/**
	 * The only numeric field here with a non-zero default, so it reads 10 until a caller assigns
	 * another value.
	 */
	public int single_list_size = 10;
	
	public boolean Favourite_Required = false;
	public int res_drawable_favourite_selected;
	public int res_drawable_favourite_normal;
	public int res_id_imgvwSongFavourite;
	
	public boolean Item_Play_Pause_Required = false;
	
	public int res_id_tint_color_default;
	public int res_id_tint_color_selected;
	
	public boolean showAdOnSongListItemClicked=false;
	
	public boolean Item_Ringtone_Required = false;
	public boolean Item_Caller_Tune_Required = false;
	public boolean Search_Required = false;
	public int res_id_imgvwSongShare;
	public boolean Item_Share_Required = false;
}
