/*
 * Callbacks for the control buttons on a pager item. Each one receives the current item's index:
 * favourite and share also get a string value, while cancel, download, ringtone, callertune and
 * play/pause get the list of AudioCls items.
 */
package com.brabelor.musiclib.helper;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

public interface PagerItemControlListener {

	public abstract void onItemFavouriteClicked(int currentItem,
			String strValue);

	public abstract void onItemShareClicked(int currentItem,
			String strValue);

	public abstract void onPagerItemCancelClicked(int currentItem,
			ArrayList<AudioCls> arrList);

	public abstract void onPagerItemDownloadClicked(int currentItem,
			ArrayList<AudioCls> arrList);

	public abstract void onPagerItemRingtoneClicked(int currentItem,
			ArrayList<AudioCls> arrList);

	public abstract void onPagerItemCallertuneClicked(int currentItem,
			ArrayList<AudioCls> arrList);

	public abstract void onPagerItemPlayPauseClicked(int currentItem,
			ArrayList<AudioCls> arrList);

}
