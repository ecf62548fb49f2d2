/*
 * Shows a list of songs in a RecyclerView, filters it from the host activity's SearchView, and
 * turns row actions (play, download, cancel, callertune, ringtone, share) into calls on the host
 * BaseAct. initFragment must store a SongListEnt before the fragment is created: onCreate copies
 * it, and onCreateView uses its layout and view ids or, if it is missing, broadcasts a restart and
 * finishes the activity. onAttach registers the fragment with the activity for download and
 * highlight callbacks. Those callbacks find the matching visible row by comparing each song's link
 * with the URL, then redraw that row. The activity's progressMapBase and the static highlight
 * position are state shared with the adapter and the player.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.HighlightListener;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.adapter.SongRVListAdapter;
import com.brabelor.musiclib.v2.anim.DividerItemDecoration;
import com.brabelor.musiclib.v2.entity.SongListEnt;
import com.brabelor.musiclib.v2.listener.AdapterListener;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Handles search open and close, download status and progress, playback highlighting, and row
 * clicks. The adapter's row positions always index alAudio, so every handler that takes a pos
 * reads from that list.
 */
public class SongListFragment extends Fragment implements SearchView.OnCloseListener,
        SearchView.OnQueryTextListener, HighlightListener, ItemControlListener,
        AdapterListener, DownloadListener, OnRVItemClickListener {

    public static final String TAG = "SongListFragment";
    RecyclerView rclvwSongs;
    LinearLayoutManager layoutManager;
    SongRVListAdapter songRVListAdapter;
    BaseAct activity;
    private SongListEnt mSongListEnt;
    /**
     * Static, so every instance shares it; initFragment writes it and the next onCreate reads it.
     */
    static SongListEnt songListEnt;
    /**
     * Static and starts at 0, so it is shared across instances and survives a new list being
     * shown.
     */
    public static int iLastHighlightPosition;
    private Utilities mUtilities;
    /**
     * Starts empty; onCreateView fills it from the arguments and SearchQuery replaces it with each
     * filtered result.
     */
    private ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
    LanguageUtil languageUtil;

    /**
     * Always filters the full list held in the arguments, not the previous result, so deleting
     * characters widens the match again. The match is case-insensitive and looks for the text
     * anywhere in the title or the artist: "song" matches the title "Morning Song". An empty query
     * matches every song. A new adapter is built for each query.
     */
    private void SearchQuery(String text) {
        ArrayList<AudioCls> alTempAudio = new ArrayList<>();
        ArrayList<AudioCls> alAllAudio = new ArrayList<>();
        // Without the key the list stays empty, so no rows match and the view is emptied.
        if (getArguments().containsKey("com.brabelor.musiclib.SONG_LIST")) {
            alAllAudio = getArguments().getParcelableArrayList(
                    "com.brabelor.musiclib.SONG_LIST");
        } else {
            Log.e(TAG, "SearchQuery: Song List Empty for Search");
        }

        for (int i = 0; i <= alAllAudio.size() - 1; i++) {
            if (alAllAudio.get(i).getStrTitle().toLowerCase()
                    .contains(text.toLowerCase())
                    || alAllAudio.get(i).getStrArtist().toLowerCase()
                    .contains(text.toLowerCase())) {
                alTempAudio.add(alAllAudio.get(i));
            }
        }
        if (alTempAudio != null) {
            alAudio = alTempAudio; // the row handlers index the list the adapter shows
            songRVListAdapter = new SongRVListAdapter(activity, mSongListEnt,
                    alTempAudio, activity.downloadManager, this, this);
            songRVListAdapter.setAdapterListener(this);
            rclvwSongs.setAdapter(songRVListAdapter);
            songRVListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called before the fragment's onCreate; the value stays in place for any later
     * instance.
     */
    public static void initFragment(SongListEnt songListEnt) {
        SongListFragment.songListEnt = songListEnt;

    }

    /**
     * Runs after onCreateView has loaded alAudio, because the adapter is built over that list. The
     * fragment becomes the activity SearchView's query and close listener. This replaces any
     * listener another screen set there.
     */
    private void setupViews(View v) {
        activity.searchView.setVisibility(View.VISIBLE);
        activity.searchView.setOnQueryTextListener(this);
        activity.searchView.setOnCloseListener(this);
        languageUtil = new LanguageUtil(activity);

        // The RecyclerView id comes from the entity, so the same fragment can serve different
        // layouts.
        rclvwSongs = (RecyclerView) v.findViewById(mSongListEnt.res_id_rclvwSongs);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclvwSongs.setHasFixedSize(true);
        rclvwSongs.setLayoutManager(layoutManager);
        rclvwSongs.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
        // This fragment fills the two listener parameters, so the adapter reports row clicks and
        // item controls back here.
        songRVListAdapter = new SongRVListAdapter(activity, mSongListEnt,
                alAudio, activity.downloadManager, this, this);
        songRVListAdapter.setAdapterListener(this);
        rclvwSongs.setAdapter(songRVListAdapter);
    }

    /**
     * Acts only when the list that started playback is this list and the favourites list is not
     * the active one. onItemClick sets up both conditions.
     */
    @Override
    public void highlightOnListItem(int iPosition) {
        if (activity.LIST_ARTIST_ID == activity.BASE_ARTIST_ID
                && FavouriteListActivity.FAVOURITE_LIST_ID != 1) {
            if (iPosition != iLastHighlightPosition) {
                // Child views are indexed from the first visible row: with rows 10 onward on
                // screen, position 12 is child 2. A row that is off screen gives null and is
                // skipped.
                View currentView = rclvwSongs.getChildAt(iLastHighlightPosition - layoutManager.findFirstVisibleItemPosition());
                if (currentView != null) {
                    SongRVListAdapter.ViewHolder holder = (SongRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(currentView);
                    // Rebinding the previous row directly redraws it at once without waiting for a
                    // layout pass.
                    songRVListAdapter.bindViewHolder(holder, iLastHighlightPosition);
                }

                View selectedView = rclvwSongs.getChildAt(iPosition - layoutManager.findFirstVisibleItemPosition());
                if (selectedView != null) {
                    SongRVListAdapter.ViewHolder holder = (SongRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(selectedView);
                    songRVListAdapter.bindViewHolder(holder, iPosition);
                }
            }
            iLastHighlightPosition = iPosition;
            // The full refresh also redraws highlight rows that were not on screen.
            songRVListAdapter.notifyDataSetChanged();
            // Posted so the check runs after the refresh has been laid out; the list scrolls only
            // when the new row is out of view.
            rclvwSongs.post(new Runnable() {

                @Override
                public void run() {
                    if (activity.checkIfVisible(layoutManager, iLastHighlightPosition) == false) {
                        layoutManager.smoothScrollToPosition(rclvwSongs, new RecyclerView.State(), iLastHighlightPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host is not a BaseAct. Every other method relies on this field,
        // which is set before onCreate.
        this.activity = (BaseAct) activity;
        this.activity.setDownloadListener(this);
        this.activity.setHighlightListener(this);
    }

    @Override
    public boolean onClose() {
        songRVListAdapter = new SongRVListAdapter(activity, mSongListEnt,
                alAudio, activity.downloadManager, this, this);
        songRVListAdapter.setAdapterListener(this);
        rclvwSongs.setAdapter(songRVListAdapter);
        songRVListAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is already set here because onAttach runs before onCreate.
        mUtilities = new Utilities(activity);

        // If initFragment was never called the entity stays null, and onCreateView takes the
        // restart path.
        if (SongListFragment.songListEnt != null) {
            this.mSongListEnt = SongListFragment.songListEnt;
        }
        if (this.mSongListEnt == null) {
            this.mSongListEnt = songListEnt;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mSongListEnt != null) {
            // The layout resource id is taken from the entity.
            View v = inflater.inflate(mSongListEnt.res_layout_song_screen,
                    container, false);
            if (getArguments().containsKey(
                    "com.brabelor.musiclib.SONG_LIST")) {
                alAudio = getArguments().getParcelableArrayList(
                        "com.brabelor.musiclib.SONG_LIST");
            }
            MyLog.d(TAG, "getArguments alAudio = " + alAudio.size());

            setupViews(v);
            return v;
        } else {
            // With no entity the screen cannot be built. The action name is the package name plus
            // ".RESTART_APP". The activity also drops its notification, sets result code 5 and
            // finishes.
            Intent intentBroadcast = new Intent(getActivity()
                    .getApplicationContext().getPackageName()
                    + ".RESTART_APP");
            activity.sendBroadcast(intentBroadcast);
            activity.removeNotification();

            activity.setResult(5);
            activity.finish();
            // The base Fragment implementation returns no view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Updates the player's download icon for the current song, then redraws the matching visible
     * row.
     */
    @Override
    public void onDownloadStatusChanged(final Downloader.DownloadStatus status, final String url,
                                        final String filePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url="
                + url + "; filePath=" + filePath);
        // A finished download no longer needs a progress entry. Its icon is hidden, as it is while
        // downloading; any other status shows the icon again so the user can retry.
        if (status == Downloader.DownloadStatus.COMPLETE) {
            activity.progressMapBase.remove(url);
            if (url.equalsIgnoreCase(activity.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.INVISIBLE);
            }
        } else if (status == Downloader.DownloadStatus.DOWNLOADING) {
            if (url.equalsIgnoreCase(activity.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.INVISIBLE);
            }
        } else {
            if (url.equalsIgnoreCase(activity.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.VISIBLE);
            }
        }
        try {
            synchronized (url) {
                // When nothing is laid out, both bounds are NO_POSITION (-1). The loop then runs
                // once with -1, and the check below skips it.
                for (int i = layoutManager.findFirstVisibleItemPosition();
                     i <= layoutManager.findLastVisibleItemPosition(); i++) {
                    if (i != RecyclerView.NO_POSITION) {
                        if (url.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                            MyLog.d(TAG,
                                    "onDownloadStatusChanged notifyItemChanged start i="
                                            + i + "; Url=" + url + ";");
                            songRVListAdapter.notifyItemChanged(i);
                            MyLog.d(TAG,
                                    "onDownloadStatusChanged notifyItemChanged finish i="
                                            + i + "; Url=" + url + ";");
                            // Only the first visible row with this link is refreshed.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.d(TAG, "onDownloadStatusChanged Exception e="
                    + e.getMessage());
            // Any failure in the scan, such as a visible position beyond alAudio, falls back to a
            // full refresh posted to the list's queue.
            rclvwSongs.post(new Runnable() {

                @Override
                public void run() {
                    songRVListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemCallertuneClicked(int pos, String url) {
        // The dialog is shown only when the song has at least one caller tune entry; otherwise a
        // centred long toast appears. The analytics event is sent either way.
        ArrayList<CallerTuneCls> calTuneData = alAudio.get(pos)
                .getAlCallerTuneCls();
        if (calTuneData != null && calTuneData.size() > 0) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            CallertuneDialogFragment dialogFragment = new CallertuneDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("song_title", alAudio.get(pos).getStrTitle());
            bundle.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE",
                    calTuneData);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, "CallertuneDialogFragment");
        } else {
            Toast tst = Toast.makeText(activity, AppConstants.DataNotAvailable,
                    Toast.LENGTH_LONG);
            tst.setGravity(Gravity.CENTER, 0, 0);
            tst.show();
        }
        String strTitle = alAudio.get(pos).getStrTitle();
        AnalyticsHelper
                .getInstance(activity)
                .TrackEvent("Songs Screen",
                        "Songs List Callertune Clicked",
                        "Songs List Callertune Clicked - "
                                + strTitle, null);
    }

    @Override
    public void onItemCancelClicked(final int pos, String url) {
        String strTitle = alAudio.get(pos).getStrTitle();
        // The removal result shows whether any progress had been recorded. That decides the toast
        // below.
        Integer iProgress = activity.progressMapBase.remove(url);

        AnalyticsHelper
                .getInstance(activity)
                .TrackEvent(
                        "Songs Screen",
                        "Songs List Cancel Clicked",
                        "Songs List Cancel Clicked - "
                                + strTitle, null);
        // The status is read before cancelling, because cancelling can change it.
        DownloadManager.Status status = activity.downloadManager.getStatus(url);
        activity.downloadManager.cancelDownload(url);

        // Only an active, queued or unfinished download gets the toast and the icon restored. A
        // completed file is left as it is.
        if (status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE
                || status == DownloadManager.Status.INCOMPLETE) {
            if (iProgress != null) {
                Toast toast = Toast.makeText(activity, "Download Cancelled",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (url.equalsIgnoreCase(activity.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.VISIBLE);
            }
        }
        // The row is redrawn now and again one second later, so it also shows state the download
        // manager settles after this call returns.
        songRVListAdapter.notifyItemChanged(pos);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                songRVListAdapter.notifyItemChanged(pos);
            }
        }, 1000);

    }

    /**
     * view is not used; onItemPlayPauseClicked passes null. The list passed in becomes the
     * activity's playback list, so pos must index it, and after a search that list is the filtered
     * one.
     */
    @Override
    public void onItemClick(View view, int pos,
                            ArrayList<AudioCls> alBaseAudio) {
        activity.setHighlightListener(this);
        // Clears the old highlight before the playing state below changes.
        removeHighlightOnListItems();
        activity.strPlayFrom = TAG;
        SongListPagerFragment.FROM_PAGER = false;
        // Making the base artist equal this list's artist, with the favourites id at 0, turns on
        // highlightOnListItem for this list.
        activity.BASE_ARTIST_ID = activity.LIST_ARTIST_ID;
        activity.strPlayingCategory = alBaseAudio.get(pos).getStrCategory();
        activity.alBaseAudio = alBaseAudio;
        FavouriteListActivity.FAVOURITE_LIST_ID = 0;
        activity.PLAY_SONG_NUMBER = pos;
        activity.iPosition = pos;
        activity.strSongTitle = alBaseAudio.get(activity.iPosition).getStrTitle();
        // Overwrites the line above, using the Marathi title when the saved language is Marathi
        // and the regular title otherwise.
        activity.strSongTitle = languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi") ? alBaseAudio.get(activity.iPosition).getStrTitleMar() : alBaseAudio.get(activity.iPosition).getStrTitle();
        activity.txtvwTitle.setText(activity.strSongTitle);
        activity.strSongURL = alBaseAudio.get(activity.iPosition).getStrSLink();
        // Stops and resets any current player and clears the seek bar, so the new song starts from
        // a fresh state.
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
            }
            activity.bSongPlaying = false;
            activity.isPrepared = false;
            activity.mediaPlayer.reset();
            activity.skBar.setProgress(0);
            activity.skBar.setSecondaryProgress(0);
        }
        activity.removeNotification();
        activity.showPlayer(pos, alBaseAudio.get(pos),
                activity.strSongTitle);
        // Playback starts by simulating a tap on play/pause when the device is online or the song
        // is fully downloaded; otherwise a network toast is shown.
        if (mUtilities.isOnline() || activity.downloadManager.getStatus(activity.strSongURL) == DownloadManager.Status.COMPLETE) {
            activity.imgvwPlayPause.performClick();
        } else {
            mUtilities.showToast(AppConstants.NetworkNotAvailable);
        }
    }

    @Override
    public void onItemDownloadClicked(final int pos, String url) {
        // The fragment takes the download listener back, so progress for this download reaches
        // this list even if another screen registered since.
        activity.setDownloadListener(this);
        String strTitle = alAudio.get(pos).getStrTitle();
        AnalyticsHelper
                .getInstance(activity)
                .TrackEvent(
                        "Songs Screen",
                        "Item Download Button Clicked",
                        "Item Download Button Clicked - "
                                + strTitle, null);

        activity.startItemDownloading(pos, url);
        songRVListAdapter.notifyItemChanged(pos);
        // The delayed refresh redraws the row again once the download has had a second to change
        // state.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                songRVListAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    /**
     * Stores the progress in the activity's shared map, which the adapter reads when binding, then
     * redraws the matching visible row.
     */
    @Override
    public void onItemDownloadProgressChanged(final String url, final int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged url=" + url
                + "; iProgress=" + iProgress);
        synchronized (url) {
            try {
                activity.progressMapBase.put(url, iProgress);
                for (int i = layoutManager.findFirstVisibleItemPosition();
                     i <= layoutManager.findLastVisibleItemPosition(); i++) {
                    if (i != RecyclerView.NO_POSITION) {
                        if (url.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                            // Child index is the adapter position minus the first visible
                            // position, as in highlightOnListItem.
                            View view = rclvwSongs.getChildAt(i - layoutManager.findFirstVisibleItemPosition());
                            if (view != null) {
                                SongRVListAdapter.ViewHolder holder = (SongRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(view);
                                // Binding straight into the on-screen holder shows progress at
                                // once, without waiting for a layout pass.
                                songRVListAdapter.bindViewHolder(holder, i);
                            } else {
                                final int itemPosition = i;
                                // If the row has no attached view yet, a change notice is posted
                                // for the next layout.
                                rclvwSongs.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        songRVListAdapter.notifyItemChanged(itemPosition);
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemFavouriteClicked(int pos, String url) {

    }

    @Override
    public void onItemPlayPauseClicked(int pos, String url) {
        // Playback always uses the fragment's current list, including a filtered search result.
        onItemClick(null, pos, alAudio);
        String strTitle = alAudio.get(pos).getStrTitle();
        AnalyticsHelper
                .getInstance(activity)
                .TrackEvent("Songs Screen",
                        "Songs List Play Clicked",
                        "Songs List Play Clicked - "
                                + strTitle, null);
    }

    @Override
    public void onItemRingtoneClicked(int pos, String url) {
        // The ringtone is set from the downloaded file's path for this URL, together with the
        // row's title and artist.
        String songLocation = activity.downloadManager.getFilePath(url);
        String songName = alAudio.get(pos).getStrTitle();
        String songArtist = alAudio.get(pos).getStrArtist();
        activity.setAsRingTone(songLocation, songName, songArtist);
        AnalyticsHelper
                .getInstance(activity)
                .TrackEvent("Songs Screen",
                        "Songs List Ringtone Clicked",
                        "Songs List Ringtone Clicked", null);
    }

    @Override
    public void onItemShareClicked(int pos, String url) {
        activity.createShareIntent(url);
    }

    /**
     * Filtering runs on every keystroke. Returning false leaves the SearchView's own handling in
     * place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        SearchQuery(newText);
        return false;
    }

    /**
     * Nothing extra happens on submit, since the list was already filtered on each change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Rebinds all rows so download progress and highlight changes made while the fragment was in
     * the background are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (songRVListAdapter != null) {
            songRVListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAdapter() {

    }

    /**
     * Redraws the last highlighted row, directly if it is on screen or by a change notice if not,
     * then refreshes the whole list. iLastHighlightPosition itself is left unchanged.
     */
    @Override
    public void removeHighlightOnListItems() {
        View currentView = rclvwSongs.getChildAt(iLastHighlightPosition - layoutManager.findFirstVisibleItemPosition());
        if (currentView != null) {
            SongRVListAdapter.ViewHolder holder = (SongRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(currentView);
            songRVListAdapter.bindViewHolder(holder, iLastHighlightPosition);
        } else {
            songRVListAdapter.notifyItemChanged(iLastHighlightPosition);
        }
        songRVListAdapter.notifyDataSetChanged();
    }
}
