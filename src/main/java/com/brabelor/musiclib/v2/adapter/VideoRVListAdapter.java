/*
 * Binds a list of videos to RecyclerView rows that show a title, an artist or album, a thumbnail,
 * a new badge and download controls driven by the shared DownloadManager. Each bind reads the
 * row's download status and, for downloads in progress, the percentage from
 * BaseAct.progressMapBase, then sets which of the download, cancel, play, progress bar and percent
 * views are visible. Clicks on the row go to the fragment's playVideo, while download, cancel and
 * play clicks go to the ItemControlListener with the row position and the video link. The row
 * layout and view ids come from videoListEnt, so the adapter works with any layout that provides
 * those ids.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class VideoRVListAdapter extends RecyclerView.Adapter<VideoRVListAdapter.ViewHolder> {

    Context context;
    VideoListEnt videoListEnt;
    ArrayList<VideoCls> alVideo;
    DownloadManager downloadManager;
    ItemControlListener itemControlListener;
    OnRVItemClickListener itemClickListener;
    private Utilities mUtilities;
    VideoListFragment videoListFragment;
    LanguageUtil languageUtil;
    ImageLoader_new imageLoader;

    /**
     * Builds its own Utilities, LanguageUtil and ImageLoader_new from the given context. These
     * serve the online check and toasts, the language choice, and thumbnail loading.
     */
    public VideoRVListAdapter(Context context, VideoListEnt videoListEnt,
                              ArrayList<VideoCls> alVideo,
                              DownloadManager downloadManager,
                              ItemControlListener itemControlListener, OnRVItemClickListener itemClickListener , VideoListFragment fragment) {
        this.context = context;
        this.videoListEnt = videoListEnt;
        this.alVideo = alVideo;
        this.downloadManager = downloadManager;
        this.itemControlListener = itemControlListener;
        this.itemClickListener = itemClickListener;
        mUtilities = new Utilities(context);
        this.videoListFragment = fragment;
        languageUtil = new LanguageUtil(context);
        imageLoader = new ImageLoader_new(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                videoListEnt.res_layout_video_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A row click passes the bound position, its link and the whole list to the fragment so it
        // can play that video. The listener is replaced on every bind, so a recycled row plays the
        // video it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String url = alVideo.get(position).getStrVLink();
                videoListFragment.playVideo(position,url,alVideo);
            }
        });

        updateVideoControls(holder, position);


        // The badge shows only when getStrNew is "true" in any letter case. Null or any other text
        // hides it with INVISIBLE, which keeps its space in the row.
        if(alVideo.get(position).getStrNew() != null && alVideo.get(position).getStrNew().equalsIgnoreCase("true")){
            holder.ivNew.setVisibility(View.VISIBLE);
        }else{
            holder.ivNew.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (alVideo != null) return alVideo.size();
        else
            return 0;
    }

    /**
     * Looks up the row's views once per holder, each by an id taken from videoListEnt.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgvwVideoThumb;
        TextView txtvwVideoTitle, txtvwVideoArtist,
                txtvwDownloadPercent;
        ImageView imgvwVideoDownload, imgvwDownloadCancel;
        FrameLayout frmlayVideoItem;
        ImageView imgvwVideoPlay;
        ImageView imgvwVideoShare;
        ImageView ivNew;
        ProgressBar progBarDownload;

        public ViewHolder(View itemView) {
            super(itemView);

            this.imgvwVideoThumb = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoThumb);
            this.txtvwVideoTitle = (TextView) itemView.findViewById(videoListEnt.res_id_txtvwVideoTitle);
            this.txtvwVideoArtist = (TextView) itemView.findViewById(videoListEnt.res_id_txtvwVideoArtist);

            this.txtvwDownloadPercent = (TextView) itemView.findViewById(videoListEnt.res_id_txtvwDownloadPercent);
            this.imgvwVideoDownload = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoDownload);

            this.ivNew = (ImageView)itemView.findViewById(videoListEnt.res_id_New);

            this.imgvwDownloadCancel = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwDownloadCancel);

            this.frmlayVideoItem= (FrameLayout) itemView.findViewById(videoListEnt.res_id_frmlayVideoItem);

            this.imgvwVideoPlay = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoPlay);

            this.imgvwVideoShare = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoShare);

            this.progBarDownload = (ProgressBar) itemView.findViewById(videoListEnt.res_id_progBarDownload);
        }
    }

    /**
     * Sets the texts, thumbnail and download controls for one row and attaches its three button
     * listeners. It runs on every bind, so because holders are recycled, all per-row state must be
     * set here again each time.
     */
    private void updateVideoControls(final ViewHolder viewHolder, final int position)
    {

        final String url= alVideo.get(position).getStrVLink();

        // The status is looked up by the video link, which is also the key for progressMapBase and
        // the value passed to the listeners.
        Status status = downloadManager.getStatus(url);

        // When the saved language name is Marathi in any letter case, the Marathi title and album
        // or artist fields are shown; any other language uses the default fields. In both cases
        // bShowAlbumName picks album over artist.
        if(languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi")){
            viewHolder.txtvwVideoTitle.setText(alVideo.get(position).getStrTitleMar());
            if (videoListEnt.bShowAlbumName)
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position).getStrAlbumMar());
            else
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position).getStrArtistMar());

        }else {
            viewHolder.txtvwVideoTitle.setText(alVideo.get(position).getStrTitle());
            if (videoListEnt.bShowAlbumName)
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position).getStrAlbum());
            else
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position).getStrArtist());
        }

        // Cleared before the status checks so a recycled row does not keep another video's
        // percentage; only the in-progress branch writes a new value.
        viewHolder.txtvwDownloadPercent.setText("");

        String thumbUrl = alVideo.get(position).getStrTlink();
        // A null or empty thumbnail link is passed on as null rather than as the empty string.
        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            imageLoader.DisplayImage(thumbUrl,
                    viewHolder.imgvwVideoThumb);
        } else {
            imageLoader.DisplayImage(null, viewHolder.imgvwVideoThumb);
        }


        // Matches the bar's minimum height to the item frame's current height, which is 0 if the
        // frame has not been laid out yet.
        viewHolder.progBarDownload.setMinimumHeight(viewHolder.frmlayVideoItem.getHeight());

        // A finished download shows only the play button. The next two branches show only the
        // download button for incomplete downloads and only cancel for queued ones.
        if (status == Status.COMPLETE) {
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
            viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.VISIBLE);
        }

        if (status == Status.INCOMPLETE) {
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
            viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoDownload.setVisibility(View.VISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
        }

        if (status == Status.IN_QUEUE) {
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
            viewHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
            viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
        }

        if (status == Status.IN_PROGRESS) {
            viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.INVISIBLE);

            // Progress comes from the shared map keyed by link. A value from 0 to 99, say 42,
            // shows the bar at 42 and the text "42%" along with cancel. A value of 100 or a
            // negative one hides the bar and text but keeps cancel, and no entry at all hides all
            // three.
            if (BaseAct.progressMapBase.containsKey(url)) {

                int nProgress = BaseAct.progressMapBase.get(url).intValue();

                if (nProgress >= 0 && nProgress < 100) {
                    viewHolder.progBarDownload.setVisibility(View.VISIBLE);
                    viewHolder.progBarDownload.setProgress(nProgress);
                    viewHolder.txtvwDownloadPercent.setVisibility(View.VISIBLE);
                    viewHolder.txtvwDownloadPercent.setText(nProgress + "%");
                    viewHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
                    viewHolder.imgvwVideoDownload.setVisibility(View.GONE);
                } else {
                    viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
                    viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
                    viewHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
                }

            } else {
                viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
                viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
                viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);

            }
        }

        viewHolder.imgvwVideoDownload
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A new download starts only while the manager's list holds fewer than
                        // SongListAct.MAX_DOWNLOADS entries and the device is online. The button
                        // is hidden at once so it cannot be tapped a second time. If either check
                        // fails, the button stays visible and a toast explains why.
                        if (downloadManager.getDownloadList().size() < SongListAct.MAX_DOWNLOADS) {
                            if (mUtilities.isOnline()) {
                                viewHolder.imgvwVideoDownload
                                        .setVisibility(View.INVISIBLE);
                                itemControlListener.onItemDownloadClicked(position,
                                        alVideo.get(position).getStrVLink());
                            } else {
                                viewHolder.imgvwVideoDownload
                                        .setVisibility(View.VISIBLE);
                                mUtilities.showToast(AppConstants.NetworkNotAvailable
                                );
                            }
                        } else {

                            Toast toast = Toast.makeText(context, "We can not add more than " +  SongListAct.MAX_DOWNLOADS + " files for downloading.", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            viewHolder.imgvwVideoDownload
                                    .setVisibility(View.VISIBLE);

                        }

                    }
                });

        viewHolder.imgvwDownloadCancel
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Cancel hides itself right away and leaves stopping the download to the
                        // listener, which receives the position and the link.
                        viewHolder.imgvwDownloadCancel
                                .setVisibility(View.INVISIBLE);
                        itemControlListener.onItemCancelClicked(position, alVideo.get(position).getStrVLink());
                    }
                });

        viewHolder.imgvwVideoPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the link captured at bind time, the same one the status was read for.
                itemControlListener.onItemPlayPauseClicked(position, url);
            }
        });
    }
}
