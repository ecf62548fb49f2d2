package com.brabelor.musiclib.entity;

public class VideoViewEntity {

	public int videoviewLayoutid;
	public int videovwID;
	public boolean showAdOnActivityLaunch = false;
}
