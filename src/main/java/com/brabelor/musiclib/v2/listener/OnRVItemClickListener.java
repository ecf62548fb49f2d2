package com.brabelor.musiclib.v2.listener;

import android.view.View;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

public interface OnRVItemClickListener {

	public abstract void onItemClick(View view, int position,
			ArrayList<AudioCls> alAudio);

}
