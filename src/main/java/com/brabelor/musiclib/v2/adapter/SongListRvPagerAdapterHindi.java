/*
 * Splits one list of songs into pages of songListPagerEnt.single_list_size items and shows each
 * page as a vertical RecyclerView inside a ViewPager. getCount rounds up, so 23 songs with a size
 * of 10 give 3 pages, the last holding songs 20 to 22. Each instantiated page gets its own
 * SongPagerRVListItemsAdapterHindi fed by getItemAudioList. Its RecyclerView is cached by page
 * position until destroyItem drops it, so getRecyclerView returns null for pages not currently
 * created. setPagerItemControlListener must be called before pages are created, since the listener
 * is handed to each page adapter at creation.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.musiclib.helper.PagerItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.util.ArrayList;

public class SongListRvPagerAdapterHindi extends PagerAdapter {

	final String TAG = "SongRVListPagerAdapter";
	ArrayList<AudioCls> alAudioCls;
	/**
	 * Keyed by page position; 3 is only the starting capacity.
	 */
	SparseArray<RecyclerView> recyclerViewSparseArray = new SparseArray<>(3);
	BaseAct         activity;
	SongListPagerEnt songListPagerEnt;
	private PagerItemControlListener pagerItemControlListener;

	public SongListRvPagerAdapterHindi(BaseAct activity, ArrayList<AudioCls> alAudioCls, SongListPagerEnt songListPagerEnt) {
		this.alAudioCls = alAudioCls;
		this.activity = activity;
		this.songListPagerEnt = songListPagerEnt;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
		// Keeps the cache limited to pages the ViewPager currently holds.
		recyclerViewSparseArray.remove(position);
	}

	@Override
	public int getCount() {

		int pageCount;
		// single_list_size must be positive; zero makes this division throw ArithmeticException.
		if(alAudioCls.size()%songListPagerEnt.single_list_size==0)
			pageCount=alAudioCls.size()/songListPagerEnt.single_list_size;
		else
			pageCount=alAudioCls.size()/songListPagerEnt.single_list_size+1;

		return pageCount;
	}

	public ArrayList<AudioCls> getItemAudioList(int position) {
		// A page past the end of the list yields an empty list; the last page may be shorter than
		// single_list_size.
		int startIndex = position * songListPagerEnt.single_list_size;
		ArrayList<AudioCls> alAudioCls_new = new ArrayList<>();
		for (int i = startIndex; i < startIndex + songListPagerEnt.single_list_size && i < alAudioCls.size(); i++) {
			alAudioCls_new.add(alAudioCls.get(i));
			MyLog.e(TAG,"getItemAudioList added item = "+i);
		}
		return alAudioCls_new;
	}

	public RecyclerView getRecyclerView(int position) {
		return recyclerViewSparseArray.get(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		MyLog.e(TAG, "pager instantiateItem position = "+position);

		View itemView =  null;
		
		try
		{
			final SongPagerRVListItemsAdapterHindi songPagerRVListItemsAdapterHindi;
		
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			itemView = inflater.inflate(songListPagerEnt.res_layout_songs_pager_item, container, false);
			// The page position is stored as the view's tag so it can be recovered from the view.
			itemView.setTag(position);
			RecyclerView rclvwSongs = (RecyclerView) itemView.findViewById(songListPagerEnt.res_id_rclvwSongs);
			songPagerRVListItemsAdapterHindi = new SongPagerRVListItemsAdapterHindi(activity, getItemAudioList(position), songListPagerEnt);
			songPagerRVListItemsAdapterHindi.setPagerItemControlListener(pagerItemControlListener);
			songPagerRVListItemsAdapterHindi.setPagerPosition(position);
			final LinearLayoutManager llmPagerRVAdapter = new LinearLayoutManager(activity);
			llmPagerRVAdapter.setOrientation(LinearLayoutManager.VERTICAL);

			rclvwSongs.setLayoutManager(llmPagerRVAdapter);
			rclvwSongs.setHasFixedSize(true);
			rclvwSongs.setAdapter(songPagerRVListItemsAdapterHindi);

		    ((ViewPager) container).addView(itemView, 0);
			recyclerViewSparseArray.put(position, rclvwSongs);
		}
		catch (Exception e) {
			// Any failure while building the page is rethrown unchecked, so it surfaces as a crash
			// rather than a missing page.
			throw new RuntimeException(e);
		}
		
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
	
	public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener)
	{
		this.pagerItemControlListener = pagerItemControlListener;
	}
}
