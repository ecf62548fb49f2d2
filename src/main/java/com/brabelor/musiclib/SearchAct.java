package com.brabelor.musiclib;

import android.app.Activity;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

public class SearchAct extends Activity {

	public static ArrayList<AudioCls> alAudioCls;
}
