package com.brabelor.musiclib;

import android.app.Activity;

public class SongListAct extends Activity {

	public static final int MAX_DOWNLOADS = 5;
}
