package com.brabelor.pushnotification.android;

public class GCMIntentService {

	public static final String APP_ICON_RES_ID = "APP_ICON_RES_ID";
	public static final String APP_NAME = "APP_NAME";
	public static final String FIRST_CLASS = "FIRST_CLASS";

}
