package com.brabelor.musiclib;

import android.app.Activity;

public class WallPaperAct extends Activity {

}
