/*
 * Plain holder of six public int fields, each of which stays 0 until a caller assigns it.
 */
package com.brabelor.musiclib.v2.entity;

public class WallpaperPopupEnt {
	public int res_layout_wallpaper_popup_screen;
	
	
	public int res_id_vp_wallpaper;
	public int res_layout_wallpaper_popup_pager_item;
	public int res_id_iv_wallpaper_item;

	public int res_id_iv_close;
	public int res_drawable_app_icon;
}
