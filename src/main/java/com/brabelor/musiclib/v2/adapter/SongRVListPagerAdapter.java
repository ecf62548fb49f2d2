/*
 * Splits a song list into pages of single_list_size items and shows each page in a ViewPager as a
 * vertical RecyclerView driven by SongPagerRVListItemsAdapter. instantiateItem inflates the page,
 * gives its adapter the sublist from getItemAudioList, the page position and the control listener,
 * then records the RecyclerView under that page number. getRecyclerView returns pages from that
 * record, and destroyItem removes the view and its entry together. The listener is copied into
 * each page adapter when the page is created, so it must be set before pages are instantiated to
 * reach them.
 */
package com.brabelor.musiclib.v2.adapter;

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

/**
 *
 * A list is divided in sublists at the PagerAdapter page and then each page sublist is painted in its RecyclerView.
 *
 */
public class SongRVListPagerAdapter extends PagerAdapter {

    final String TAG = "SongRVListPagerAdapter";

    ArrayList<AudioCls> alAudioCls;
    SongListPagerEnt songListPagerEnt;
    BaseAct activity;
    private PagerItemControlListener pagerItemControlListener;
    /**
     * Holds only pages that are currently instantiated, so lookups for other page numbers return
     * null.
     */
    SparseArray<RecyclerView> recyclerViewSparseArray = new SparseArray<RecyclerView>(3);

    public SongRVListPagerAdapter(BaseAct activity, ArrayList<AudioCls> alAudioCls, SongListPagerEnt songListPagerEnt) {
        this.alAudioCls = alAudioCls;
        this.activity = activity;
        this.songListPagerEnt = songListPagerEnt;
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages, e.g. 25 songs with size 10 gives 25/10 = 2 plus 1 = 3 pages,
        // while 20 songs gives 2. An empty list gives 0, and single_list_size must be positive.
        if(alAudioCls.size()%songListPagerEnt.single_list_size == 0){
            return alAudioCls.size()/songListPagerEnt.single_list_size;
        }else{
            return (alAudioCls.size()/songListPagerEnt.single_list_size)+1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page's root view as its key object, so identity comparison
        // is enough here.
        return view == ((View) o);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        recyclerViewSparseArray.remove(position);
    }

    public ArrayList<AudioCls> getItemAudioList(int position){
        // Page 2 with size 10 covers indices 20 to 29; the size check clips the last page, so with
        // 25 songs it gets 20 to 24.
        int startIndex = position * songListPagerEnt.single_list_size;
        ArrayList<AudioCls> alListAudioCls = new ArrayList<>();
        for(int i = startIndex; i < startIndex + songListPagerEnt.single_list_size && i < alAudioCls.size(); i++){
            alListAudioCls.add(alAudioCls.get(i));

            MyLog.e(TAG, "getItemAudioList added item = "+i);
        }

        return alListAudioCls;

    }

    public RecyclerView getRecyclerView(int pageNo){
        return recyclerViewSparseArray.get(pageNo);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        MyLog.e(TAG, "pager instantiateItem position = "+position);

        RecyclerView rclvwSongsList = null;
        View rootView = null;

        try {

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                rootView = inflater.inflate(songListPagerEnt.res_layout_songs_pager_item, container, false);
                // Tags the root view with its page number so callers can tell which page a view
                // belongs to.
                rootView.setTag(position);

                rclvwSongsList = (RecyclerView) rootView.findViewById(songListPagerEnt.res_id_rclvwSongs);

                SongPagerRVListItemsAdapter songListItemAdapter = new SongPagerRVListItemsAdapter(activity, getItemAudioList(position), songListPagerEnt);
                songListItemAdapter.setPagerItemControlListener(pagerItemControlListener);
                songListItemAdapter.setPagerPosition(position);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
               mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rclvwSongsList.setLayoutManager(mLayoutManager);

                rclvwSongsList.setHasFixedSize(true);
                rclvwSongsList.setAdapter(songListItemAdapter);

                ((ViewPager) container).addView(rootView, 0);

                // Stored after the view is added so getRecyclerView can reach the live list, e.g.
                // to refresh one page's rows.
                recyclerViewSparseArray.put(position, rclvwSongsList);


        } catch (Exception e){
            // Any failure while building the page is rethrown unchecked, so page creation either
            // finishes fully or fails loudly.
            throw new RuntimeException(e);
        }

        return rootView;
    }


    public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
        this.pagerItemControlListener = pagerItemControlListener;
    }

}
