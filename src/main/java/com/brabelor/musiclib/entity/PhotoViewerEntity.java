package com.brabelor.musiclib.entity;

public class PhotoViewerEntity {

	public int res_layout_photoviewer_screen;
	public int res_layout_photoviewer_item;
	public int res_id_viewPager;
	public int res_id_touchimgvwphoto;
	public int res_set_wallpaper_button;
}
