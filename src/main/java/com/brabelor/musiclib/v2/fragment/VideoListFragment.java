/*
 * Shows a category's videos as two-column grids split into a Hindi and a Marathi tab, and handles
 * playback, download, cancel, share and search for their rows. Before the fragment is created,
 * initFragment hands it a resource entity through a static field. onCreateView then picks the
 * static alVideo list from BaseAct.alHomeItems by matching the CATEGORY_NAME argument. setupViews
 * splits alVideo by language into alVideoHindi and alVideoMarathi, each backing its own adapter,
 * and every row callback checks which tab container is visible to pick the list and adapter a
 * position belongs to. Download callbacks from the host activity store progress in the shared
 * BaseAct.progressMapBase and redraw only visible rows whose link matches the URL, while search
 * rebuilds the visible tab's list and adapter from alVideo.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.brabelor.musiclib.VideoViewAct;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.adapter.VideoRVListAdapter;
import com.brabelor.musiclib.v2.adapter.VideoRVListAdapterHindi;
import com.brabelor.musiclib.v2.anim.DividerItemDecoration;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;
import com.brabelor.rateus.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * One instance serves as search listener, item control listener, download listener and row click
 * listener, so both adapters and the host activity call back into the handlers below.
 */
public class VideoListFragment extends Fragment implements SearchView.OnCloseListener,SearchView.OnQueryTextListener,ItemControlListener, DownloadListener,OnRVItemClickListener {

    public static final String TAG = "VideoListFragment";
    /**
     * Set in onAttach by casting the host, which must be a BaseAct; it provides the search view,
     * download start, share intent and the download icon.
     */
    BaseAct activity;

    RecyclerView rclvwVideos,rvHindi;
    VideoRVListAdapter videoRVListAdapter;
    VideoRVListAdapterHindi videoRVListAdapterHindi;

    /**
     * Written by checkLocalVideoFile from the download manager's path for strVideoURL and read
     * right after it returns when the play intent is built.
     */
    String strLocalVideoURL = null;
    /**
     * Link of the item being played; it must be set before checkLocalVideoFile runs, since that
     * method reads it.
     */
    String strVideoURL = null;
    /**
     * Static, so it is shared across instances and outlives this fragment; it holds the full
     * unfiltered category list that search always refilters from.
     */
    public static ArrayList<VideoCls> alVideo;
    /**
     * Row positions from the adapters index into these two lists, so each must be replaced
     * together with its adapter, as SearchQuery does.
     */
    ArrayList<VideoCls> alVideoMarathi;
    ArrayList<VideoCls> alVideoHindi;
    private Utilities mUtilities;
    private String strCategoryName = "";
    private GridLayoutManager layoutManager,layoutManagerhindi;
    /**
     * Static handoff filled by initFragment; onCreate copies it to mVideoListEnt, and a null here
     * at creation sends onCreateView down the restart path.
     */
    public static VideoListEnt videoListEnt;
    VideoListEnt mVideoListEnt;


    TextView tvHindi, tvMarathi;
    RelativeLayout rlHindi, rlMarathi, rlTab;
    ArrayList<VideoCls> alSearchList=new ArrayList<>();
    static boolean isSearched;

    /**
     * Must be called before the fragment is created, otherwise onCreateView finds no entity and
     * finishes the host.
     */
    public static void initFragment(VideoListEnt videoListEntities) {
        videoListEnt = videoListEntities;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseAct) activity;
        // Registering here routes the host's download status and progress callbacks to this
        // fragment.
        this.activity.setDownloadListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUtilities = new Utilities(activity);
        // The instance copy keeps the resources this fragment was built with even if initFragment
        // later replaces the static entity.
        if (videoListEnt != null) {
            mVideoListEnt = videoListEnt;
        }
        if (mVideoListEnt == null)
            mVideoListEnt = videoListEnt;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = null;
        // Without an entity the else branch broadcasts the package name plus ".RESTART_APP",
        // clears the notification, sets result code 5, finishes the host and returns the
        // superclass view without calling setupViews.
        if (mVideoListEnt != null) {
            root = inflater.inflate(mVideoListEnt.res_layout_video_screen, container, false);
            // A VIDEO_LIST key alone already sets the category name from CATEGORY_NAME; the next
            // check sets it again whenever CATEGORY_NAME is present.
            if (getArguments().containsKey("com.brabelor.musiclib.VIDEO_LIST")) {
                strCategoryName = getArguments().getString("CATEGORY_NAME");
            }

            if (getArguments().containsKey("CATEGORY_NAME")) {
                strCategoryName = getArguments().getString("CATEGORY_NAME");


                // Every home item is scanned, so the last title that matches case-insensitively
                // wins; with no match alVideo keeps whatever list the static field already held.
                for (int i = 0; i < BaseAct.alHomeItems.size(); i++) {
                    if (strCategoryName.equalsIgnoreCase(BaseAct.alHomeItems.get(i).getStrTitleText()))
                        alVideo = BaseAct.alHomeItems.get(i).getAlVideo();
                }
            }

        } else {
            Intent broadCastIntent = new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP");
            activity.sendBroadcast(broadCastIntent);
            activity.removeNotification();
            activity.setResult(5);
            activity.finish();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        setupViews(root);
        return root;
    }

    private void setupViews(View root) {

        // The search view belongs to the host activity, so this fragment's listeners replace any
        // set there before.
        activity.searchView.setVisibility(View.VISIBLE);
        activity.searchView.setOnQueryTextListener(this);
        activity.searchView.setOnCloseListener(this);

        rlTab = (RelativeLayout) root.findViewById(mVideoListEnt.res_layout_tab);
        tvHindi = (TextView) root.findViewById(mVideoListEnt.res_id_video_hindi);
        tvMarathi = (TextView) root.findViewById(mVideoListEnt.res_id_video_marathi);
        rlHindi = (RelativeLayout) root.findViewById(mVideoListEnt.res_id_video_rl_hindi);
        rlMarathi = (RelativeLayout) root.findViewById(mVideoListEnt.res_id_video_rl_marathi);
        // When alVideo is null both language lists stay null and the adapters are built on null
        // lists.
        if (alVideo != null) {
            // Only this fixed category name gets the two-tab layout with language filtering; any
            // other category puts the whole list in the Hindi grid and hides the tab bar and the
            // Marathi grid, so alVideoHindi is then the same list object as alVideo.
            if (strCategoryName.equalsIgnoreCase("वीडियो")) {
                alVideoHindi = null;
                alVideoMarathi = null;
                alVideoHindi = getVideo(alVideo, "Hindi");
                alVideoMarathi = getVideo(alVideo, "Marathi");

                tvHindi.setText(AppConstants.textHindi);
                tvMarathi.setText(AppConstants.textMarathi);

                rlTab.setVisibility(View.VISIBLE);
            } else {
                alVideoHindi = null;
                alVideoMarathi = null;
                rlHindi.setVisibility(View.VISIBLE);
                alVideoHindi = alVideo;
                rlTab.setVisibility(View.GONE);
                rlMarathi.setVisibility(View.GONE);
            }

        }

        // The two tab listeners keep exactly one container visible, and every row handler relies
        // on that visibility to choose its list and adapter.
        tvHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlHindi.setVisibility(View.VISIBLE);
                rlMarathi.setVisibility(View.GONE);
                // The selected tab gets a white rounded background and tab-colored text, and the
                // other goes transparent with white text.
                tvHindi.setBackgroundResource(mVideoListEnt.res_id_video_rl_rounded_white_right);
                tvMarathi.setBackgroundResource(mVideoListEnt.res_id_video_rl_rounded_transparant);
                tvHindi.setTextColor(ContextCompat.getColor(getActivity(), mVideoListEnt.res_color_tab_background));
                tvMarathi.setTextColor(Color.WHITE);
                if (strCategoryName != null) {
                    AnalyticsHelper.getInstance(getActivity()).TrackEvent("Song List Sub Category", "हिंदी " + strCategoryName, "हिंदी " + strCategoryName, null);
                }
            }
        });
        tvMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlHindi.setVisibility(View.GONE);
                rlMarathi.setVisibility(View.VISIBLE);
                tvMarathi.setBackgroundResource(mVideoListEnt.res_id_video_rl_rounded_white);
                tvHindi.setBackgroundResource(mVideoListEnt.res_id_video_rl_rounded_transparant);
                tvMarathi.setTextColor(ContextCompat.getColor(getActivity(), mVideoListEnt.res_color_tab_background));
                tvHindi.setTextColor(Color.WHITE);
                if (strCategoryName != null) {
                    AnalyticsHelper.getInstance(getActivity()).TrackEvent("Song List Sub Category", "मराठी " + strCategoryName, "मराठी " + strCategoryName, null);
                }
            }
        });
        rvHindi = (RecyclerView) root.findViewById(mVideoListEnt.res_id_rclvwVideoshindi);
        // Two columns laid out vertically; the Marathi grid below uses the same setup.
        layoutManagerhindi = new GridLayoutManager(getActivity(), 2);
        layoutManagerhindi.setOrientation(GridLayoutManager.VERTICAL);
        // Declares that adapter content changes do not change the RecyclerView's own size, so item
        // updates need no full relayout.
        rvHindi.setHasFixedSize(true);
        rvHindi.setLayoutManager(layoutManagerhindi);
        rvHindi.addItemDecoration(new DividerItemDecoration(getActivity(), GridLayoutManager.VERTICAL));

        // The fragment is passed three times, as item control, download and click listener, and
        // the adapter gets the shared download manager so rows can read each item's state.
        videoRVListAdapterHindi = new VideoRVListAdapterHindi(getActivity(), this.mVideoListEnt,
                this.alVideoHindi, BaseAct.downloadManager, this, this,this);
        rvHindi.setAdapter(videoRVListAdapterHindi);


        rclvwVideos = (RecyclerView) root.findViewById(mVideoListEnt.res_id_rclvwVideosmarathi);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rclvwVideos.setHasFixedSize(true);
        rclvwVideos.setLayoutManager(layoutManager);
        rclvwVideos.addItemDecoration(new DividerItemDecoration(getActivity(), GridLayoutManager.VERTICAL));

        videoRVListAdapter = new VideoRVListAdapter(getActivity(), this.mVideoListEnt,
                this.alVideoMarathi, BaseAct.downloadManager, this, this,this);
        rclvwVideos.setAdapter(videoRVListAdapter);

        // The toast appears only for a non-null empty list; a null list shows nothing.
        if (alVideo != null && alVideo.size() <= 0) {
            mUtilities.showToast(AppConstants.DataNotAvailable);
        }

        // Running the Hindi tab's click listener opens the screen on that tab with its styling and
        // logs its analytics event.
        tvHindi.performClick();

    }

    /**
     * Ringtone, caller tune and favourite actions have no effect on this screen.
     */
    @Override
    public void onItemRingtoneClicked(int pos, String strURL) {

    }

    @Override
    public void onItemCallertuneClicked(int pos, String strURL) {

    }

    @Override
    public void onItemFavouriteClicked(int pos, String strURL) {

    }

    @Override
    public void onItemShareClicked(int pos, String strURL) {
        // The host builds the share intent from the URL the row supplied.
        activity.createShareIntent(strURL);
    }

    @Override
    public void onItemDownloadClicked(final int pos, final String strURL) {
        // Registering again before starting ensures status and progress callbacks for this
        // download come to this fragment.
        activity.setDownloadListener(this);
        // Because the tab listeners keep one container visible, at most one of the two blocks
        // below runs; pos indexes that tab's list, and the same pos and URL go to the host to
        // start the download.
        if (rlHindi.getVisibility() == View.VISIBLE) {
            final String videoName = alVideoHindi.get(pos).getStrTitle();
            AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen", "Video List Download Button Clicked", "Download Button Clicked - " + videoName, null);
            activity.startItemDownloading(pos, strURL);

            // Besides the callback-driven updates, the row is redrawn once more 1000 ms later to
            // show whatever state the download has reached by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    videoRVListAdapterHindi.notifyItemChanged(pos);
                }
            }, 1000);
        }
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            final String videoName = alVideoMarathi.get(pos).getStrTitle();
            AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen", "Video List Download Button Clicked", "Download Button Clicked - " + videoName, null);
            activity.startItemDownloading(pos, strURL);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoRVListAdapter.notifyItemChanged(pos);
                }
            }, 1000);
        }
    }

    @Override
    public void onItemPlayPauseClicked(final int pos, String strURL) {
        // The link played comes from the visible tab's list at pos rather than from strURL.
        if (rlHindi.getVisibility() == View.VISIBLE) {
            strVideoURL = alVideoHindi.get(pos).getStrVLink();

            Intent intent = new Intent(activity, VideoViewAct.class);

            boolean isLocal = false;

            // A completed local file is preferred; otherwise the remote link is streamed only when
            // online, and when offline a toast is shown and nothing starts.
            if (checkLocalVideoFile()) {

                intent.putExtra("videoUrl", strLocalVideoURL);
                isLocal = true;
            } else {
                if (mUtilities.isOnline()) {
                    intent.putExtra("videoUrl", strVideoURL);
                    isLocal = false;
                } else {
                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                    return;
                }
            }

            intent.putExtra("isLocal", isLocal);
            intent.putExtra("position", pos);
            // The player receives the whole tab list with the position, so pos must index exactly
            // this list.
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.VIDEO_LIST", alVideoHindi);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Videos List Item Clicked", "Videos List Item Clicked", null);
            AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Video Played : " + alVideoHindi.get(pos).getStrTitle(), "Video Played : " + alVideoHindi.get(pos).getStrTitle(), null);

        }
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            strVideoURL = alVideoMarathi.get(pos).getStrVLink();

            Intent intent = new Intent(activity, VideoViewAct.class);

            boolean isLocal = false;

            if (checkLocalVideoFile()) {

                intent.putExtra("videoUrl", strLocalVideoURL);
                isLocal = true;
            } else {
                if (mUtilities.isOnline()) {
                    intent.putExtra("videoUrl", strVideoURL);
                    isLocal = false;
                } else {
                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                    return;
                }
            }

            intent.putExtra("isLocal", isLocal);
            intent.putExtra("position", pos);
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.VIDEO_LIST", alVideoMarathi);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Videos List Item Clicked", "Videos List Item Clicked", null);
            AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Video Played : " + alVideoMarathi.get(pos).getStrTitle(), "Video Played : " + alVideoMarathi.get(pos).getStrTitle(), null);

        }

    }

    @Override
    public void onDownloadStatusChanged(final Downloader.DownloadStatus status, final String strURL, final String filePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url=" + strURL + "; filePath=" + filePath);

        // A finished download's entry is dropped from the shared progress map.
        if (status == Downloader.DownloadStatus.COMPLETE) {
            BaseAct.progressMapBase.remove(strURL);
        }

        try {
            synchronized (strURL) {

                //Code for Hindi
                if (rlHindi.getVisibility() == View.VISIBLE) {
                    // Only visible rows are scanned; when nothing is laid out both ends are
                    // RecyclerView.NO_POSITION and that index is skipped. With first 4 and last 9,
                    // rows 4 to 9 are checked, the first whose link equals the URL ignoring case
                    // is redrawn, and the scan stops.
                    int startPos = layoutManagerhindi.findFirstVisibleItemPosition();
                    int endPos = layoutManagerhindi.findLastVisibleItemPosition();

                    for (int i = startPos; i <= endPos; i++) {
                        if (i == RecyclerView.NO_POSITION) {
                            continue;
                        }
                        if (strURL.equalsIgnoreCase(alVideoHindi.get(i).getStrVLink())) {
                            videoRVListAdapterHindi.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                //code for marathi
                if (rlMarathi.getVisibility() == View.VISIBLE) {
                    int startPos = layoutManager.findFirstVisibleItemPosition();
                    int endPos = layoutManager.findLastVisibleItemPosition();

                    for (int i = startPos; i <= endPos; i++) {
                        if (i == RecyclerView.NO_POSITION) {
                            continue;
                        }
                        if (strURL.equalsIgnoreCase(alVideoMarathi.get(i).getStrVLink())) {
                            videoRVListAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            MyLog.d(TAG, "onDownloadStatusChanged IllegalStateException=" + e.getMessage());
            if (rlHindi.getVisibility() == View.VISIBLE) {
                videoRVListAdapterHindi.notifyDataSetChanged();
            }
            if (rlMarathi.getVisibility() == View.VISIBLE) {
                videoRVListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemDownloadProgressChanged(String strURL, int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged url=" + strURL + "; iProgress=" + iProgress);

        synchronized (strURL) {
            // Progress is stored before the redraw so the rebound row can read the new value.
            BaseAct.progressMapBase.put(strURL, iProgress);

            if (rlHindi.getVisibility() == View.VISIBLE) {
                int startPos = layoutManagerhindi.findFirstVisibleItemPosition();
                int endPos = layoutManagerhindi.findLastVisibleItemPosition();

                for (int i = startPos; i <= endPos; i++) {
                    if (i == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    if (strURL.equalsIgnoreCase(alVideoHindi.get(i).getStrVLink())) {
                        // The child index is the adapter position minus the first visible
                        // position; with first visible 6 and a match at 8, child 2 is taken and
                        // its holder is rebound in place.
                        View v = rvHindi.getChildAt(i - layoutManagerhindi.findFirstVisibleItemPosition());
                        // A null child means the row has no attached view; the scan still stops at
                        // the match.
                        if (v != null) {
                            VideoRVListAdapterHindi.ViewHolder holder = (VideoRVListAdapterHindi.ViewHolder) rvHindi.getChildViewHolder(v);
                            videoRVListAdapterHindi.bindViewHolder(holder, i);
                        }
                        break;
                    }
                }
            }
            if (rlMarathi.getVisibility() == View.VISIBLE) {
                int startPos = layoutManager.findFirstVisibleItemPosition();
                int endPos = layoutManager.findLastVisibleItemPosition();

                for (int i = startPos; i <= endPos; i++) {
                    if (i == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    if (strURL.equalsIgnoreCase(alVideoMarathi.get(i).getStrVLink())) {
                        View v = rclvwVideos.getChildAt(i - layoutManager.findFirstVisibleItemPosition());
                        if (v != null) {
                            VideoRVListAdapter.ViewHolder holder = (VideoRVListAdapter.ViewHolder) rclvwVideos.getChildViewHolder(v);
                            videoRVListAdapter.bindViewHolder(holder, i);
                        }
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing both adapters shows download states that changed while the fragment was not
        // resumed.
        if (videoRVListAdapter != null) {
            videoRVListAdapter.notifyDataSetChanged();
        }
        if (videoRVListAdapterHindi != null) {
            videoRVListAdapterHindi.notifyDataSetChanged();
        }
        BaseAct.bShowAds = true;
    }

    /**
     * Reads strVideoURL and writes strLocalVideoURL; it returns true only when the download
     * manager reports COMPLETE and a file exists at its path, so a completed entry whose file is
     * gone falls back to streaming.
     */
    private boolean checkLocalVideoFile() {
        // The path is fetched before the status check so the else branch can log a known path
        // separately from a URL with no download record.
        strLocalVideoURL = BaseAct.downloadManager.getFilePath(strVideoURL);

        if (BaseAct.downloadManager.getStatus(strVideoURL) == DownloadManager.Status.COMPLETE) {

            strLocalVideoURL = BaseAct.downloadManager.getFilePath(strVideoURL);
            if (new File(strLocalVideoURL).exists()) {
                MyLog.d("VideoListActivity", "playing local video file = " + strLocalVideoURL);
                return true;
            }
        } else {
            if (strLocalVideoURL != null) {
                MyLog.d("VideoListActivity", "no local video file = " + strLocalVideoURL);
            } else {
                MyLog.d("VideoListActivity", "no download file = " + strVideoURL);
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics screen tracking for "Video List" starts in onStart and is stopped in onStop.
        AnalyticsHelper.getInstance(activity).onStart(AppConstants.Google_Analytics_ID, "Video List");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(activity).onStop("Video List");
        super.onStop();
    }

    /**
     * Returns a new list, in source order, of the videos whose language equals strLanguage
     * ignoring case, so "hindi" matches "Hindi"; the source is left unchanged and an empty source
     * gives an empty list.
     */
    private ArrayList<VideoCls> getVideo(ArrayList<VideoCls> alVideos, String strLanguage) {
        ArrayList<VideoCls> alTempVideos = new ArrayList<VideoCls>();
        for (int i = 0; i < alVideos.size(); i++) {
            if (alVideos.get(i).getStrLanguage().equalsIgnoreCase(strLanguage))
                alTempVideos.add(alVideos.get(i));
        }

        return alTempVideos;
    }

    @Override
    public void onItemCancelClicked(final int pos, final String strURL) {
        if (rlHindi.getVisibility() == View.VISIBLE) {
            final String videoName = alVideoHindi.get(pos).getStrTitle();
            // The removed progress value tells whether the download had reported any progress;
            // only then is the toast shown.
            Integer completed_per = BaseAct.progressMapBase.remove(strURL);
            AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen", "Video List Cancel Clicked", "Video List Cancel Clicked - " + videoName, null);
            AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen", "Video Download Cancel Clicked : " + videoName, "Video Download Cancel Clicked : " + videoName + videoName, null);
            // The status is read before cancelDownload so the check below sees the state the
            // download was in when the user cancelled.
            DownloadManager.Status state = BaseAct.downloadManager.getStatus(strURL);
            BaseAct.downloadManager.cancelDownload(strURL);

            // The toast and the host's download icon are handled only for queued, running or
            // incomplete downloads, and the icon is shown again only when the URL is the host's
            // current song URL.
            if (state == DownloadManager.Status.IN_PROGRESS || state == DownloadManager.Status.IN_QUEUE || state == DownloadManager.Status.INCOMPLETE) {
                if (completed_per != null) {
                    final Toast toast = Toast.makeText(activity, "Download Cancelled", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if (strURL.equalsIgnoreCase(BaseAct.strSongURL)) {
                    activity.imgvwDownload.setVisibility(View.VISIBLE);
                }
            }
            // The row is redrawn at once and again after 1000 ms so it also reflects the state the
            // download manager reaches after cancelling.
            videoRVListAdapterHindi.notifyItemChanged(pos);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    videoRVListAdapterHindi.notifyItemChanged(pos);
                }
            }, 1000);
        }
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            final String videoName = alVideoMarathi.get(pos).getStrTitle();
            Integer completed_per = BaseAct.progressMapBase.remove(strURL);
            AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen", "Video List Cancel Clicked", "Video List Cancel Clicked - " + videoName, null);
            AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen", "Video Download Cancel Clicked : " + videoName, "Video Download Cancel Clicked : " + videoName + videoName, null);
            DownloadManager.Status state = BaseAct.downloadManager.getStatus(strURL);
            BaseAct.downloadManager.cancelDownload(strURL);

            if (state == DownloadManager.Status.IN_PROGRESS || state == DownloadManager.Status.IN_QUEUE || state == DownloadManager.Status.INCOMPLETE) {
                if (completed_per != null) {
                    final Toast toast = Toast.makeText(activity, "Song download cancelled", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if (strURL.equalsIgnoreCase(BaseAct.strSongURL)) {
                    activity.imgvwDownload.setVisibility(View.VISIBLE);
                }
            }
            videoRVListAdapter.notifyItemChanged(pos);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    videoRVListAdapter.notifyItemChanged(pos);
                }
            }, 1000);
        }
    }


    @Override
    public void onItemClick(final View view, final int pos, final ArrayList<AudioCls> alAudios) {
        if (rlHindi.getVisibility() == View.VISIBLE) {
            onItemPlayPauseClicked(pos, alVideoHindi.get(pos).getStrVLink());
        }
        if (rlMarathi.getVisibility() == View.VISIBLE) {
            onItemPlayPauseClicked(pos, alVideoMarathi.get(pos).getStrVLink());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView itself, since filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke refilters the visible tab, and false keeps the SearchView's default
        // handling.
        SearchQuery(newText);
        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView run its default close behavior.
        return false;
    }


    /**
     * Matches input as a case-insensitive substring of getStrTitle, getStrTitleMar, getStrArtist
     * or getStrArtistMar; an empty input matches every item because any string contains the empty
     * string, which restores the full tab list.
     */
    private void SearchQuery(String input) {

        if (alVideo == null) {
            return; // no video list was found for the category: nothing to search
        }
        // each tab searches all its videos; the tab's list then holds the shown ones, which the row handlers index
        if (rlMarathi.getVisibility() == View.VISIBLE) {

            ArrayList<VideoCls> alvideoarray = new ArrayList<>();
            // The tab list is rebuilt from alVideo on each call, so deleting characters widens the
            // results again, such as going from "ab" back to "a".
            alVideoMarathi = getVideo(alVideo, "Marathi");

            for (int i = 0; i <= alVideoMarathi.size()-1; i++ ) {
                if (alVideoMarathi.get(i).getStrTitle().toLowerCase().contains(input.toLowerCase())||alVideoMarathi.get(i).getStrTitleMar().toLowerCase().contains(input.toLowerCase())||alVideoMarathi.get(i).getStrArtist().toLowerCase().contains(input.toLowerCase())||alVideoMarathi.get(i).getStrArtistMar().toLowerCase().contains(input.toLowerCase())) {
                    alvideoarray.add(alVideoMarathi.get(i));
                }
            }

            // Replacing the list and installing a new adapter built on it keeps later row
            // positions aligned with what is shown.
            alVideoMarathi = alvideoarray;
            videoRVListAdapter = new VideoRVListAdapter(getActivity(), mVideoListEnt, alvideoarray, BaseAct.downloadManager, this, this, VideoListFragment.this);

            rclvwVideos.setAdapter(videoRVListAdapter);
        } else if (rlHindi.getVisibility() == View.VISIBLE) {

            ArrayList<VideoCls> alvideoarray = new ArrayList<>();
            // As in setupViews, only the fixed category is filtered to Hindi; any other category
            // searches the whole alVideo list.
            alVideoHindi = strCategoryName.equalsIgnoreCase("वीडियो") ? getVideo(alVideo, "Hindi") : alVideo;

            for (int i = 0; i <= alVideoHindi.size()-1; i++ ) {
                if (alVideoHindi.get(i).getStrTitle().toLowerCase().contains(input.toLowerCase())||alVideoHindi.get(i).getStrTitleMar().toLowerCase().contains(input.toLowerCase())||alVideoHindi.get(i).getStrArtist().toLowerCase().contains(input.toLowerCase())||alVideoHindi.get(i).getStrArtistMar().toLowerCase().contains(input.toLowerCase())) {
                    alvideoarray.add(alVideoHindi.get(i));
                } else {
                    alVideoHindi.get(i).getStrArtist().toLowerCase().contains(input.toLowerCase());
                }
            }

            alVideoHindi = alvideoarray;
            // The new adapter gets this fragment as all three listeners, like the one it replaces.
            videoRVListAdapterHindi = new VideoRVListAdapterHindi(getActivity(), mVideoListEnt, alvideoarray, BaseAct.downloadManager, this, this, VideoListFragment.this);

            rvHindi.setAdapter(videoRVListAdapterHindi);

        }
    }


    /**
     * Plays like onItemPlayPauseClicked but with a list chosen by the caller, whose alVideo
     * parameter hides the static field; the keyboard is hidden first.
     */
    public void playVideo(int pos, String VideoUrl, ArrayList<VideoCls> alVideo) {
        Utilities.hidekeyboad(getActivity());

        // strVideoURL must be set here because checkLocalVideoFile reads it to find a local copy.
        strVideoURL = alVideo.get(pos).getStrVLink();

        Intent intent = new Intent(activity, VideoViewAct.class);

        boolean isLocal = false;

        if (checkLocalVideoFile()) {

            intent.putExtra("videoUrl", strLocalVideoURL);
            isLocal = true;
        } else {
            if (mUtilities.isOnline()) {
                intent.putExtra("videoUrl", strVideoURL);
                isLocal = false;
            } else {
                mUtilities.showToast(AppConstants.NetworkNotAvailable);
                return;
            }
        }

        intent.putExtra("isLocal", isLocal);
        intent.putExtra("position", pos);
        intent.putParcelableArrayListExtra("com.brabelor.musiclib.VIDEO_LIST", alVideo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Videos List Item Clicked", "Videos List Item Clicked", null);
        AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Video Played : " + alVideo.get(pos).getStrTitle(), "Video Played : " + alVideo.get(pos).getStrTitle(), null);
    }
}
