/*
 * Plain holder of public, mutable settings with no methods or validation: four boolean switches
 * start false, int fields start at 0, and headerText and inmobi_appid start null until assigned.
 */
package com.brabelor.musiclib.v2.entity;

public class VideoListEnt {
	public int res_layout_video_screen; 
	public String headerText;
	
	public int res_layout_video_list_item;
	public int res_id_rclvwVideosmarathi;
	public int res_id_txtvwVideoTitle;
	
	public int res_id_frmlayVideoItem;
	public int res_id_imgvwVideoPlay ;
	public int res_id_txtvwVideoArtist;
	
	public int res_id_progBarDownload;
	public int res_id_txtvwDownloadPercent;
	public int res_id_imgvwDownloadCancel;
	
	public int res_id_imgvwVideoDownload;
	public int res_id_imgvwVideoShare;
	public int res_id_New;
	
	public int res_drawable_appIcon;
	public int res_drawable_list_play;
	
	public String inmobi_appid;
	public int res_id_imgvwVideoThumb;
	
	public boolean Video_Share_Required = false;
	
	public int res_id_video_hindi;
	public int res_id_rclvwVideoshindi;
	
	public int res_id_video_marathi;
	
	public int res_id_video_rl_rounded_transparant;
	public int res_id_video_rl_rounded_white;

	public int res_id_video_rl_rounded_white_right;
	
	public int res_layout_tab;
	public int res_id_video_rl_marathi;
	public int res_color_tab_background;
	
	public int res_id_video_rl_hindi;

	public boolean bShowAlbumName = false;
	/**
	 * inMobiAdRequired and adMobAdRequired are independent, so both can be true at once, and the
	 * banner ids and inmobi_appid are not checked against either switch.
	 */
	public boolean inMobiAdRequired=false;
	public int res_id_inmobi_banner;
	
	public boolean adMobAdRequired=false;
	public int  res_id_admob_banner;

}
