/*
 * Splits one audio list into fixed-size pages for a ViewPager, each page being a vertical
 * RecyclerView whose SongPagerRVListItemsAdapter holds only that page's slice. getCount and
 * getItemAudioList use the same page size from songListPagerEnt, so the last page holds the
 * remainder. Each page's RecyclerView is kept by page position while the page is attached, and
 * getRecyclerView reads it from there. The item listener is handed to each page adapter only when
 * the page is built, so setPagerItemControlListener must run before pages are instantiated for
 * them to receive it.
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

public class SongRVListPagerAdapterHindi extends PagerAdapter {
    final String TAG = "SongRVListPagerAdapter";
    SongListPagerEnt songListPagerEnt;
    ArrayList<AudioCls> alAudioCls;
    private PagerItemControlListener pagerItemControlListener;
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so getRecyclerView returns
     * null for a page that is not currently attached.
     */
    SparseArray<RecyclerView> recyclerViewSparseArray = new SparseArray<RecyclerView>(3);
    BaseAct activity;


    public SongRVListPagerAdapterHindi(BaseAct activity, ArrayList<AudioCls> alAudioCls, SongListPagerEnt songListPagerEnt) {
        this.alAudioCls = alAudioCls;
        this.activity = activity;
        this.songListPagerEnt = songListPagerEnt;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        recyclerViewSparseArray.remove(position);
    }

    @Override
    public int getCount() {
        // Rounds the page count up: 25 items with a page size of 10 give 2 full pages plus 1 for
        // the 5 left over, so 3. An empty list gives 0, and a page size of 0 throws on the
        // division.
        if (alAudioCls.size() % songListPagerEnt.single_list_size == 0)
            return alAudioCls.size() / songListPagerEnt.single_list_size;
        else
            return (alAudioCls.size() / songListPagerEnt.single_list_size) + 1;
    }

    public ArrayList<AudioCls> getItemAudioList(int position) {
        ArrayList<AudioCls> newList = new ArrayList<>();
        // Page n covers indices n*size to n*size+size-1. For page 2 with size 10 and 25 items, the
        // loop takes 20 to 24 and stops at the end of the list.
        int startIndex = position * songListPagerEnt.single_list_size;

        for (int i = startIndex; i < songListPagerEnt.single_list_size + startIndex; i++) {
            if (i >= alAudioCls.size())
                break;
            newList.add(alAudioCls.get(i));
            MyLog.e(TAG, "getItemAudioList " + "added item = " + i);
        }

        return newList;
    }

    public RecyclerView getRecyclerView(int position) {
        return recyclerViewSparseArray.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        MyLog.e(TAG, "pager instantiateItem position = " + position);

        View view = null;

        try {
            LayoutInflater inflater = (LayoutInflater) activity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(songListPagerEnt.res_layout_songs_pager_item, viewGroup, false);

            // The tag lets a page view be matched back to its position.
            view.setTag(position);
            RecyclerView rclvwSongList = (RecyclerView) view.findViewById(songListPagerEnt.res_id_rclvwSongs);
            SongPagerRVListItemsAdapter songPagerRVListItemsAdapter = new SongPagerRVListItemsAdapter(activity, getItemAudioList(position), songListPagerEnt);
            songPagerRVListItemsAdapter.setPagerItemControlListener(pagerItemControlListener);
            songPagerRVListItemsAdapter.setPagerPosition(position);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rclvwSongList.setLayoutManager(layoutManager);
            rclvwSongList.setHasFixedSize(true);
            rclvwSongList.setAdapter(songPagerRVListItemsAdapter);
            ((ViewPager) viewGroup).addView(view, 0);

            recyclerViewSparseArray.put(position, rclvwSongList);

        } catch (Exception e) {
            // Any failure while building the page is rethrown unchecked, so the pager never
            // receives a null page.
            throw new RuntimeException(e);
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == ((View) object));
    }

    public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
        this.pagerItemControlListener = pagerItemControlListener;
    }
}
