/*
 * Plain holder of public, mutable settings with no methods or validation: boolean switches start
 * false, int fields start at 0, and headerText and typeface start null until a caller assigns
 * them.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Typeface;

public class FavouriteListEnt {
	public int res_layout_favourite_list_screen; 
	public String headerText;
	 
	public boolean Item_Ringtone_Required = false;
	
	
	public int res_layout_favourite_list_item;
	
	public int res_id_txtvwSongTitle;
	public int res_id_txtvwSongArtist;
	public int res_drawable_list_play;
	public int res_drawable_list_pause;
	
	public boolean Exit_From_Here = false;
	
	/**
	 * Setting this flag does not set typeface, because the two are independent fields, so typeface
	 * stays null until it is assigned separately.
	 */
	public boolean Typeface_Required = false;
	public Typeface typeface;
	
	public boolean Item_Play_Pause_Required = false;
	public boolean Item_Download_Required = false;
	public int res_id_imgvwSongDownload;
	public int res_id_progBarDownload;
	public int res_id_txtvwDownloadPercent;
	public int res_id_imgvwDownloadCancel;
	/**
	 * These two switches are independent, so both can be true at once; nothing here makes them
	 * exclude each other.
	 */
	public boolean showAdOnFavListItemClicked=false;
	public boolean showAdOnActivityLaunch=false;
	public boolean bShowAlbumName=false;
	public boolean Item_Favourite_Required = false;
	public int res_id_imgvwSongPlayPause;
	public int res_id_imgvwRingtone;
	public int res_id_imgvwSongFavourite;
	
	public int res_drawable_favourite_selected;
	public int res_drawable_favourite_normal;
	public boolean Show_Play_After_Download = false;
	
	public boolean bShowArtistName = false;

	public boolean languageTabRequired=false;

	public int res_layout_tab;
	public int res_id_rclvwFavouriteSongs;
	public int res_id_rclvwFavouriteSongsHindi;
	public int res_id_hindi;
	public int res_id_rl_rounded_white;
	public int res_id_rl_rounded_white_right;
	public int res_id_rl_rounded_transparant;
	public int res_color_tab_background;
	public int res_id_marathi;
	
	/**
	 * Neither color field has an initializer, so both start at 0, whereas SongListEnt gives its
	 * res_color_item_normal the value Color.WHITE.
	 */
	public int res_color_item_normal;
	public int res_color_item_highlight;

	
}
