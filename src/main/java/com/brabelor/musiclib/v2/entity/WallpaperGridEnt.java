/*
 * Plain holder of public settings: int fields start at 0, headerText starts null, and
 * showAdOnActivityLaunch starts false until assigned.
 */
package com.brabelor.musiclib.v2.entity;

public class WallpaperGridEnt {
	public int res_layout_wallpaper_screen; 
	public String headerText;
	public int res_drawable_appIcon;
	
	public int res_id_New;
	public int res_layout_wallpaper_grid_item;
	
	public int res_id_rclvwWallpapers;
	public int res_id_imgvwWallpaperThumb;
	public int res_id_imgvwWallpaperDownload;
	public int res_id_progBarDownload;
	
	public boolean showAdOnActivityLaunch=false;
}
