package com.brabelor.musiclib;

import android.app.Activity;

import com.brabelor.musiclib.entity.AboutUsEntity;

public class AboutUsAct extends Activity {

	public static AboutUsEntity aboutUsEntity;

	/**
	 * @param aboutUsEntity
	 *            the entity used by the next created activity
	 */
	public static void initAboutUsEntity(AboutUsEntity aboutUsEntity) {
		AboutUsAct.aboutUsEntity = aboutUsEntity;
	}
}
