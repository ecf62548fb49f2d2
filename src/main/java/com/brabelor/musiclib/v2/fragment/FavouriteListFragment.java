/*
 * Shows the user's saved favourite songs in a RecyclerView, optionally split into an all-songs tab
 * and a Hindi-only tab, and reacts to search text, row actions and download events coming from the
 * host activity. initFavouriteListFragment must store the static properties object before onCreate
 * copies it. onAttach registers the fragment with its BaseAct host as download and highlight
 * listener, onCreate loads songs from DatabaseHelper_Favourites, and onCreateView inflates the
 * layout and wires both lists in setupViews. When the language tabs are on, whichever RecyclerView
 * is visible decides whether a row position indexes alAudio or alHindi and which adapter gets
 * notified, so those list fields have to match what the visible adapter shows. Playback state is
 * shared through BaseAct's static fields and progressMapBase, and
 * FavouriteListActivity.FAVOURITE_LIST_ID equal to 1 marks this list as the one driving the
 * player.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.HighlightListener;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.adapter.FavouriteRVListAdapter;
import com.brabelor.musiclib.v2.anim.DividerItemDecoration;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.listener.AdapterListener;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;
import com.brabelor.rateus.AnalyticsHelper;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Listens to the host's SearchView, to the host's highlight and download callbacks, and to the row
 * actions of both adapters; each adapter is built with this fragment passed twice to its
 * constructor and is also given it as its AdapterListener.
 */
public class FavouriteListFragment extends Fragment implements SearchView.OnQueryTextListener, HighlightListener,
        ItemControlListener, AdapterListener, DownloadListener, OnRVItemClickListener {
    public static final String TAG = "FavouriteListFragment";
    /**
     * Properties set by initFavouriteListFragment: layout and view ids, tab resources and the
     * languageTabRequired switch. Being static, it outlives any single fragment instance, and most
     * handlers read it directly, so it must be non-null whenever a view or callback runs.
     */
    public static FavouriteListEnt favouriteListEnt;
    /**
     * Static, so the last chosen tab survives re-creation of the fragment; the tab click handlers
     * set it and onResume reads it to restyle the tabs.
     */
    public static boolean bHindiSelected = false;
    /**
     * Adapter position of the row last marked as playing; highlightOnListItem rebinds it before
     * moving the highlight, and removeHighlightOnListItems rebinds it to clear the mark.
     */
    public static int iLastHighlightPosition;
    public DatabaseHelper_Favourites databaseHelper_Favourites;
    /**
     * Host stored in onAttach; its public views, download manager and player controls are used
     * directly by the handlers below.
     */
    BaseAct activity;
    LanguageUtil languageUtil;
    /**
     * Instance copy of favouriteListEnt taken in onCreate; if it is null at view creation,
     * onCreateView restarts the app instead of building views.
     */
    FavouriteListEnt mFavouriteListEnt;
    /**
     * Used to map adapter positions to on-screen children: child index = position minus
     * findFirstVisibleItemPosition().
     */
    LinearLayoutManager layoutManager, layoutManagerHindi;
    RelativeLayout rlTab;
    /**
     * A new adapter is created on each search and refresh and set on its RecyclerView, so these
     * fields always have to be re-read rather than kept in a local variable.
     */
    FavouriteRVListAdapter favouriteRVListAdapter, favouriteRVListAdapterHindi;
    private Utilities mUtilities;
    /**
     * rclvwSongs shows all favourites and rclvwSongsHindi the Hindi ones; in tab mode their
     * visibility marks the active tab.
     */
    private RecyclerView rclvwSongs;
    private RecyclerView rclvwSongsHindi;
    TextView tvHindi, tvMarathi;
    /**
     * List of favourite songs of Hindi & all other languages and their properties
     */
    private ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
    /**
     * Hindi-only subset of favourites, or its search-filtered form; row positions reported by the
     * Hindi list index into it.
     */
    ArrayList<AudioCls> alHindi = new ArrayList<AudioCls>();

    /**
     * Keeps the songs whose title or artist contains the query, compared in lower case, and sets a
     * fresh adapter on the list being shown. An empty query keeps every song, because every string
     * contains "". Example: "RA" becomes "ra" and keeps a song titled "Raag", since "raag"
     * contains "ra". In tab mode, if neither list is visible, nothing changes.
     */
    private void SearchQuery(final String strQuery) {
        // the shown list searches all its favourites, then holds the found ones, which the row handlers index
        if (favouriteListEnt.languageTabRequired) {
            // Each search starts from a new database read, not from the current alAudio, so
            // deleting characters widens the result again.
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                ArrayList<AudioCls> alFilteredAudio = new ArrayList<AudioCls>();
                alAudio = databaseHelper_Favourites.getAllSongs();
                for (int i = 0; i <= alAudio.size() - 1; i++) {
                    if (alAudio.get(i).getStrTitle().toLowerCase()
                            .contains(strQuery.toLowerCase())
                            || alAudio.get(i).getStrArtist().toLowerCase()
                            .contains(strQuery.toLowerCase())) {
                        alFilteredAudio.add(alAudio.get(i));
                    }
                }
                // The filtered list goes into a new adapter, while the host's download manager and
                // this fragment's callbacks stay the same as for the unfiltered adapter.
                favouriteRVListAdapter = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alFilteredAudio,
                        activity.downloadManager, this, this);
                favouriteRVListAdapter.setAdapterListener(this);
                rclvwSongs.setAdapter(favouriteRVListAdapter);
                alAudio = alFilteredAudio;
            } else if (rclvwSongsHindi.getVisibility() == View.VISIBLE) {
                ArrayList<AudioCls> alFilteredHindi = new ArrayList<AudioCls>();
                // The Hindi search first derives the Hindi subset from all favourites, so its
                // results never include songs of other languages.
                alHindi = getAudio(databaseHelper_Favourites.getAllSongs(), "Hindi");
                for (int i = 0; i <= alHindi.size() - 1; i++) {
                    if (alHindi.get(i).getStrTitle().toLowerCase()
                            .contains(strQuery.toLowerCase())
                            || alHindi.get(i).getStrArtist().toLowerCase()
                            .contains(strQuery.toLowerCase())) {
                        alFilteredHindi.add(alHindi.get(i));
                    }
                }
                favouriteRVListAdapterHindi = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alFilteredHindi,
                        activity.downloadManager, this, this);

                favouriteRVListAdapterHindi.setAdapterListener(this);
                rclvwSongsHindi.setAdapter(favouriteRVListAdapterHindi);
                alHindi = alFilteredHindi;
            }
        } else {
            // Without tabs, the all-songs list is the one filtered.
            ArrayList<AudioCls> alFilteredAudio = new ArrayList<AudioCls>();
            alAudio = databaseHelper_Favourites.getAllSongs();
            for (int i = 0; i <= alAudio.size() - 1; i++) {
                if (alAudio.get(i).getStrTitle().toLowerCase()
                        .contains(strQuery.toLowerCase())
                        || alAudio.get(i).getStrArtist().toLowerCase()
                        .contains(strQuery.toLowerCase())) {
                    alFilteredAudio.add(alAudio.get(i));
                }
            }
            favouriteRVListAdapter = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alFilteredAudio,
                    activity.downloadManager, this, this);
            favouriteRVListAdapter.setAdapterListener(this);
            rclvwSongs.setAdapter(favouriteRVListAdapter);
            alAudio = alFilteredAudio;
        }
    }

    /**
     * Checks over the network that the song link still serves content. The check runs only when
     * Utilities exists and reports the device online; otherwise it returns true without checking.
     */
    private boolean checkSongIfAvailable(AudioCls audioCls) {
        if (mUtilities != null && mUtilities.isOnline(activity)) {
            try {
                URL url = new URL(audioCls.getStrSLink());
                URLConnection connection = url.openConnection();

                // A content length of 0 or less is treated as a missing file (URLConnection
                // reports -1 when the length is unknown). In that case the song is deleted from
                // favourites, a centred toast explains it, and false is returned.
                if (connection.getContentLength() <= 0) {
                    databaseHelper_Favourites.deleteSong(audioCls);
                    Toast toastCenter = Toast.makeText(activity,
                            "Song is not available. Song Removed from Favourites", Toast.LENGTH_SHORT);
                    toastCenter.setGravity(Gravity.CENTER, 0, 0);
                    toastCenter.show();

                    return false;
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a failed connection, is only logged, and
                // the song is still reported as available.
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Filter list by Audio Language
     */
    private ArrayList<AudioCls> getAudio(ArrayList<AudioCls> alAudioList,
                                         String strLanguage) {
        // Builds a new list holding, in their original order, the songs whose language equals
        // strLanguage ignoring case. The input list is not modified, and an empty input gives an
        // empty result.
        ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
        for (int i = 0; i < alAudioList.size(); i++) {
            if (alAudioList.get(i).getStrLanguage()
                    .equalsIgnoreCase(strLanguage)) {
                alAudio.add(alAudioList.get(i));
            }
        }
        return alAudio;
    }

    /**
     * @param objFavouriteListEnt Static object having all properties of favourite list Activity/Fragment
     */
    public static void initFavouriteListFragment(FavouriteListEnt objFavouriteListEnt) {
        // Must run before the fragment's onCreate, which copies this value into mFavouriteListEnt;
        // if the value is still null then, onCreateView restarts the app.
        favouriteListEnt = objFavouriteListEnt;
    }

    /**
     * Shows the activity's search box, finds the tab and list views, and installs the adapters.
     * The performClick at the end selects the all-songs tab, so the listeners and adapters must
     * already be set up when it runs.
     */
    private void setupViews(View view) {

        // The SearchView belongs to the host activity, so its text changes are routed to this
        // fragment's onQueryTextChange and from there to SearchQuery.
        activity.searchView.setVisibility(View.VISIBLE);
        activity.searchView.setOnQueryTextListener(this);

        languageUtil = new LanguageUtil(activity);

        tvHindi = (TextView) view.findViewById(favouriteListEnt.res_id_hindi);
        tvMarathi = (TextView) view.findViewById(favouriteListEnt.res_id_marathi);
        rlTab = (RelativeLayout) view
                .findViewById(favouriteListEnt.res_layout_tab);

        // In tab mode each list gets its own layout manager, divider and adapter; the all-songs
        // list holds every favourite and the Hindi list only the Hindi ones.
        if (favouriteListEnt.languageTabRequired) {
            rlTab.setVisibility(View.VISIBLE);

            // get text from constants for tabs
            tvMarathi.setText(AppConstants.textMarathi);
            tvHindi.setText(AppConstants.textHindi);

            // get all favourite songs from database
            ArrayList<AudioCls> allSongs = databaseHelper_Favourites.getAllSongs();
            // Both lists are rebuilt from the single database read above rather than from the list
            // onCreate loaded.
            alAudio = null;
            alHindi = null;

            // get all hindi favourite songs into separate list for hindi songs
            this.alHindi = getAudio(allSongs, "Hindi");
            this.alAudio = allSongs;// put all favourite songs

            // initialize recycler views
            rclvwSongs = (RecyclerView) view.findViewById(mFavouriteListEnt.res_id_rclvwFavouriteSongs);
            rclvwSongsHindi = (RecyclerView) view.findViewById(mFavouriteListEnt.res_id_rclvwFavouriteSongsHindi);

            // linearLayout for Songs of all other languages tab
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rclvwSongs.setLayoutManager(layoutManager);// set layout manager for recycler view
            rclvwSongs.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // The RecyclerView's own size does not depend on adapter contents, so changes to the
            // items don't force the view itself to be measured again.
            rclvwSongs.setHasFixedSize(true);

            // linear layout for songs of hindi language tab
            layoutManagerHindi = new LinearLayoutManager(getActivity());
            layoutManagerHindi.setOrientation(LinearLayoutManager.VERTICAL);
            rclvwSongsHindi.setLayoutManager(layoutManagerHindi);
            rclvwSongsHindi.addItemDecoration(new DividerItemDecoration(getActivity(),
                    LinearLayoutManager.VERTICAL));
            rclvwSongsHindi.setHasFixedSize(true);

            // favouriterecycler view adapter for all other languges songs
            favouriteRVListAdapter = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alAudio,
                    activity.downloadManager, this, this);

            // set adapter callback
            favouriteRVListAdapter.setAdapterListener(this);

            // add adapter to recycler view
            rclvwSongs.setAdapter(favouriteRVListAdapter);

            // favouriterecycler view adapter for hindi languges songs
            favouriteRVListAdapterHindi = new FavouriteRVListAdapter(activity, mFavouriteListEnt,
                    alHindi, activity.downloadManager, this, this);

            // set adapter callback
            favouriteRVListAdapterHindi.setAdapterListener(this);

            // add adapter to hindi language recycler view
            rclvwSongsHindi.setAdapter(favouriteRVListAdapterHindi);

        } else {

            // hide language tab and show list of all languages songs
            rlTab.setVisibility(View.GONE);

            // Here alAudio is still the list loaded in onCreate. With no favourites a toast says
            // so, but the empty list is still installed.
            if (alAudio.size() < 1)
                mUtilities.showToast(AppConstants.FavouritesNotAvailable);

            // initialize recycler view for all languages songs
            rclvwSongs = (RecyclerView) view.findViewById(mFavouriteListEnt.res_id_rclvwFavouriteSongs);
            // The Hindi list is looked up even without tabs, because the tab click handlers, and
            // the performClick below, change its visibility.
            rclvwSongsHindi = (RecyclerView) view.findViewById(mFavouriteListEnt.res_id_rclvwFavouriteSongsHindi);

            // initialize linear layout for recycler view
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rclvwSongs.setLayoutManager(layoutManager);
            rclvwSongs.addItemDecoration(new DividerItemDecoration(getActivity(),
                    LinearLayoutManager.VERTICAL));
            rclvwSongs.setHasFixedSize(true);

            // favourite recycler view adapter for all other languges songs
            favouriteRVListAdapter = new FavouriteRVListAdapter(activity, mFavouriteListEnt,
                    alAudio, activity.downloadManager, this, this);

            // set adapter callback
            favouriteRVListAdapter.setAdapterListener(this);

            // add adapter to recycler view
            rclvwSongs.setAdapter(favouriteRVListAdapter);

        }

        // language tab click handler for Hindi language songs
        tvHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hindi tab: stores the choice statically, refills alHindi from the database,
                // swaps which RecyclerView is visible, restyles both tabs and logs the tab text to
                // analytics.
                bHindiSelected = true;
                // The list is refilled in place, so the alHindi field stays the same list object
                // it was when the Hindi adapter was created in setupViews.
                alHindi.clear();
                alHindi.addAll(getAudio(databaseHelper_Favourites.getAllSongs(), "Hindi"));
                if (alHindi.size() < 1) {
                    mUtilities.showToast(AppConstants.FavouritesNotAvailable);
                }

                // Every other handler checks visibility to decide which list and adapter a row
                // position belongs to, so visibility must change together with the data.
                rclvwSongsHindi.setVisibility(View.VISIBLE);
                rclvwSongs.setVisibility(View.GONE);

                tvHindi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_white_right);
                tvMarathi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_transparant);

                tvHindi.setTextColor(ContextCompat.getColor(getActivity(),
                        favouriteListEnt.res_color_tab_background));
                tvMarathi.setTextColor(Color.WHITE);

                if (favouriteRVListAdapterHindi != null) {
                    favouriteRVListAdapterHindi.notifyDataSetChanged();
                }
                AnalyticsHelper.getInstance(getActivity()).TrackEvent("Favourite ", tvHindi.getText().toString(), tvHindi.getText().toString(), null);

            }
        });

        // language tab click handler for songs of all other languages
        tvMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bHindiSelected = false;
                // The all-songs list is refilled in place the same way. Without tabs, alAudio may
                // also be the object given to BaseAct.alBaseAudio in onCreate, which then sees the
                // same contents.
                alAudio.clear();
                alAudio.addAll(databaseHelper_Favourites.getAllSongs());
                if (alAudio.size() < 1) {
                    mUtilities.showToast(AppConstants.FavouritesNotAvailable);
                }

                rclvwSongs.setVisibility(View.VISIBLE);
                rclvwSongsHindi.setVisibility(View.GONE);
                tvMarathi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_white);
                tvHindi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_transparant);
                tvMarathi.setTextColor(ContextCompat.getColor(getActivity(),
                        favouriteListEnt.res_color_tab_background));
                tvHindi.setTextColor(Color.WHITE);
                if (favouriteRVListAdapter != null) {
                    favouriteRVListAdapter.notifyDataSetChanged();
                }
                AnalyticsHelper.getInstance(getActivity()).TrackEvent("Favourite ", tvMarathi.getText().toString(), tvMarathi.getText().toString(), null);

            }
        });

        // Runs the all-songs handler once, so the screen opens on that tab with fresh data
        // whatever bHindiSelected held. This also happens without tabs: rlTab is hidden, but the
        // handler still shows rclvwSongs and hides the Hindi list.
        tvMarathi.performClick();

    }

    /**
     * Marks the row at iPosition as playing. The visible adapter is fully refreshed first. Then,
     * only when the favourite list is the playing list, the previously highlighted row and the new
     * one are rebound directly if they are on screen. Example: with first visible 5, old highlight
     * 7 and new 9, children 2 and 4 are rebound. A row off screen gives a null child and is left
     * to normal binding.
     */
    @Override
    public void highlightOnListItem(final int iPosition) {
        try {
            if (favouriteListEnt.languageTabRequired) {
                if (rclvwSongs.getVisibility() == View.VISIBLE) {
                    favouriteRVListAdapter.notifyDataSetChanged();
                } else if (rclvwSongsHindi.getVisibility() == View.VISIBLE) {
                    favouriteRVListAdapterHindi.notifyDataSetChanged();
                }
            } else {
                favouriteRVListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Failures while notifying, such as a null adapter, are only logged, so the highlight
            // step below still runs.
            e.printStackTrace();
        }

        if (FavouriteListActivity.FAVOURITE_LIST_ID == 1) {
            if (iPosition != iLastHighlightPosition) {
                View child = rclvwSongs.getChildAt(iLastHighlightPosition - layoutManager.findFirstVisibleItemPosition());
                if (child != null) {
                    FavouriteRVListAdapter.ViewHolder holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(child);
                    favouriteRVListAdapter.bindViewHolder(holder, iLastHighlightPosition);
                }

                child = rclvwSongs.getChildAt(iPosition - layoutManager.findFirstVisibleItemPosition());
                if (child != null) {
                    FavouriteRVListAdapter.ViewHolder holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(child);
                    favouriteRVListAdapter.bindViewHolder(holder, iPosition);
                }
            }
            // Stored even when the position is unchanged, so removeHighlightOnListItems always
            // targets the current row.
            iLastHighlightPosition = iPosition;
            favouriteRVListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers with the host as download and highlight listener. The cast requires the host to be
     * a BaseAct; any other activity makes attaching fail with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseAct) activity;
        this.activity.setDownloadListener(this);
        this.activity.setHighlightListener(this);

    }

    /**
     * Creates the helpers and loads favourites before any view exists, using the activity that
     * onAttach has already stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUtilities = new Utilities(activity);
        databaseHelper_Favourites = new DatabaseHelper_Favourites(activity);

        // Takes the static properties from initFavouriteListFragment. If the static is null, the
        // instance copy stays null unless it was set before, and onCreateView treats that as lost
        // state.
        if (favouriteListEnt != null) {
            this.mFavouriteListEnt = favouriteListEnt;
        }

        if (mFavouriteListEnt == null) {
            this.mFavouriteListEnt = favouriteListEnt;
        }

        alAudio = databaseHelper_Favourites.getAllSongs();

        // When this list is the one the player uses, BaseAct.alBaseAudio is pointed at the same
        // list object, so later in-place changes to that object also change the player's list.
        if (FavouriteListActivity.FAVOURITE_LIST_ID == 1) {
            BaseAct.alBaseAudio = alAudio;
        }
    }

    /**
     * Builds the screen from the stored properties. Without them, it sends a broadcast whose
     * action is the package name plus ".RESTART_APP", removes the playing notification, sets
     * result code 5 and finishes the host.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mFavouriteListEnt != null) {

            View view = inflater
                    .inflate(mFavouriteListEnt.res_layout_favourite_list_screen,
                            container, false);
            setupViews(view);

            return view;
        } else {

            Intent intent = new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP");
            activity.sendBroadcast(intent);

            activity.removeNotification();
            activity.setResult(5);
            activity.finish();

            return super.onCreateView(inflater, container, savedInstanceState);
        }

    }

    /**
     * First updates the player's download icon when url is the current song. COMPLETE drops url
     * from progressMapBase and hides the icon, DOWNLOADING hides it, and any other status shows
     * it. Then it redraws the first visible row whose link matches url, ignoring case.
     */
    @Override
    public void onDownloadStatusChanged(final Downloader.DownloadStatus status,
                                        String url, String filePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url=" + url
                + "; filePath=" + filePath);
        if (status == Downloader.DownloadStatus.COMPLETE) {
            BaseAct.progressMapBase.remove(url);
            if (url.equalsIgnoreCase(BaseAct.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.INVISIBLE);
            }
        } else if (status != Downloader.DownloadStatus.DOWNLOADING) {
            if (url.equalsIgnoreCase(BaseAct.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.VISIBLE);
            }
        } else {
            if (url.equalsIgnoreCase(BaseAct.strSongURL)) {
                activity.imgvwDownload.setVisibility(View.INVISIBLE);
            }
        }
        try {
            synchronized (url) {
                if (favouriteListEnt.languageTabRequired) {
                    if (rclvwSongs.getVisibility() == View.VISIBLE) {
                        // Only on-screen rows are scanned. With first visible 3 and last visible
                        // 7, indices 3 to 7 are compared, and the loop stops at the first match;
                        // rows off screen get current data when they are next bound.
                        for (int index = layoutManager.findFirstVisibleItemPosition(); index <= layoutManager
                                .findLastVisibleItemPosition(); index++) {
                            // Both bounds are NO_POSITION (-1) when no row is laid out; the loop
                            // then runs once with -1 and skips it.
                            if (index != RecyclerView.NO_POSITION) {
                                if (url.equalsIgnoreCase(alAudio.get(index).getStrSLink())) {
                                    favouriteRVListAdapter.notifyItemChanged(index);
                                    break;
                                }
                            }
                        }

                    } else {
                        for (int index = layoutManagerHindi.findFirstVisibleItemPosition(); index <= layoutManagerHindi
                                .findLastVisibleItemPosition(); index++) {
                            if (index != RecyclerView.NO_POSITION) {
                                if (url.equalsIgnoreCase(alHindi.get(index).getStrSLink())) {
                                    favouriteRVListAdapterHindi.notifyItemChanged(index);
                                    break;
                                }
                            }
                        }

                    }
                } else {
                    for (int index = layoutManager.findFirstVisibleItemPosition(); index <= layoutManager
                            .findLastVisibleItemPosition(); index++) {
                        if (index != RecyclerView.NO_POSITION) {
                            if (url.equalsIgnoreCase(alAudio.get(index).getStrSLink())) {
                                favouriteRVListAdapter.notifyItemChanged(index);
                                break;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure during the scan, such as an index past the end of a search-filtered
            // list, is logged, and a full refresh of the adapters is posted to the UI thread.
            e.printStackTrace();

            rclvwSongs.post(new Runnable() {
                @Override
                public void run() {
                    favouriteRVListAdapter.notifyDataSetChanged();
                    favouriteRVListAdapterHindi.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Opens CallertuneDialogFragment for the song at pos, passing its title and caller tune
     * entries as arguments; with no entries, a long centred toast appears instead. The list is
     * chosen only from rclvwSongs' visibility, which also works without tabs because rclvwSongs is
     * then visible. Analytics is logged in both cases.
     */
    @Override
    public void onItemCallertuneClicked(final int pos, String url) {

        ArrayList<AudioCls> alShown = rclvwSongs.getVisibility() == View.VISIBLE ? alAudio : alHindi;
        ArrayList<CallerTuneCls> alCallerTunes = alShown.get(pos).getAlCallerTuneCls();
        if (alCallerTunes != null && alCallerTunes.size() > 0) {
            FragmentManager manager = activity.getSupportFragmentManager();
            CallertuneDialogFragment dialogFragment = new CallertuneDialogFragment();
            Bundle args = new Bundle();
            args.putString("song_title", alShown.get(pos).getStrTitle());
            // putParcelableArrayList only accepts a list of Parcelable items, so CallerTuneCls
            // must implement Parcelable.
            args.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE", alCallerTunes);
            dialogFragment.setArguments(args);
            dialogFragment.show(manager, "CallertuneDialogFragment");

        } else {

            Toast tst = Toast.makeText(activity, AppConstants.DataNotAvailable,
                    Toast.LENGTH_LONG);
            tst.setGravity(Gravity.CENTER, 0, 0);
            tst.show();
        }
        String strTitle = alShown.get(pos).getStrTitle();

        AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Callertune Clicked", "Favourites List Callertune Clicked - " + strTitle, null);

    }

    /**
     * Cancels the download for url, logs analytics with the shown list's title and refreshes that
     * list's adapter. The toast and the player's download icon are updated only when the download
     * was still in progress, incomplete or queued.
     */
    @Override
    public void onItemCancelClicked(final int pos, String url) {
        // The stored progress for url is dropped first. The status is then read before
        // cancelDownload, so the checks further down see the state the download had when cancel
        // was pressed.
        BaseAct.progressMapBase.remove(url);

        // get the status of song
        DownloadManager.Status status = activity.downloadManager.getStatus(url);

        // cancel url downloading from download manager
        activity.downloadManager.cancelDownload(url);

        if (favouriteListEnt.languageTabRequired) {
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                String strTitle = alAudio.get(pos).getStrTitle();
                AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Cancel Clicked", "Favourites List Cancel Clicked - " + strTitle, null);

                favouriteRVListAdapter.notifyDataSetChanged();
            } else {

                String strTitle = alHindi.get(pos).getStrTitle();
                AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Cancel Clicked", "Favourites List Cancel Clicked - " + strTitle, null);

                favouriteRVListAdapterHindi.notifyDataSetChanged();
            }
        } else {
            String strTitle = alAudio.get(pos).getStrTitle();
            AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Cancel Clicked", "Favourites List Cancel Clicked - " + strTitle, null);
            favouriteRVListAdapter.notifyDataSetChanged();
        }

        if (status == DownloadManager.Status.COMPLETE) {

        } else if (status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.INCOMPLETE
                || status == DownloadManager.Status.IN_QUEUE) {
            // show toast - Song download cancelled
            Toast toastCenter = Toast.makeText(activity,
                    "Song download cancelled", Toast.LENGTH_SHORT);
            toastCenter.setGravity(Gravity.CENTER, 0, 0);
            toastCenter.show();

            // Only the player's current song affects the activity's download icon.
            if (url.equalsIgnoreCase(BaseAct.strSongURL)) {
                // show download button
                activity.imgvwDownload.setVisibility(View.VISIBLE);
            }
        }

        // Redraws the row at pos in the all-songs adapter once more, one second later, on the
        // thread that created this Handler.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                favouriteRVListAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    /**
     * Makes alBaseAudio the player's list and plays the song at iPosition. It sets BaseAct's
     * static play source, artist id, list, position, title and URL, marks the favourite list as
     * playing, and resets any current MediaPlayer and the seek bar. Only then does it show the
     * player and trigger its play/pause button.
     */
    @Override
    public void onItemClick(View view, int iPosition, ArrayList<AudioCls> alBaseAudio) {

        BaseAct.strPlayFrom = "FavouriteListFragment";
        BaseAct.BASE_ARTIST_ID = BaseAct.LIST_ARTIST_ID;
        // assign audio list to base list
        BaseAct.alBaseAudio = alBaseAudio;
        // mark the favourite list as the playing list
        FavouriteListActivity.FAVOURITE_LIST_ID = 1;
        BaseAct.iPosition = iPosition;

        // assign selected song name to title view
        if (languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi")) {
            // When the saved app language is "Marathi" (any case), the Marathi title field is
            // shown; any other language uses the default title.
            BaseAct.strSongTitle = alBaseAudio.get(BaseAct.iPosition).getStrTitleMar();
        } else {
            BaseAct.strSongTitle = alBaseAudio.get(BaseAct.iPosition).getStrTitle();
        }
        activity.txtvwTitle.setText(BaseAct.strSongTitle);

        // The download callbacks compare urls against strSongURL to decide whether to change the
        // player's download icon.
        BaseAct.strSongURL = alBaseAudio.get(BaseAct.iPosition).getStrSLink();

        // While online, this may delete the song from favourites and show a toast if its link
        // serves no content.
        checkSongIfAvailable(alBaseAudio.get(BaseAct.iPosition));

        // Stopping only a playing player, but resetting any player, returns the MediaPlayer to its
        // idle state, where a new data source can be set.
        if (BaseAct.mediaPlayer != null) {
            if (BaseAct.mediaPlayer.isPlaying()) {
                // stop current playing media
                BaseAct.mediaPlayer.stop();
            }
            BaseAct.bSongPlaying = false;
            BaseAct.mediaPlayer.reset();
            activity.skBar.setProgress(0);
            activity.skBar.setSecondaryProgress(0);
        }

        // remove playing notification
        activity.removeNotification();

        activity.showPlayer(iPosition, alBaseAudio.get(iPosition), BaseAct.strSongTitle); // show player
        // Simulates a tap on the player's play/pause button; the activity's handler for that
        // button starts playback.
        activity.imgvwPlayPause.performClick();
    }

    /**
     * Starts downloading the song at pos through the activity and logs analytics with its title
     * from the shown list. One second later, the row is redrawn in the matching adapter so it
     * reflects the started download.
     */
    @Override
    public void onItemDownloadClicked(final int pos, String url) {
        // Registers again so that this fragment receives the host's download status and progress
        // callbacks, which drive the row updates.
        activity.setDownloadListener(this);
        if (favouriteListEnt.languageTabRequired) {
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                String strTitle = alAudio.get(pos).getStrTitle();
                AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Item Download Button Clicked", "Item Download Button Clicked - " + strTitle, null);
                activity.startItemDownloading(pos, url);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        favouriteRVListAdapter.notifyItemChanged(pos);
                    }
                }, 1000);

            } else {
                String strTitle = alHindi.get(pos).getStrTitle();
                AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Item Download Button Clicked", "Item Download Button Clicked - " + strTitle, null);
                activity.startItemDownloading(pos, url);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        favouriteRVListAdapterHindi.notifyItemChanged(pos);
                    }
                }, 1000);


            }
        } else {

            String strTitle = alAudio.get(pos).getStrTitle();
            AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Item Download Button Clicked", "Item Download Button Clicked - " + strTitle, null);
            activity.startItemDownloading(pos, url);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    favouriteRVListAdapter.notifyItemChanged(pos);
                }
            }, 1000);

        }


    }


    /**
     * Called when the download progress of an item changes; updates the matching
     * visible list row.
     *
     * @param url       - url of the download entity
     * @param iProgress - download percentages value
     */
    @Override
    public void onItemDownloadProgressChanged(final String url, final int iProgress) {
        MyLog.d(TAG, "FavouriteListFragment onItemDownloadProgressChanged url=" + url
                + "; iProgress=" + iProgress);

        // The progress is stored in the shared progressMapBase by url before any row lookup, so it
        // is kept even when no matching row is on screen.
        synchronized (url) {
            BaseAct.progressMapBase.put(url, iProgress);

            if (favouriteListEnt.languageTabRequired) {
                if (rclvwSongs.getVisibility() == View.VISIBLE) {
                    for (int index = layoutManager.findFirstVisibleItemPosition(); index <= layoutManager
                            .findLastVisibleItemPosition(); index++) {
                        // The extra bounds checks stop a visible range from indexing past the
                        // list, for example after a search has shrunk alAudio.
                        if (index != RecyclerView.NO_POSITION && index < alAudio.size() && index > -1) {
                            try {
                                if (url.equalsIgnoreCase(alAudio.get(index).getStrSLink())) {
                                    // If the matching row has a laid-out child, it is rebound at
                                    // once; otherwise notifyItemChanged is posted to run later on
                                    // the UI thread. Example: with first visible 4, matching index
                                    // 6 gives child 2. Only the first matching row is updated
                                    // before returning.
                                    View child = rclvwSongs.getChildAt(index - layoutManager.findFirstVisibleItemPosition());
                                    if (child != null) {
                                        FavouriteRVListAdapter.ViewHolder holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(child);
                                        favouriteRVListAdapter.bindViewHolder(holder, index);
                                        return;
                                    } else {

                                        final int j = index;
                                        rclvwSongs.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                favouriteRVListAdapter.notifyItemChanged(j);
                                            }
                                        });
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                // A failed lookup is only logged, and the scan moves on to the
                                // next visible row.
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (rclvwSongsHindi.getVisibility() == View.VISIBLE) {
                    // Same lookup against alHindi, the Hindi layout manager and the Hindi adapter.
                    for (int index = layoutManagerHindi.findFirstVisibleItemPosition(); index <= layoutManagerHindi
                            .findLastVisibleItemPosition(); index++) {
                        if (index != RecyclerView.NO_POSITION && index < alHindi.size() && index > -1) {
                            try {
                                if (url.equalsIgnoreCase(alHindi.get(index).getStrSLink())) {
                                    View child = rclvwSongsHindi.getChildAt(index - layoutManagerHindi.findFirstVisibleItemPosition());
                                    if (child != null) {
                                        FavouriteRVListAdapter.ViewHolder holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongsHindi.getChildViewHolder(child);
                                        favouriteRVListAdapterHindi.bindViewHolder(holder, index);
                                        return;
                                    } else {

                                        final int j = index;
                                        rclvwSongs.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                favouriteRVListAdapterHindi.notifyItemChanged(j);
                                            }
                                        });
                                        return;

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // Without tabs, only the all-songs list is searched.
                for (int index = layoutManager.findFirstVisibleItemPosition(); index <= layoutManager
                        .findLastVisibleItemPosition(); index++) {
                    if (index != RecyclerView.NO_POSITION && index < alAudio.size() && index > -1) {
                        try {
                            if (url.equalsIgnoreCase(alAudio.get(index).getStrSLink())) {
                                View child = rclvwSongs.getChildAt(index - layoutManager.findFirstVisibleItemPosition());
                                if (child != null) {
                                    FavouriteRVListAdapter.ViewHolder holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(child);
                                    favouriteRVListAdapter.bindViewHolder(holder, index);
                                    return;
                                } else {

                                    final int j = index;
                                    rclvwSongs.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            favouriteRVListAdapter.notifyItemChanged(j);
                                        }
                                    });
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    /**
     * Only logs the favourite toggle to analytics, with the title as both action and label.
     */
    @Override
    public void onItemFavouriteClicked(int pos, String strTitle) {

        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Favourite", strTitle, strTitle, null);
    }

    /**
     * Plays the tapped row by passing the currently shown list, possibly search-filtered, to
     * onItemClick, which makes that list the player's list. The title is read afterwards for
     * analytics.
     */
    @Override
    public void onItemPlayPauseClicked(int pos, String url) {
        String strTitle;
        if (favouriteListEnt.languageTabRequired) {
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                onItemClick(null, pos, alAudio);
                strTitle = alAudio.get(pos).getStrTitle();
                AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Play Clicked", "Favourites List Play Clicked - " + strTitle, null);
            } else {
                onItemClick(null, pos, alHindi);
                strTitle = alHindi.get(pos).getStrTitle();
                AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Play Clicked", "Favourites List Play Clicked - " + strTitle, null);
            }
        } else {

            onItemClick(null, pos, alAudio);
            strTitle = alAudio.get(pos).getStrTitle();
            AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Play Clicked", "Favourites List Play Clicked - " + strTitle, null);
        }


    }

    /**
     * Looks up the downloaded file for url in the download manager, then asks the activity to set
     * it as ringtone using the shown list's title and artist at pos.
     */
    @Override
    public void onItemRingtoneClicked(int pos, String url) {

        String filePath;
        String strTitle;
        String strArtist;

        if (favouriteListEnt.languageTabRequired) {
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                filePath = activity.downloadManager.getFilePath(url);
                strTitle = alAudio.get(pos).getStrTitle();
                strArtist = alAudio.get(pos).getStrArtist();
            } else {
                filePath = activity.downloadManager.getFilePath(url);
                strTitle = alHindi.get(pos).getStrTitle();
                strArtist = alHindi.get(pos).getStrArtist();
            }
        } else {
            filePath = activity.downloadManager.getFilePath(url);
            strTitle = alAudio.get(pos).getStrTitle();
            strArtist = alAudio.get(pos).getStrArtist();
        }

        activity.setAsRingTone(filePath, strTitle, strArtist);

        AnalyticsHelper.getInstance(activity).TrackEvent("Favourites Screen", "Favourites List Ringtone Clicked", "Favourites List Ringtone Clicked", null);
    }

    @Override
    public void onItemShareClicked(int pos, String url) {

    }

    /**
     * Every change of the search text, including clearing it, reruns SearchQuery. Returning false
     * leaves SearchView to its default handling, such as showing suggestions.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        SearchQuery(newText);

        return false;
    }

    /**
     * Filtering already follows each text change, so submitting adds nothing; false lets
     * SearchView perform its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Refresh the visible list and restore the selected language tab
     */
    @Override
    public void onResume() {
        super.onResume();

        // Only the visible adapter is refreshed. The tab styling is restored from the static
        // bHindiSelected, with null checks for a fragment whose tab views were never set up.
        if (favouriteListEnt.languageTabRequired) {
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                if (favouriteRVListAdapter != null) {
                    favouriteRVListAdapter.notifyDataSetChanged();
                }
            } else if (favouriteRVListAdapterHindi != null) {
                favouriteRVListAdapterHindi.notifyDataSetChanged();
            }
            if (bHindiSelected) {
                if (tvHindi != null && tvMarathi != null) {
                    tvHindi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_white_right);
                    tvMarathi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_transparant);
                    tvHindi.setTextColor(ContextCompat.getColor(getActivity(),
                            favouriteListEnt.res_color_tab_background));
                    tvMarathi.setTextColor(Color.WHITE);
                }

            } else {
                if (tvHindi != null && tvMarathi != null) {
                    tvMarathi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_white);
                    tvHindi.setBackgroundResource(favouriteListEnt.res_id_rl_rounded_transparant);
                    tvMarathi.setTextColor(ContextCompat.getColor(getActivity(),
                            favouriteListEnt.res_color_tab_background));
                    tvHindi.setTextColor(Color.WHITE);
                }

            }
        } else {
            if (favouriteRVListAdapter != null) {
                favouriteRVListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Google Analytics
     */

    @Override
    public void onStart() {
        super.onStart();
        // Opens an analytics screen session named "Favourite List"; onStop ends it with the same
        // name.
        AnalyticsHelper.getInstance(activity).onStart(AppConstants.Google_Analytics_ID, "Favourite List");

    }

    @Override
    public void onStop() {
        // The session is ended before the fragment's own stop handling runs.
        AnalyticsHelper.getInstance(activity).onStop("Favourite List");

        super.onStop();
    }

    /**
     * Notify Song Favourite adapter added/removed favourite song
     */
    @Override
    public void refreshAdapter() {
        int i;

        // Rebuilds the visible list from the database with a new adapter and shows a toast when it
        // is empty. When the favourite list is playing, it also makes the new list the player's
        // list and moves the highlight to the song whose title matches BaseAct.strSongTitle,
        // ignoring case. Example: titles [Abhang, Bhajan, Gazal] and current title "bhajan" give
        // iPosition 1. With no match, the old BaseAct.iPosition is highlighted again.
        if (favouriteListEnt.languageTabRequired) {
            // Read once, before the visibility check, so either tab branch can use it.
            ArrayList<AudioCls> allSongs = databaseHelper_Favourites.getAllSongs();
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                if (alAudio != null) {
                    // Clearing empties the old list object itself. Any other holder of that
                    // object, such as BaseAct.alBaseAudio assigned from alAudio, is emptied too,
                    // before the field is replaced.
                    alAudio.clear();
                }
                if (databaseHelper_Favourites != null) {
                    this.alAudio = allSongs;

                    favouriteRVListAdapter = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alAudio,
                            activity.downloadManager, this, this);
                    favouriteRVListAdapter.setAdapterListener(this);
                    if (rclvwSongs != null) {
                        rclvwSongs.setAdapter(favouriteRVListAdapter);
                    }

                    if (alAudio.size() == 0) {
                        mUtilities.showToast(AppConstants.FavouritesNotAvailable);
                    }
                }

                // The loop returns at the first title match, so with duplicate titles the earliest
                // one is highlighted.
                if (FavouriteListActivity.FAVOURITE_LIST_ID == 1) {
                    BaseAct.alBaseAudio = alAudio;
                    for (i = 0; i < BaseAct.alBaseAudio.size(); i++) {
                        if (BaseAct.alBaseAudio.get(i).getStrTitle()
                                .equalsIgnoreCase(BaseAct.strSongTitle)) {
                            BaseAct.iPosition = i;
                            highlightOnListItem(BaseAct.iPosition);
                            return;
                        }
                    }
                    highlightOnListItem(BaseAct.iPosition);
                }
            } else {
                // The Hindi branch mirrors the one above for alHindi, deriving the list from the
                // same database read.
                if (alHindi != null) {
                    alHindi.clear();
                }

                if (databaseHelper_Favourites != null) {

                    this.alHindi = getAudio(allSongs, "Hindi");

                    favouriteRVListAdapterHindi = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alHindi,
                            activity.downloadManager, this, this);
                    favouriteRVListAdapterHindi.setAdapterListener(this);
                    if (rclvwSongsHindi != null) {
                        rclvwSongsHindi.setAdapter(favouriteRVListAdapterHindi);
                    }

                    if (alHindi.size() == 0) {
                        mUtilities.showToast(AppConstants.FavouritesNotAvailable);
                    }
                }

                if (FavouriteListActivity.FAVOURITE_LIST_ID == 1) {
                    BaseAct.alBaseAudio = alHindi;
                    for (i = 0; i < BaseAct.alBaseAudio.size(); i++) {
                        if (BaseAct.alBaseAudio.get(i).getStrTitle()
                                .equalsIgnoreCase(BaseAct.strSongTitle)) {
                            BaseAct.iPosition = i;
                            highlightOnListItem(BaseAct.iPosition);
                            return;
                        }
                    }
                    highlightOnListItem(BaseAct.iPosition);
                }
            }
        } else {
            // Without tabs, the database is read here, because allSongs is only loaded in tab
            // mode.
            if (alAudio != null) {
                alAudio.clear();
            }
            if (databaseHelper_Favourites != null) {
                this.alAudio = databaseHelper_Favourites.getAllSongs();

                favouriteRVListAdapter = new FavouriteRVListAdapter(activity, mFavouriteListEnt, alAudio,
                        activity.downloadManager, this, this);
                favouriteRVListAdapter.setAdapterListener(this);
                if (rclvwSongs != null) {
                    rclvwSongs.setAdapter(favouriteRVListAdapter);
                }
                if (alAudio.size() == 0) {
                    mUtilities.showToast(AppConstants.FavouritesNotAvailable);
                }
            }

            if (FavouriteListActivity.FAVOURITE_LIST_ID == 1) {
                BaseAct.alBaseAudio = alAudio;
                for (i = 0; i < BaseAct.alBaseAudio.size(); i++) {
                    if (BaseAct.alBaseAudio.get(i).getStrTitle()
                            .equalsIgnoreCase(BaseAct.strSongTitle)) {
                        BaseAct.iPosition = i;
                        highlightOnListItem(BaseAct.iPosition);
                        return;
                    }
                }
                highlightOnListItem(BaseAct.iPosition);
            }

        }
    }

    /**
     * Unhighlight the last highlighted list item
     */
    @Override
    public void removeHighlightOnListItems() {

        // Rebinds the row at iLastHighlightPosition in the visible list so it is redrawn from the
        // adapter's current state. If that row is off screen, the child is null and nothing
        // happens; iLastHighlightPosition itself is not changed.
        View child;
        FavouriteRVListAdapter.ViewHolder holder;

        if (favouriteListEnt.languageTabRequired) {
            if (rclvwSongs.getVisibility() == View.VISIBLE) {
                // Example: last highlight 12 with first visible 10 gives child 2. A highlight
                // above the screen gives a negative index, for which getChildAt returns null.
                child = rclvwSongs.getChildAt(iLastHighlightPosition - layoutManager.findFirstVisibleItemPosition());

                if (child != null) {
                    holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(child);
                    favouriteRVListAdapter.bindViewHolder(holder, iLastHighlightPosition);
                }
            } else if (rclvwSongsHindi.getVisibility() == View.VISIBLE) {
                child = rclvwSongsHindi.getChildAt(iLastHighlightPosition - layoutManagerHindi.findFirstVisibleItemPosition());

                if (child != null) {
                    holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongsHindi.getChildViewHolder(child);
                    favouriteRVListAdapterHindi.bindViewHolder(holder, iLastHighlightPosition);
                }
            }
        } else {

            child = rclvwSongs.getChildAt(iLastHighlightPosition - layoutManager.findFirstVisibleItemPosition());

            if (child != null) {
                holder = (FavouriteRVListAdapter.ViewHolder) rclvwSongs.getChildViewHolder(child);
                favouriteRVListAdapter.bindViewHolder(holder, iLastHighlightPosition);
            }
        }


    }
}
