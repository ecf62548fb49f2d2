package com.brabelor.musiclib;

import android.app.Activity;

public class SongListPagerAct extends Activity {

}
