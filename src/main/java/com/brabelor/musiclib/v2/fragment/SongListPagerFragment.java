/*
 * Shows one category's songs as two paged lists, one per language tab, and turns row actions into
 * playback, download, ringtone and callertune requests on the hosting BaseAct. The Marathi tab
 * pages over the whole category list, and the Hindi tab pages over the entries whose language is
 * "Hindi". Row taps arrive from the pager adapters through PagerItemControlListener. The activity
 * calls back through HighlightListener to mark the playing row and through DownloadListener to
 * redraw download progress on rows that are on screen. The config entity, song list, root view and
 * highlight index are static, so initFragment must run before onCreate.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.SearchView.OnCloseListener;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.dm.Downloader.DownloadStatus;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SearchAct;
import com.brabelor.musiclib.helper.HighlightListener;
import com.brabelor.musiclib.helper.PagerItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.adapter.SongListRvPagerAdapterHindi;
import com.brabelor.musiclib.v2.adapter.SongPagerRVListItemsAdapter;
import com.brabelor.musiclib.v2.adapter.SongPagerRVListItemsAdapterHindi;
import com.brabelor.musiclib.v2.adapter.SongRVListPagerAdapter;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

public class SongListPagerFragment extends Fragment implements OnPageChangeListener, OnCloseListener, OnQueryTextListener, HighlightListener, PagerItemControlListener, DownloadListener {

    public static final String TAG = "SongListPagerFragment";
    /**
     * Full song list of the current category, taken from BaseAct.alHomeItems in onCreateView. It
     * is static, so it outlives a fragment instance. Search filtering, the search screen hand-off,
     * onClose and the Hindi subset are all built from it.
     */
    public static ArrayList<AudioCls> alAudio = new ArrayList<>();
    /**
     * Set to true by onItemClick whenever a song is started from this screen.
     */
    public static Boolean FROM_PAGER;
    /**
     * Records which tab the last play came from. It stays null until the first play and keeps its
     * old value if neither panel is visible.
     */
    public static Boolean bPlayedFromHindi;
    /**
     * Tab choice remembered across instances. The tab click listeners write it, and onResume reads
     * it to restore the same panel.
     */
    public static boolean bHindiSelected;
    /**
     * True when the category name matches one of the two callertune names. It is only written when
     * the arguments carry CATEGORY_NAME.
     */
    public static boolean CallerTune;
    /**
     * Inflated layout cached statically. onCreateView returns it again instead of inflating, and
     * SearchQuery and onClose look up the pagers inside it.
     */
    static View viewRoot;
    /**
     * Config handed in by initFragment before the fragment exists. onCreate copies it into
     * mSongListPagerEnt.
     */
    static SongListPagerEnt songListPagerEnt;
    /**
     * Per-instance config holding every layout, view, drawable and colour resource id used here,
     * plus the Search_Required flag. If it is still null in onCreateView, the app restart path
     * runs instead of building the screen.
     */
    SongListPagerEnt mSongListPagerEnt;
    private Utilities mUtilities;
    private BaseAct activity;
    private ImageView imgvwLeftArrow, imgvwRightArrow;
    private TextView txtvwPageIndicator;
    private TextView txtvwPageIndicatorHindi;
    private ImageView imgvwLeftArrowHindi, imgvwRightArrowHindi;
    /**
     * Category title from the CATEGORY_NAME argument. It is matched against home items and used in
     * analytics labels, and stays empty if the argument is absent.
     */
    private String strCategoryName = "";
    /**
     * Lets the first onPageSelected call set up the indicators and arrows of both pagers,
     * including the hidden one.
     */
    private boolean firstTime = true;
    /**
     * Adapter position of the highlighted row within the current page's RecyclerView. It is static
     * and shared by both tabs. highlightOnListItem replaces it, while removeHighlightOnListItems
     * and onPagerItemCancelClicked only read it.
     */
    public static int iLastHighlightPosition;
    /**
     * Current page of each pager, kept up to date by onPageSelected. The arrow buttons and every
     * row lookup through getRecyclerView use these to reach the page on screen.
     */
    public int iPagerPositionHindi = 0;
    public int iPagerPosition = 0;
    ViewPager viewPagerSongs, viewPagerSongsHindi;
    SongRVListPagerAdapter songRVListPagerAdapter;
    SongListRvPagerAdapterHindi songRVListPagerAdapterHindi;
    LanguageUtil languageUtil;
    TextView tvHindi, tvMarathi;
    RelativeLayout rlPagerIndicatorMarathi, rlPagerIndicatorHindi;
    RelativeLayout rlTab;
    RelativeLayout rlHindi;
    RelativeLayout rlMarathi;
    /**
     * Both lists are reassigned in setupViews. alMarathi becomes the same list object as alAudio,
     * not a copy.
     */
    ArrayList<AudioCls> alHindi = new ArrayList<>();
    ArrayList<AudioCls> alMarathi = new ArrayList<>();

    /**
     * Returns a new list of the items whose language equals the given name, ignoring case, in
     * their original order. The input list is left unchanged and an empty input gives an empty
     * result. Each item's language must be non-null, because equalsIgnoreCase is called on it.
     */
    private ArrayList<AudioCls> getAudio(ArrayList<AudioCls> alAudioList, String language) {

        ArrayList<AudioCls> alFiltered = new ArrayList<>();
        for (int i = 0; i < alAudioList.size(); i++) {
            if (alAudioList.get(i).getStrLanguage().equalsIgnoreCase(language)) {
                alFiltered.add(alAudioList.get(i));
            }
        }

        return alFiltered;
    }

    /**
     * Must be called before the fragment's onCreate; otherwise onCreateView finds no config and
     * asks the app to restart. The value is static, so the next instance created picks it up.
     */
    public static void initFragment(SongListPagerEnt ent) {
        songListPagerEnt = ent;
    }

    /**
     * Publishes the tapped song into BaseAct's static playback state, resets the shared
     * MediaPlayer, shows the player for the song and then starts it by simulating a tap on the
     * play/pause button. The position indexes the list that is passed in, which becomes
     * BaseAct.alBaseAudio.
     */
    private void onItemClick(int position, ArrayList<AudioCls> list) {

        BaseAct.strPlayFrom = "SongListPagerFragment";
        FROM_PAGER = true;
        // Setting BASE_ARTIST_ID equal to LIST_ARTIST_ID is what lets later highlightOnListItem
        // calls pass their id check and mark rows in this list.
        BaseAct.BASE_ARTIST_ID = BaseAct.LIST_ARTIST_ID;
        BaseAct.alBaseAudio = list;
        // highlightOnListItem skips every row when this id is 1, so resetting it to 0 re-enables
        // highlighting for this list.
        FavouriteListActivity.FAVOURITE_LIST_ID = 0;
        BaseAct.PLAY_SONG_NUMBER = position;
        BaseAct.iPosition = position;

        // The displayed title follows the saved app language: the Marathi title when it is
        // "Marathi", the default title for any other value.
        if (languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi")) {
            BaseAct.strSongTitle = list.get(BaseAct.iPosition).getStrTitleMar();
        } else {
            BaseAct.strSongTitle = list.get(BaseAct.iPosition).getStrTitle();
        }
        activity.txtvwTitle.setText(BaseAct.strSongTitle);
        BaseAct.strSongURL = list.get(BaseAct.iPosition).getStrSLink();

        // With an existing player, playback is stopped only when it is playing before reset. Both
        // flags and the seek bar are cleared so the UI does not show the previous song's progress.
        // With no player yet, only the steps below run.
        if (BaseAct.mediaPlayer != null) {
            if (BaseAct.mediaPlayer.isPlaying()) {
                BaseAct.mediaPlayer.stop();
            }
            BaseAct.bSongPlaying = false;
            activity.isPrepared = false;
            BaseAct.mediaPlayer.reset();
            activity.skBar.setProgress(0);
            activity.skBar.setSecondaryProgress(0);
        }

        // The notification is removed and the player is shown before the simulated click, so the
        // click acts on the song set up above.
        activity.removeNotification();
        activity.showPlayer(position, list.get(position), BaseAct.strSongTitle);
        activity.imgvwPlayPause.performClick();

    }

    /**
     * Wires the activity's search view to this fragment, looks up every view by the ids in
     * mSongListPagerEnt and builds both pagers with their arrows. It ends with onPageSelected(0),
     * which needs both adapters and all indicator views, so that call must stay after the two
     * pager setups.
     */
    private void setupViews(View v) {
        // With this fragment as text and close listener, every edit runs SearchQuery through
        // onQueryTextChange, and closing the search view restores the full lists through onClose.
        activity.searchView.setVisibility(View.VISIBLE);
        activity.searchView.setOnQueryTextListener(this);
        activity.searchView.setOnCloseListener(this);

        // languageUtil is only created here, and onItemClick and onActivityResult read it, so both
        // depend on setupViews having run for this instance.
        languageUtil = new LanguageUtil(activity);
        rlPagerIndicatorMarathi = (RelativeLayout) v.findViewById(mSongListPagerEnt.res_rl_pager_indicator);

        rlPagerIndicatorHindi = (RelativeLayout) v.findViewById(mSongListPagerEnt.res_rl_pager_indicator_hindi);

        tvHindi = (TextView) v.findViewById(mSongListPagerEnt.res_id_hindi);
        tvMarathi = (TextView) v.findViewById(mSongListPagerEnt.res_id_marathi);
        rlHindi = (RelativeLayout) v.findViewById(mSongListPagerEnt.res_id_rl_hindi);
        rlMarathi = (RelativeLayout) v.findViewById(mSongListPagerEnt.res_id_rl_marathi);
        rlTab = (RelativeLayout) v.findViewById(mSongListPagerEnt.res_layout_tab);

        // Final starting state: tab bar shown, Marathi panel visible and Hindi panel gone, so
        // Marathi is the default tab until onResume restores a saved choice.
        rlMarathi.setVisibility(View.GONE);
        rlHindi.setVisibility(View.GONE);
        alHindi = null;
        alMarathi = null;
        rlTab.setVisibility(View.VISIBLE);

        rlMarathi.setVisibility(View.VISIBLE);
        rlHindi.setVisibility(View.GONE);

        tvMarathi.setText(AppConstants.textMarathi);
        tvHindi.setText(AppConstants.textHindi);

        // The Marathi pager gets the unfiltered list, so it also contains the Hindi songs, while
        // the Hindi pager gets only the filtered subset.
        alMarathi = alAudio;
        alHindi = getAudio(alAudio, "Hindi");

        // Switches to the Hindi panel, restyles both tab labels, refreshes the Hindi adapter and
        // records the choice for onResume. For analytics, one category name gets a fixed label;
        // any other name is prefixed with the Hindi tab word.
        tvHindi.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {

                rlHindi.setVisibility(View.VISIBLE);
                rlMarathi.setVisibility(View.GONE);

                tvHindi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_white_right);
                tvMarathi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_transparant);

                tvHindi.setTextColor(ContextCompat.getColor(getActivity(), mSongListPagerEnt.res_color_tab_background));
                tvMarathi.setTextColor(Color.WHITE);
                if (songRVListPagerAdapterHindi != null) {
                    songRVListPagerAdapterHindi.notifyDataSetChanged();
                }

                // Called after the visibility swap so that the Hindi branch of onPageSelected runs
                // and redraws the saved Hindi page's indicator and arrows.
                onPageSelected(iPagerPositionHindi);
                bHindiSelected = true;
                if (strCategoryName != null) {
                    if (strCategoryName.equalsIgnoreCase("धुन & मंत्र")) {
                        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Song List Sub Category", "मंत्र ", "मंत्र ", null);
                    } else {
                        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Song List Sub Category", "हिंदी " + strCategoryName, "हिंदी " + strCategoryName, null);
                    }
                }

            }
        });


        // Mirror of the Hindi tab handler. It shows the Marathi panel, restores the saved Marathi
        // page through onPageSelected and clears bHindiSelected. A different category name gets
        // the fixed analytics label here.
        tvMarathi.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {

                rlHindi.setVisibility(View.GONE);
                rlMarathi.setVisibility(View.VISIBLE);

                tvMarathi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_white);
                tvHindi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_transparant);
                tvMarathi.setTextColor(ContextCompat.getColor(getActivity(), mSongListPagerEnt.res_color_tab_background));
                tvHindi.setTextColor(Color.WHITE);
                if (songRVListPagerAdapter != null) {
                    songRVListPagerAdapter.notifyDataSetChanged();
                }

                onPageSelected(iPagerPosition);
                bHindiSelected = false;

                if (strCategoryName != null) {
                    if (strCategoryName.equalsIgnoreCase("मंत्र और धुन")) {
                        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Song List Sub Category", "धुन ", "धुन ", null);
                    } else {
                        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Song List Sub Category", "मराठी " + strCategoryName, "मराठी " + strCategoryName, null);
                    }
                }


            }
        });


        // Hindi pager setup. The adapter reports row actions back to this fragment through
        // setPagerItemControlListener.
        viewPagerSongsHindi = (ViewPager) v.findViewById(mSongListPagerEnt.res_id_vwpgrSongshindi);

        songRVListPagerAdapterHindi = new SongListRvPagerAdapterHindi(activity, alHindi, mSongListPagerEnt);

        songRVListPagerAdapterHindi.setPagerItemControlListener(this);
        viewPagerSongsHindi.setAdapter(songRVListPagerAdapterHindi);

        txtvwPageIndicatorHindi = (TextView) v.findViewById(mSongListPagerEnt.res_id_txtvwPageIndicatorhindi);
        imgvwLeftArrowHindi = (ImageView) v.findViewById(mSongListPagerEnt.res_id_imgvwLeftArrowhindi);
        imgvwRightArrowHindi = (ImageView) v.findViewById(mSongListPagerEnt.res_id_imgvwRightArrowhindi);

        // Moves one page back from the tracked Hindi position. onPageSelected hides this arrow on
        // the first page.
        imgvwLeftArrowHindi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                viewPagerSongsHindi.setCurrentItem(iPagerPositionHindi - 1);
            }
        });

        // Moves one page forward. onPageSelected hides this arrow on the last page.
        imgvwRightArrowHindi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                viewPagerSongsHindi.setCurrentItem(iPagerPositionHindi + 1);
            }
        });

        // Both pagers share this fragment as page listener. onPageSelected does not know which
        // pager fired and decides by which panel is visible.
        viewPagerSongsHindi.setOnPageChangeListener(this);

        // With Search_Required set, the activity's search icon opens SearchAct with request code
        // 1, and onActivityResult handles the returned pick. If alAudio is null, the intent
        // carries no list at all.
        if (mSongListPagerEnt.Search_Required) {
            activity.imgvwSearchIcon = (ImageView) activity.findViewById(mSongListPagerEnt.res_id_imgvwSearchIcon);
            activity.imgvwSearchIcon.setVisibility(View.VISIBLE);

            activity.imgvwSearchIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SearchAct.class);
                    if (alAudio != null) {
                        // large lists are handed over through a static field instead of the intent
                        if (alAudio.size() > 400)
                            SearchAct.alAudioCls = alAudio;
                        else
                            intent.putParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST", alAudio);
                    }
                    startActivityForResult(intent, 1);
                }
            });
        }

        // Marathi pager setup, built over the full category list.
        viewPagerSongs = (ViewPager) v.findViewById(mSongListPagerEnt.res_id_vwpgrSongs);

        songRVListPagerAdapter = new SongRVListPagerAdapter(activity, alMarathi, mSongListPagerEnt);

        songRVListPagerAdapter.setPagerItemControlListener(this);
        viewPagerSongs.setAdapter(songRVListPagerAdapter);

        txtvwPageIndicator = (TextView) v.findViewById(mSongListPagerEnt.res_id_txtvwPageIndicator);
        imgvwLeftArrow = (ImageView) v.findViewById(mSongListPagerEnt.res_id_imgvwLeftArrow);
        imgvwRightArrow = (ImageView) v.findViewById(mSongListPagerEnt.res_id_imgvwRightArrow);

        imgvwLeftArrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPagerSongs.setCurrentItem(iPagerPosition - 1);
            }
        });

        imgvwRightArrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPagerSongs.setCurrentItem(iPagerPosition + 1);
            }
        });

        viewPagerSongs.setOnPageChangeListener(this);

        // First call, with firstTime still true, so both pagers' indicators and arrows are set for
        // page 0 whichever panel is visible.
        onPageSelected(0);

        if (mSongListPagerEnt.Search_Required) {
            activity.imgvwSearchIcon = (ImageView) activity.findViewById(mSongListPagerEnt.res_id_imgvwSearchIcon);
            activity.imgvwSearchIcon.setVisibility(View.VISIBLE);

            activity.imgvwSearchIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SearchAct.class);
                    if (alAudio != null) {
                        if (alAudio.size() > 400)
                            SearchAct.alAudioCls = alAudio;
                        else
                            intent.putParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST", alAudio);
                    }
                    startActivityForResult(intent, 1);
                }
            });
        }

        // An offline device only gets a toast; the lists are still built.
        if (!mUtilities.isOnline())
            mUtilities.showToast(AppConstants.NetworkNotAvailable);
    }

    /**
     * Filters the list of the visible tab and puts a new adapter over the matches into that pager,
     * hiding the page indicator until onClose restores it. The match is a case-insensitive
     * substring test, so an empty query keeps every song. For example, "ram" matches the title
     * "Shri Ram Bhajan". Nothing happens when neither panel is visible.
     */
    public void SearchQuery(String query) {

        // On the Marathi tab, a song matches if the query appears in any of six fields: title,
        // artist or album, each in both the default and the Marathi form.
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            rlPagerIndicatorMarathi.setVisibility(View.GONE);
            ArrayList<AudioCls> filteredModelListMarathi = new ArrayList<AudioCls>();

            for (int i = 0; i <= alAudio.size() - 1; i++) {
                if (alAudio.get(i).getStrTitle().toLowerCase().contains(query.toLowerCase())
                        || alAudio.get(i).getStrTitleMar().toLowerCase().contains(query.toLowerCase())
                        || alAudio.get(i).getStrArtist().toLowerCase().contains(query.toLowerCase())
                        || alAudio.get(i).getStrArtistMar().toLowerCase().contains(query.toLowerCase())
                        || alAudio.get(i).getStrAlbum().toLowerCase().contains(query.toLowerCase())
                        || alAudio.get(i).getStrAlbumMar().toLowerCase().contains(query.toLowerCase())) {
                    filteredModelListMarathi.add(alAudio.get(i));
                }
            }

            if (filteredModelListMarathi == null)
                return;

            // The pager is looked up again through the static root view and given a fresh adapter,
            // so the previous adapter and its pages are dropped.
            viewPagerSongs = (ViewPager) viewRoot.findViewById(mSongListPagerEnt.res_id_vwpgrSongs);
            songRVListPagerAdapter = new SongRVListPagerAdapter(activity, filteredModelListMarathi, mSongListPagerEnt);
            songRVListPagerAdapter.setPagerItemControlListener(this);

            viewPagerSongs.setAdapter(songRVListPagerAdapter);

        } else if (rlHindi.getVisibility() == View.VISIBLE) {
            // On the Hindi tab, the Hindi subset is rebuilt from alAudio, and only the default
            // title and artist are matched.
            rlPagerIndicatorHindi.setVisibility(View.GONE);
            ArrayList<AudioCls> alHindiAudio = getAudio(alAudio, "Hindi");
            ArrayList<AudioCls> filteredModelListHindi = new ArrayList<AudioCls>();

            for (int i = 0; i <= alHindiAudio.size() - 1; i++) {
                if (alHindiAudio.get(i).getStrTitle().toLowerCase().contains(query.toLowerCase())
                        || alHindiAudio.get(i).getStrArtist().toLowerCase().contains(query.toLowerCase())) {
                    filteredModelListHindi.add(alHindiAudio.get(i));
                }
            }
            if (filteredModelListHindi == null)
                return;
            viewPagerSongsHindi = (ViewPager) viewRoot.findViewById(mSongListPagerEnt.res_id_vwpgrSongshindi);
            songRVListPagerAdapterHindi = new SongListRvPagerAdapterHindi(activity, filteredModelListHindi, mSongListPagerEnt);
            songRVListPagerAdapterHindi.setPagerItemControlListener(this);

            viewPagerSongsHindi.setAdapter(songRVListPagerAdapterHindi);
        }

    }

    /**
     * Marks the playing row on the visible tab. It only acts when the playing list's artist id
     * equals the shown list's and the favourites id is not 1. A row's child index is its adapter
     * position minus the first visible position. For example, with first visible 10, old highlight
     * 12 is child 2 and new position 15 is child 5. Rows that are off screen give a null child and
     * are skipped.
     */
    @Override
    public void highlightOnListItem(final int position) {
        if (BaseAct.LIST_ARTIST_ID == BaseAct.BASE_ARTIST_ID && FavouriteListActivity.FAVOURITE_LIST_ID != 1) {

            if (rlHindi.getVisibility() == View.VISIBLE) {
                if (position != iLastHighlightPosition) {
                    // The previously highlighted row is rebound first, then the new row, both only
                    // when the position changed and the row is on screen.
                    View view = songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getChildAt(iLastHighlightPosition - ((LinearLayoutManager) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getLayoutManager()).findFirstVisibleItemPosition());
                    if (view != null) {
                        SongPagerRVListItemsAdapterHindi.ViewHolder viewHolder = (SongPagerRVListItemsAdapterHindi.ViewHolder) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getChildViewHolder(view);
                        ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).bindViewHolder(viewHolder, iLastHighlightPosition);
                    }

                    View selectedView = songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getChildAt(position - ((LinearLayoutManager) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getLayoutManager()).findFirstVisibleItemPosition());
                    if (selectedView != null) {
                        SongPagerRVListItemsAdapterHindi.ViewHolder selectedViewHolder = (SongPagerRVListItemsAdapterHindi.ViewHolder) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getChildViewHolder(selectedView);
                        ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).bindViewHolder(selectedViewHolder, position);
                    }

                }
                // The stored position is updated even when it did not change, and the whole
                // adapter is then refreshed.
                iLastHighlightPosition = position;
                ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyDataSetChanged();
                // The smooth scroll is posted so it runs after the refresh has been handled,
                // bringing the new row into view.
                songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).post(new Runnable() {

                    @Override
                    public void run() {
                        songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getLayoutManager().smoothScrollToPosition(songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi), new RecyclerView.State(), position);
                    }
                });
            }
            // Same steps for the Marathi panel. Here, exceptions from a missing page or view
            // holder are caught and only printed.
            if (rlMarathi.getVisibility() == View.VISIBLE) {

                try {

                    if (position != iLastHighlightPosition) {
                        View view = songRVListPagerAdapter.getRecyclerView(iPagerPosition).getChildAt(iLastHighlightPosition - ((LinearLayoutManager) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getLayoutManager()).findFirstVisibleItemPosition());
                        if (view != null) {
                            SongPagerRVListItemsAdapter.ViewHolder viewHolder = (SongPagerRVListItemsAdapter.ViewHolder) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getChildViewHolder(view);
                            ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).bindViewHolder(viewHolder, iLastHighlightPosition);
                        }

                        View selectedView = songRVListPagerAdapter.getRecyclerView(iPagerPosition).getChildAt(position - ((LinearLayoutManager) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getLayoutManager()).findFirstVisibleItemPosition());
                        if (selectedView != null) {
                            SongPagerRVListItemsAdapter.ViewHolder selectedViewHolder = (SongPagerRVListItemsAdapter.ViewHolder) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getChildViewHolder(selectedView);
                            ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).bindViewHolder(selectedViewHolder, position);
                        }
                    }

                    iLastHighlightPosition = position;
                    ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyDataSetChanged();

                    songRVListPagerAdapter.getRecyclerView(iPagerPosition).post(new Runnable() {

                        @Override
                        public void run() {
                            songRVListPagerAdapter.getRecyclerView(iPagerPosition).getLayoutManager().smoothScrollToPosition(songRVListPagerAdapter.getRecyclerView(iPagerPosition), new RecyclerView.State(), position);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Plays the song picked on the search screen. The result code is used as the index into the
     * list returned under the song-list key, and the player is given a one-song list. Any
     * exception, such as a null data intent or an index outside the list, is caught and only
     * printed, and nothing plays. The request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data.hasExtra("com.brabelor.musiclib.SONG_LIST")) {
                // the search screen returns the picked index as the result code
                AudioCls audioCls = (AudioCls) data.getParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST").get(resultCode);
                BaseAct.alBaseAudio = new ArrayList<AudioCls>();
                BaseAct.alBaseAudio.add(audioCls);
                BaseAct.strSongURL = BaseAct.alBaseAudio.get(0).getStrSLink();
                if (languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi")) {
                    BaseAct.strSongTitle = audioCls.getStrTitleMar();
                } else {
                    BaseAct.strSongTitle = audioCls.getStrTitle();
                }
                if (BaseAct.mediaPlayer != null) {
                    if (BaseAct.mediaPlayer.isPlaying())
                        BaseAct.mediaPlayer.stop();
                    BaseAct.mediaPlayer.reset();
                    activity.skBar.setProgress(0);
                    activity.skBar.setSecondaryProgress(0);
                }
                // Both flags are cleared before the simulated play/pause tap, so the tap starts
                // the new song rather than resuming a paused one.
                BaseAct.bSongPlaying = false;
                BaseAct.bSongPaused = false;
                activity.imgvwPlayPause.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must be a BaseAct, or the cast throws. Registering here makes this fragment receive
     * download and highlight callbacks; download and play taps register it again later.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseAct) activity;
        this.activity.setDownloadListener(this);
        this.activity.setHighlightListener(this);
    }

    /**
     * Restores both pagers to the full lists after search closes. It rebuilds each adapter,
     * returns to page 0, writes "1 of N" and shows both indicator bars again. Returning false lets
     * the SearchView carry out its default close handling. Any exception, for example one raised
     * before setupViews has run, is printed and the same false is returned.
     */
    @Override
    public boolean onClose() {
        try {

            viewPagerSongs = (ViewPager) viewRoot.findViewById(mSongListPagerEnt.res_id_vwpgrSongs);
            songRVListPagerAdapter = new SongRVListPagerAdapter(activity, alAudio, mSongListPagerEnt);
            songRVListPagerAdapter.setPagerItemControlListener(this);
            viewPagerSongs.setAdapter(songRVListPagerAdapter);

            iPagerPosition = 0;
            viewPagerSongs.setCurrentItem(0);
            txtvwPageIndicator.setText("1" + " " + "of" + " " + songRVListPagerAdapter.getCount());
            rlPagerIndicatorMarathi.setVisibility(View.VISIBLE);
            songRVListPagerAdapter.notifyDataSetChanged();

            viewPagerSongsHindi = (ViewPager) viewRoot.findViewById(mSongListPagerEnt.res_id_vwpgrSongshindi);
            songRVListPagerAdapterHindi = new SongListRvPagerAdapterHindi(activity, getAudio(alAudio, "Hindi"), mSongListPagerEnt);
            songRVListPagerAdapterHindi.setPagerItemControlListener(this);
            viewPagerSongsHindi.setAdapter(songRVListPagerAdapterHindi);

            iPagerPositionHindi = 0;
            viewPagerSongsHindi.setCurrentItem(0);
            txtvwPageIndicatorHindi.setText("1" + " " + "of" + " " + songRVListPagerAdapterHindi.getCount());
            rlPagerIndicatorHindi.setVisibility(View.VISIBLE);
            songRVListPagerAdapterHindi.notifyDataSetChanged();


            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The Utilities helper is built from the activity stored in onAttach, which runs before
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mUtilities = new Utilities(activity);
        // Takes the static config whenever one has been set.
        if (songListPagerEnt != null) {
            mSongListPagerEnt = songListPagerEnt;
        }
        if (mSongListPagerEnt == null) {
            mSongListPagerEnt = songListPagerEnt;
        }
    }

    /**
     * Returns the cached root view or builds a new one. A missing config makes the app restart,
     * and the REPLACE_FRAGMENT argument forces a fresh inflate. The arguments bundle must be
     * non-null, because it is read on every normal path.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A restart broadcast is sent with an action built from the package name plus
        // ".RESTART_APP". The activity then drops its notification, sets result code 5 and
        // finishes. The superclass view returned here is the default one for Fragment, which is
        // null.
        if (mSongListPagerEnt == null) {
            // configuration was lost, ask the app to restart itself
            Intent in = new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP");
            activity.sendBroadcast(in);
            activity.removeNotification();
            activity.setResult(5);
            activity.finish();
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // When a root view is already cached and no replace is requested, it is reused and only
        // the Marathi adapter is refreshed; setupViews does not run again.
        if (viewRoot != null && !getArguments().containsKey("REPLACE_FRAGMENT")) {
            if (songRVListPagerAdapter != null)
                songRVListPagerAdapter.notifyDataSetChanged();

        } else {


            viewRoot = inflater.inflate(mSongListPagerEnt.res_layout_songs_list_pager_screen, container, false);

            if (getArguments().containsKey("CATEGORY_NAME")) {
                strCategoryName = getArguments().getString("CATEGORY_NAME");

                // The first home item whose title equals the category name, ignoring case,
                // supplies the song list. If none matches, alAudio keeps whatever list it held
                // before.
                for (int i = 0; i < BaseAct.alHomeItems.size(); i++) {
                    if (strCategoryName.equalsIgnoreCase(BaseAct.alHomeItems.get(i).getStrTitleText())) {
                        alAudio = BaseAct.alHomeItems.get(i).getAlAudio();
                        break;
                    }
                }
                if (strCategoryName.equalsIgnoreCase("कॉलर ट्यून") || strCategoryName.equalsIgnoreCase("Callertune")) {
                    CallerTune = true;
                } else {
                    CallerTune = false;
                }
            }

            setupViews(viewRoot);
        }
        return viewRoot;
    }

    /**
     * Updates the download icon for the current song, then redraws the matching row on the visible
     * tab. COMPLETE drops the link's progress entry and hides the icon, and DOWNLOADING hides it.
     * Any other status shows it, but only when the link is the current song's URL. If the row
     * search throws, a full refresh of that page is posted instead.
     */
    @Override
    public void onDownloadStatusChanged(DownloadStatus status, String strLink, String strFilePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url=" + strLink + "; filePath=" + strFilePath);
        if (status == DownloadStatus.COMPLETE) {
            BaseAct.progressMapBase.remove(strLink);
            if (strLink.equalsIgnoreCase(BaseAct.strSongURL))
                activity.imgvwDownload.setVisibility(View.INVISIBLE);
        } else if (status == DownloadStatus.DOWNLOADING) {
            if (strLink.equalsIgnoreCase(BaseAct.strSongURL))
                activity.imgvwDownload.setVisibility(View.INVISIBLE);
        } else if (strLink.equalsIgnoreCase(BaseAct.strSongURL)) {
            activity.imgvwDownload.setVisibility(View.VISIBLE);
        }

        if (rlHindi.getVisibility() == View.VISIBLE) {

            final RecyclerView rclvwSongs = songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi);

            try {
                // This local list shadows the static alAudio. It is the current page's adapter
                // list, so its indices line up with RecyclerView positions.
                ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
                if (rclvwSongs != null) {
                    Adapter adapter = rclvwSongs.getAdapter();

                    if (adapter instanceof SongPagerRVListItemsAdapterHindi) {
                        alAudio = ((SongPagerRVListItemsAdapterHindi) adapter).getAlAudio();
                    }
                }

                // The lock is the link String instance passed in, the same lock used in
                // onItemDownloadProgressChanged.
                synchronized (strLink) {

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rclvwSongs.getLayoutManager();
                    // Only rows on screen are searched. When the list is empty, both bounds are
                    // NO_POSITION (-1), so the single pass with i = -1 is skipped. The first row
                    // whose link matches gets notifyItemChanged and the loop stops.
                    for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                        if (i == RecyclerView.NO_POSITION)
                            continue;
                        if (strLink.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                            ((SongPagerRVListItemsAdapterHindi)
                                    rclvwSongs.getAdapter()).notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                rclvwSongs.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SongPagerRVListItemsAdapterHindi) rclvwSongs.getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        }
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            final RecyclerView rclvwSongs = songRVListPagerAdapter.getRecyclerView(iPagerPosition);

            try {
                ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();

                if (rclvwSongs != null) {
                    Adapter adapter = rclvwSongs.getAdapter();

                    if (adapter instanceof SongPagerRVListItemsAdapter) {
                        alAudio = ((SongPagerRVListItemsAdapter) adapter).getAlAudio();
                    }
                }

                synchronized (strLink) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rclvwSongs.getLayoutManager();
                    for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                        if (i == RecyclerView.NO_POSITION)
                            continue;

                        if (strLink.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                            ((SongPagerRVListItemsAdapter)
                                    rclvwSongs.getAdapter()).notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                rclvwSongs.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SongPagerRVListItemsAdapter) rclvwSongs.getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Records the latest progress for a link in BaseAct.progressMapBase, then redraws that row on
     * the visible tab. A row that is on screen is rebound at once through its view holder.
     * Otherwise notifyItemChanged is posted for the row. Every null pager, RecyclerView or layout
     * manager skips the redraw but still stores the progress.
     */
    @Override
    public void onItemDownloadProgressChanged(String strLink, final int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged url=" + strLink + "; iProgress=" + iProgress);
        synchronized (strLink) {
            BaseAct.progressMapBase.put(strLink, iProgress);
            if (rlHindi.getVisibility() == View.VISIBLE) {

                RecyclerView rclvwSongs = null;

                LinearLayoutManager linearLayoutManager = null;
                if (songRVListPagerAdapterHindi != null) {
                    rclvwSongs = songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi);
                    if (rclvwSongs != null) {
                        linearLayoutManager = (LinearLayoutManager) rclvwSongs.getLayoutManager();
                    }
                }

                ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
                if (rclvwSongs != null) {
                    Adapter adapter = rclvwSongs.getAdapter();
                    if (adapter instanceof SongPagerRVListItemsAdapterHindi) {
                        alAudio = ((SongPagerRVListItemsAdapterHindi) adapter).getAlAudio();
                    }
                }

                if (linearLayoutManager != null) {
                    for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                        if (i == RecyclerView.NO_POSITION)
                            continue;
                        if (strLink.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                            // The child index is the adapter position minus the first visible one.
                            // For example, a match at position 6 with first visible 4 is child 2.
                            View view = rclvwSongs.getChildAt(i - linearLayoutManager.findFirstVisibleItemPosition());
                            if (view != null) {
                                SongPagerRVListItemsAdapterHindi.ViewHolder vwholder = (SongPagerRVListItemsAdapterHindi.ViewHolder)
                                        rclvwSongs.getChildViewHolder(view);
                                ((SongPagerRVListItemsAdapterHindi) rclvwSongs.getAdapter()).bindViewHolder(vwholder, i);
                                break;
                            }
                            // When the matching row has no attached view yet, the refresh is
                            // posted. The RecyclerView is fetched again inside the runnable
                            // because the shown page may have changed by the time it runs.
                            final int iIndex = i;
                            rclvwSongs.post(new Runnable() {

                                @Override
                                public void run() {

                                    RecyclerView rclvwSongs = songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi);
                                    if (rclvwSongs != null)
                                        ((SongPagerRVListItemsAdapterHindi) rclvwSongs.getAdapter()).notifyItemChanged(iIndex);
                                }
                            });
                            break;
                        }
                    }
                }
            }
            // Same redraw for the Marathi panel using the Marathi pager and adapter types.
            if (rlMarathi.getVisibility() == View.VISIBLE) {

                RecyclerView rclvwSongs = null;

                LinearLayoutManager linearLayoutManager = null;
                if (songRVListPagerAdapter != null) {
                    rclvwSongs = songRVListPagerAdapter.getRecyclerView(iPagerPosition);
                    if (rclvwSongs != null) {
                        linearLayoutManager = (LinearLayoutManager) rclvwSongs.getLayoutManager();
                    }
                }

                ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
                if (rclvwSongs != null) {
                    Adapter adapter = rclvwSongs.getAdapter();
                    if (adapter instanceof SongPagerRVListItemsAdapter) {
                        alAudio = ((SongPagerRVListItemsAdapter) adapter).getAlAudio();
                    }
                }

                if (linearLayoutManager != null) {
                    for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                        if (i == RecyclerView.NO_POSITION)
                            continue;

                        if (strLink.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                            View view = rclvwSongs.getChildAt(i - linearLayoutManager.findFirstVisibleItemPosition());
                            if (view != null) {
                                SongPagerRVListItemsAdapter.ViewHolder vwholder = (SongPagerRVListItemsAdapter.ViewHolder)
                                        rclvwSongs.getChildViewHolder(view);
                                ((SongPagerRVListItemsAdapter) rclvwSongs.getAdapter()).bindViewHolder(vwholder, i);
                                break;
                            }
                            final int iIndex = i;
                            rclvwSongs.post(new Runnable() {

                                @Override
                                public void run() {

                                    RecyclerView rclvwSongs = songRVListPagerAdapter.getRecyclerView(iPagerPosition);
                                    if (rclvwSongs != null)
                                        ((SongPagerRVListItemsAdapter) rclvwSongs.getAdapter()).notifyItemChanged(iIndex);
                                }
                            });
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only records an analytics event; the favourite state is not changed here.
     */
    @Override
    public void onItemFavouriteClicked(final int iPosition, String strTitle) {
        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Favourite", strTitle, strTitle, null);
    }

    @Override
    public void onItemShareClicked(final int iPosition, String strTitle) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the page state of the visible tab's pager. It stores the position, writes "n of m",
     * hides the left arrow on page 0 and the right arrow on the last page, then refreshes that
     * page's list after 300 ms. For example, position 2 of 3 pages shows "3 of 3", a visible left
     * arrow and a hidden right one. On the first call both pagers are set, and the visible panel's
     * block below still runs.
     */
    @Override
    public void onPageSelected(int position) {
        // on the first call both pagers are initialised
        if (firstTime) {
            iPagerPositionHindi = position;
            txtvwPageIndicatorHindi.setText((position + 1) + " " + "of" + " " + songRVListPagerAdapterHindi.getCount());

            if (position == 0)
                imgvwLeftArrowHindi.setVisibility(View.INVISIBLE);
            else
                imgvwLeftArrowHindi.setVisibility(View.VISIBLE);

            if (position == songRVListPagerAdapterHindi.getCount() - 1)
                imgvwRightArrowHindi.setVisibility(View.INVISIBLE);
            else
                imgvwRightArrowHindi.setVisibility(View.VISIBLE);

            // If the page's RecyclerView is not available yet, the exception from postDelayed is
            // caught and printed, and the indicator update above still stands.
            try {

                final RecyclerView recyclerView = songRVListPagerAdapterHindi.getRecyclerView(
                        iPagerPositionHindi);
                recyclerView.postDelayed(new Runnable() {


                    @Override
                    public void run() {

                        try {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);

            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs Pager Changed", "Songs Pager Changed", null);

            iPagerPosition = position;
            txtvwPageIndicator.setText((position + 1) + " " + "of" + " " + songRVListPagerAdapter.getCount());

            if (position == 0)
                imgvwLeftArrow.setVisibility(View.INVISIBLE);
            else
                imgvwLeftArrow.setVisibility(View.VISIBLE);

            if (position == songRVListPagerAdapter.getCount() - 1)
                imgvwRightArrow.setVisibility(View.INVISIBLE);
            else
                imgvwRightArrow.setVisibility(View.VISIBLE);

            try {

                final RecyclerView recyclerView = songRVListPagerAdapter.getRecyclerView(position);
                recyclerView.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        try {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);


            } catch (Exception e) {
                e.printStackTrace();
            }

            AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs Pager Changed", "Songs Pager Changed", null);

            firstTime = false;
        }
        // The pager is chosen by which panel is visible, which is why the tab handlers change
        // visibility before calling this method.
        if (rlHindi.getVisibility() == View.VISIBLE) {
            iPagerPositionHindi = position;
            txtvwPageIndicatorHindi.setText((position + 1) + " " + "of" + " " + songRVListPagerAdapterHindi.getCount());

            if (position == 0)
                imgvwLeftArrowHindi.setVisibility(View.INVISIBLE);
            else
                imgvwLeftArrowHindi.setVisibility(View.VISIBLE);

            if (position == songRVListPagerAdapterHindi.getCount() - 1)
                imgvwRightArrowHindi.setVisibility(View.INVISIBLE);
            else
                imgvwRightArrowHindi.setVisibility(View.VISIBLE);

            txtvwPageIndicatorHindi.setText((position + 1) + " " + "of" + " " + songRVListPagerAdapterHindi.getCount());

            // The 300 ms delayed full refresh redraws the selected page's rows. Any failure inside
            // it is only printed.
            try {
                final RecyclerView recyclerView = songRVListPagerAdapterHindi.getRecyclerView(position);
                recyclerView.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        try {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);

            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs Pager Changed", "Songs Pager Changed", null);
        }
        // Marathi counterpart using iPagerPosition and the Marathi indicator and arrows.
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            iPagerPosition = position;
            txtvwPageIndicator.setText((position + 1) + " " + "of" + " " + songRVListPagerAdapter.getCount());

            if (position == 0)
                imgvwLeftArrow.setVisibility(View.INVISIBLE);
            else
                imgvwLeftArrow.setVisibility(View.VISIBLE);

            if (position == songRVListPagerAdapter.getCount() - 1)
                imgvwRightArrow.setVisibility(View.INVISIBLE);
            else
                imgvwRightArrow.setVisibility(View.VISIBLE);

            try {

                final RecyclerView recyclerView = songRVListPagerAdapter.getRecyclerView(position);
                recyclerView.postDelayed(new Runnable() {


                    @Override
                    public void run() {

                        try {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);


            } catch (Exception e) {
                e.printStackTrace();
            }

            AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs Pager Changed", "Songs Pager Changed", null);


        }
    }

    /**
     * Opens CallertuneDialogFragment with the song title and its callertune entries when there is
     * at least one entry. A null or empty list instead shows a centred long toast. The analytics
     * event is sent in both cases.
     */
    @Override
    public void onPagerItemCallertuneClicked(int iPosition, ArrayList<AudioCls> list) {

        ArrayList<CallerTuneCls> alCallerTuneCls = list.get(iPosition).getAlCallerTuneCls();

        if (alCallerTuneCls != null && alCallerTuneCls.size() > 0) {
            final FragmentManager fm = activity.getSupportFragmentManager();
            final CallertuneDialogFragment dialogFragment = new CallertuneDialogFragment();

            Bundle bundle = new Bundle();
            bundle.putString("song_title", list.get(iPosition).getStrTitle());
            bundle.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE", alCallerTuneCls);
            dialogFragment.setArguments(bundle);

            dialogFragment.show(fm, "CallertuneDialogFragment");
        } else {
            Toast toast = Toast.makeText(activity, AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        String strTitle = list.get(iPosition).getStrTitle();
        AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs List Callertune Clicked : " + strTitle, "Songs List Callertune Clicked : " + strTitle, null);

    }

    /**
     * Cancels the row's download and refreshes the row. The progress entry is removed first; a
     * non-null previous value means progress had been tracked. A "Download Cancelled" toast
     * appears only when both the prior status was in progress, queued or incomplete and progress
     * had been tracked. The download icon comes back only when that status check holds and the
     * link is the current song.
     */
    @Override
    public void onPagerItemCancelClicked(final int position, ArrayList<AudioCls> list) {
        String strTitle = list.get(position).getStrTitle();
        final String strURL = list.get(position).getStrSLink();

        final Integer iProgressCount = BaseAct.progressMapBase.remove(strURL);

        AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs List Cancel Clicked : " + strTitle, "Songs List Cancel Clicked : " + strTitle, null);

        // The status is read before cancelDownload is called, so the check below uses the state
        // from before cancelling.
        Status status = activity.downloadManager.getStatus(strURL);

        activity.downloadManager.cancelDownload(strURL);

        if (status == Status.IN_PROGRESS || status == Status.IN_QUEUE
                || status == Status.INCOMPLETE) {
            if (iProgressCount != null) {
                Toast toast = Toast.makeText(activity, "Download Cancelled", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (strURL.equalsIgnoreCase(BaseAct.strSongURL)) {
                this.activity.imgvwDownload.setVisibility(View.VISIBLE);
            }
        }


        // The cancelled row is refreshed now. After one second, the highlighted row is also
        // refreshed, but only when activity.checkIfVisible returns false for it.
        if (rlHindi.getVisibility() == View.VISIBLE) {

            ((SongPagerRVListItemsAdapterHindi)
                    songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyItemChanged(position);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.checkIfVisible((LinearLayoutManager)songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getLayoutManager(), iLastHighlightPosition)) {
                        ((SongPagerRVListItemsAdapterHindi)
                                songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyItemChanged(iLastHighlightPosition);
                    }
                }
            }, 1000);

        }
        if (rlMarathi.getVisibility() == View.VISIBLE) {

            ((SongPagerRVListItemsAdapter)
                    songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyItemChanged(position);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.checkIfVisible((LinearLayoutManager)songRVListPagerAdapter.getRecyclerView(iPagerPosition).getLayoutManager(), iLastHighlightPosition)) {
                        ((SongPagerRVListItemsAdapter)
                                songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyItemChanged(iLastHighlightPosition);
                    }
                }
            }, 1000);
        }

    }

    /**
     * Starts downloading the row's link through the activity and refreshes the row now and again
     * one second later. The listener is registered again first so progress and status callbacks
     * reach this fragment. Any exception is logged under TAG and the click is otherwise dropped.
     */
    @Override
    public void onPagerItemDownloadClicked(final int iPos, ArrayList<AudioCls> list) {
        try {
            activity.setDownloadListener(this);
            String strTitle = list.get(iPos).getStrTitle();
            AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Item Download Button Clicked : " + strTitle, "Item Download Button Clicked : " + strTitle, null);
            activity.startItemDownloading(iPos, list.get(iPos).getStrSLink());

            if (rlMarathi.getVisibility() == View.VISIBLE) {

                ((SongPagerRVListItemsAdapter)
                        songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyItemChanged(iPos);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SongPagerRVListItemsAdapter)
                                songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyItemChanged(iPos);
                    }
                }, 1000);
            }

            if (rlHindi.getVisibility() == View.VISIBLE) {

                ((SongPagerRVListItemsAdapterHindi)
                        songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyItemChanged(iPos);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SongPagerRVListItemsAdapterHindi)
                                songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyItemChanged(iPos);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            Log.e(TAG, "onPagerItemDownloadClicked", e);
        }

    }

    /**
     * Remembers which tab started playback, makes this fragment the highlight target and starts
     * the song through onItemClick. Analytics runs last.
     */
    @Override
    public void onPagerItemPlayPauseClicked(int iPosition, ArrayList<AudioCls> list) {

        if (rlHindi.getVisibility() == View.VISIBLE) {
            bPlayedFromHindi = true;
        } else if (rlMarathi.getVisibility() == View.VISIBLE) {
            bPlayedFromHindi = false;
        }
        activity.setHighlightListener(this);
        onItemClick(iPosition, list);
        String strTitle = list.get(iPosition).getStrTitle();
        AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs List Play Clicked : " + strTitle, "Songs List Play Clicked" + strTitle, null);

    }

    /**
     * Sets the song as ringtone using the local file path the download manager holds for its link,
     * along with the title and artist.
     */
    @Override
    public void onPagerItemRingtoneClicked(int iPosition, ArrayList<AudioCls> list) {

        String strSLink = list.get(iPosition).getStrSLink();
        String strFilePath = activity.downloadManager.getFilePath(strSLink);

        String strTitle = list.get(iPosition).getStrTitle();
        String strArtist = list.get(iPosition).getStrArtist();

        activity.setAsRingTone(strFilePath, strTitle, strArtist);

        AnalyticsHelper.getInstance(activity).TrackEvent("Songs Pager Screen", "Songs List Ringtone Clicked : " + strTitle, "Songs List Ringtone Clicked : " + strTitle, null);

    }

    /**
     * Filtering happens on every change, including deletions. Returning false leaves the
     * SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        SearchQuery(newText);
        return false;
    }

    /**
     * Submitting adds nothing, since the list is already filtered as the text changes; returning
     * false keeps the default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Refreshes both adapters, then restores the tab saved in bHindiSelected with matching label
     * styles and page indicator. The view null checks cover an instance whose setupViews never
     * ran, in which case only the adapter refreshes can run.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (songRVListPagerAdapter != null) {
            songRVListPagerAdapter.notifyDataSetChanged();
        }
        if (songRVListPagerAdapterHindi != null) {
            songRVListPagerAdapterHindi.notifyDataSetChanged();
        }

        if (bHindiSelected) {
            if (rlHindi != null && rlMarathi != null && tvHindi != null && tvMarathi != null) {

                rlHindi.setVisibility(View.VISIBLE);
                rlMarathi.setVisibility(View.GONE);

                tvHindi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_white_right);
                tvMarathi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_transparant);

                tvHindi.setTextColor(ContextCompat.getColor(getActivity(), mSongListPagerEnt.res_color_tab_background));
                tvMarathi.setTextColor(Color.WHITE);


                // Restores the Hindi page's indicator and arrows from the saved position through
                // the Hindi branch of onPageSelected.
                onPageSelected(iPagerPositionHindi);


            }
        } else {
            if (rlHindi != null && rlMarathi != null && tvHindi != null && tvMarathi != null) {
                rlHindi.setVisibility(View.GONE);
                rlMarathi.setVisibility(View.VISIBLE);

                tvMarathi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_white);
                tvHindi.setBackgroundResource(mSongListPagerEnt.res_id_rl_rounded_transparant);

                tvMarathi.setTextColor(ContextCompat.getColor(getActivity(), mSongListPagerEnt.res_color_tab_background));
                tvHindi.setTextColor(Color.WHITE);

                onPageSelected(iPagerPosition);

            }
        }
    }

    /**
     * Redraws the last highlighted row on the visible tab so it is bound again from the current
     * state, then refreshes the whole page. An on-screen row is rebound directly through its view
     * holder; an off-screen row gets notifyItemChanged. iLastHighlightPosition is left unchanged.
     * Any exception is caught and printed.
     */
    @Override
    public void removeHighlightOnListItems() {
        try {

            if (rlHindi.getVisibility() == View.VISIBLE) {
                View view = songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getChildAt(iLastHighlightPosition - ((LinearLayoutManager) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getLayoutManager()).findFirstVisibleItemPosition());
                if (view != null) {
                    SongPagerRVListItemsAdapterHindi.ViewHolder viewHolder = (SongPagerRVListItemsAdapterHindi.ViewHolder) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getChildViewHolder(view);
                    ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).bindViewHolder(viewHolder, iLastHighlightPosition);
                    ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyDataSetChanged();
                } else {
                    ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyItemChanged(iLastHighlightPosition);
                    ((SongPagerRVListItemsAdapterHindi) songRVListPagerAdapterHindi.getRecyclerView(iPagerPositionHindi).getAdapter()).notifyDataSetChanged();
                }

            }
            if (rlMarathi.getVisibility() == View.VISIBLE) {


                // The child index is the stored position minus the first visible one. For example,
                // highlight 12 with first visible 10 is child 2.
                View view = songRVListPagerAdapter.getRecyclerView(iPagerPosition).getChildAt(iLastHighlightPosition - ((LinearLayoutManager) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getLayoutManager()).findFirstVisibleItemPosition());
                if (view != null) {
                    SongPagerRVListItemsAdapter.ViewHolder viewHolder = (SongPagerRVListItemsAdapter.ViewHolder) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getChildViewHolder(view);
                    ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).bindViewHolder(viewHolder, iLastHighlightPosition);
                    ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyDataSetChanged();
                } else {
                    ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyItemChanged(iLastHighlightPosition);
                    ((SongPagerRVListItemsAdapter) songRVListPagerAdapter.getRecyclerView(iPagerPosition).getAdapter()).notifyDataSetChanged();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
