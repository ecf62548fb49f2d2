/*
 * Plain holder of public, mutable settings with no methods or validation: boolean switches start
 * false, most int fields start at 0, and the strings and the Typeface start null until assigned.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Color;
import android.graphics.Typeface;

public class SongListEnt {
	public int res_layout_song_screen; 
	public String headerText;
	
	public boolean Item_Download_Required = false;
	public boolean Item_Play_Pause_Required = false;
	public boolean Show_Play_After_Download = false;
	public boolean Item_Caller_Tune_Required = false;
	public boolean Item_Ringtone_Required = false;
	
	public int res_layout_song_list_item;
	public int res_id_rclvwSongs;
	
	public int res_drawable_list_play;
	public int res_drawable_list_pause;
	
	public int res_id_txtvwSongTitle;
	public int res_id_txtvwSongArtist;
	
	public int res_id_imgvwSongPause;
	public int res_id_imgvwSongDownload;
	public int res_id_progBarDownload;
	public int res_id_txtvwDownloadPercent;
	public int res_id_imgvwDownloadCancel;
	
	public int res_id_imgvwSongPlayPause;
	public int res_id_imgvw_callertune;
	public int res_id_imgvwRingtone;
	public int res_id_imgvwSongShare;
	public int res_id_imgvwSongFavourite;
	public int res_id_new;
	
	/**
	 * Packed ARGB color set through Color.WHITE, so the normal state is opaque white by default,
	 * while res_color_item_highlight has no initializer and starts at 0.
	 */
	public int res_color_item_normal = Color.WHITE;
	public int res_color_item_highlight;
	
	public boolean Exit_From_Here = false;
	
	public int res_drawable_favourite_normal;
	public int res_drawable_favourite_selected;
	
	public boolean Item_Favourite_Required = false;
	public boolean Item_Share_Required = false;
	
	public boolean Typeface_Required = false;
	public Typeface typeface;
	public boolean showAdOnSongListItemClicked=false;
	public boolean showAdOnActivityLaunch=false;
	/**
	 * inMobiAdRequired and adMobAdRequired are independent booleans, so both can be true at once,
	 * and the related banner id and app-id fields are not cleared or checked when either switch is
	 * off.
	 */
	public boolean inMobiAdRequired=false;
	public int res_id_inmobi_banner;

	public int res_id_tint_color_default;
	public String inmobi_appid;

	public int res_id_tint_color_selected;
	public boolean bShowAlbumName = false;
	public boolean adMobAdRequired=false;
	public int  res_id_admob_banner;
	public boolean bShowArtistName = false;

}
