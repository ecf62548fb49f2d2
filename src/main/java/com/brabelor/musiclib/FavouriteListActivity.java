package com.brabelor.musiclib;

import android.app.Activity;

public class FavouriteListActivity extends Activity {

	public static int FAVOURITE_LIST_ID = 0;
}
