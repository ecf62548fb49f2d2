package com.brabelor.musiclib.entity;

public class VideoListEntity {

	public int videolistLayoutid;
	public int lstvwVideoid;
	public String headerText;
	public boolean showAdOnActivityLaunch = false;
	public boolean Exit_From_Here = false;

	public int videoRowLayoutid;
	public int txtvwTitleid;
	public int txtvwArtistid;
	public int imgvwDownloadid;
	public int imgvwDownloadCancelid;
	public int progBarDownloadid;
	public int txtvwDownloadPercentid;
}
