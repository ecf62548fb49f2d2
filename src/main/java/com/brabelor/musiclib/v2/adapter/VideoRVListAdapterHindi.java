/*
 * Binds a list of VideoCls entries to RecyclerView rows whose layout and view ids all come from a
 * VideoListEnt. onCreateViewHolder inflates that layout, and the ViewHolder looks up each child
 * view by the entity's ids. onBindViewHolder then calls updateVideoControls, which fills the title
 * and subtitle, starts the thumbnail load and sets the download, cancel and play controls from the
 * DownloadManager status of the video link. Progress percentages for running downloads are read
 * from the shared BaseAct.progressMapBase, keyed by that same link. Taps are forwarded: download
 * and cancel go to the ItemControlListener, while play and row taps go to the VideoListFragment.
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

public class VideoRVListAdapterHindi
        extends RecyclerView.Adapter<VideoRVListAdapterHindi.ViewHolder> {
    Context context;
    ArrayList<VideoCls> alVideo;
    OnRVItemClickListener itemClickListener;
    ItemControlListener itemControlListener;
    DownloadManager downloadManager;
    VideoListFragment videoListFragment;
    VideoListEnt videoListEnt;
    LanguageUtil languageUtil;
    private Utilities mUtilities;
    ImageLoader_new imageLoader;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progBarDownload;
        ImageView imgvwVideoThumb, imgvwVideoDownload, imgvwDownloadCancel, imgvwVideoPlay, imgvwVideoShare;
        TextView txtvwVideoTitle, txtvwVideoArtist, txtvwDownloadPercent;
        FrameLayout frmlayVideoItem;
        ImageView ivNew;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id is read from the enclosing adapter's videoListEnt, which the adapter
            // constructor assigns before RecyclerView can ask for any holder.
            imgvwVideoThumb = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoThumb);
            txtvwVideoTitle = (TextView) itemView.findViewById(videoListEnt.res_id_txtvwVideoTitle);
            txtvwVideoArtist = (TextView) itemView.findViewById(videoListEnt.res_id_txtvwVideoArtist);
            txtvwDownloadPercent = (TextView) itemView.findViewById(videoListEnt.res_id_txtvwDownloadPercent);
            imgvwVideoDownload = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoDownload);
            imgvwDownloadCancel = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwDownloadCancel);
            frmlayVideoItem = (FrameLayout) itemView.findViewById(videoListEnt.res_id_frmlayVideoItem);
            imgvwVideoPlay = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoPlay);
            ivNew = (ImageView) itemView.findViewById(videoListEnt.res_id_New);
            imgvwVideoShare = (ImageView) itemView.findViewById(videoListEnt.res_id_imgvwVideoShare);
            progBarDownload = (ProgressBar) itemView.findViewById(videoListEnt.res_id_progBarDownload);
        }


    }

    /**
     * The list, managers and listeners are kept as references, so later changes to the caller's
     * list appear on the next bind.
     */
    public VideoRVListAdapterHindi(Context context, VideoListEnt videoListEnt,
                                   ArrayList<VideoCls> alVideo, DownloadManager downloadManager,
                                   ItemControlListener itemControlListener,
                                   final OnRVItemClickListener itemClickListener,
                                   VideoListFragment videoListFragment) {
        this.context = context;
        this.videoListEnt = videoListEnt;
        this.alVideo = alVideo;
        this.downloadManager = downloadManager;
        this.itemControlListener = itemControlListener;
        this.itemClickListener = itemClickListener;
        this.videoListFragment = videoListFragment;
        mUtilities = new Utilities(context);
        languageUtil = new LanguageUtil(context);
        imageLoader = new ImageLoader_new(context);
    }

    /**
     * Refreshes one row from alVideo.get(position) and the download status of its link. The click
     * listeners installed here capture this position and the url as they were at bind time.
     */
    private void updateVideoControls(final ViewHolder viewHolder, final int position) {
        final String url = alVideo.get(position).getStrVLink();
        DownloadManager.Status status = downloadManager.getStatus(url);

        // When the saved language name equals "Marathi" in any letter case, the Marathi title and
        // subtitle fields are used; every other language uses the default fields. In both branches
        // bShowAlbumName chooses the album name over the artist for the second line.
        if (languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi")) {
            viewHolder.txtvwVideoTitle.setText(alVideo.get(position)
                    .getStrTitleMar());

            if (videoListEnt.bShowAlbumName)
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position)
                        .getStrAlbumMar());
            else
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position)
                        .getStrArtistMar());
        } else {
            viewHolder.txtvwVideoTitle.setText(alVideo.get(position)
                    .getStrTitle());

            if (videoListEnt.bShowAlbumName)
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position)
                        .getStrAlbum());
            else
                viewHolder.txtvwVideoArtist.setText(alVideo.get(position)
                        .getStrArtist());
        }

        String thumbUrl = alVideo.get(position).getStrTlink();

        // A null or empty thumbnail link is passed to the loader as null, so the loader only ever
        // receives null for "no image", never an empty string.
        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            imageLoader.DisplayImage(thumbUrl, viewHolder.imgvwVideoThumb);
        } else {
            imageLoader.DisplayImage(null, viewHolder.imgvwVideoThumb);
        }

        // Makes the progress bar at least as tall as the item frame's laid-out height, so the bar
        // can span the row.
        viewHolder.progBarDownload.setMinimumHeight(viewHolder.frmlayVideoItem.getHeight());

        //############################# DOWNLOAD PART ##########################//
        if(status == DownloadManager.Status.COMPLETE) {
            // Each status shows its own single control: COMPLETE shows only play, INCOMPLETE only
            // download, and IN_QUEUE only cancel. The remaining controls are hidden with
            // INVISIBLE, so they keep their space in the row.
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
            viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.VISIBLE);
        }
        if(status == DownloadManager.Status.INCOMPLETE) {
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
            viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoDownload.setVisibility(View.VISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
        }
        if(status == DownloadManager.Status.IN_QUEUE) {
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            viewHolder.txtvwDownloadPercent.setVisibility(View.INVISIBLE);
            viewHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
            viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
        }
        if(status == DownloadManager.Status.IN_PROGRESS) {
            viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
            viewHolder.imgvwVideoPlay.setVisibility(View.INVISIBLE);
            // Progress is looked up by the same url in BaseAct.progressMapBase. With no entry yet,
            // the bar, the percent label and cancel all stay hidden.
            if (BaseAct.progressMapBase.containsKey(url)) {
                int progress = BaseAct.progressMapBase.get(url);

                // Only 0 to 99 is drawn; for example, 42 sets the bar to 42 and the label to
                // "42%". A value of 100 or more, or below 0, hides the bar and label but leaves
                // cancel visible.
                if(progress >= 0 && progress < 100) {
                    viewHolder.progBarDownload.setVisibility(View.VISIBLE);
                    viewHolder.progBarDownload.setProgress(progress);
                    viewHolder.txtvwDownloadPercent.setVisibility(View.VISIBLE);
                    viewHolder.txtvwDownloadPercent.setText(progress + "%");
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

        //############################# DOWNLOAD PART ENDS ##########################//


        //##################### BUTTON CLICKS ##################################//
        viewHolder.imgvwVideoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new download is handed on only while the manager's download list holds fewer
                // than SongListAct.MAX_DOWNLOADS entries. Otherwise a centred long toast names the
                // limit and the button stays visible.
                if (downloadManager.getDownloadList().size() < SongListAct.MAX_DOWNLOADS) {
                    if (mUtilities.isOnline()) {
                        // Hiding the button before notifying the listener keeps it from taking a
                        // second tap for the same link. The listener receives the bind-time
                        // position and the link.
                        viewHolder.imgvwVideoDownload.setVisibility(View.INVISIBLE);
                        itemControlListener.onItemDownloadClicked(position, alVideo.get(position)
                                .getStrVLink());
                    } else {
                        // When offline the button stays visible so the user can retry, and a
                        // network toast is shown.
                        viewHolder.imgvwVideoDownload.setVisibility(View.VISIBLE);
                        mUtilities.showToast(AppConstants.NetworkNotAvailable);
                    }
                } else {
                    Toast toast = Toast
                            .makeText(context, "We can not add more than " + SongListAct.MAX_DOWNLOADS
                                            + " files for downloading.",
                                    Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    viewHolder.imgvwVideoDownload.setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.imgvwDownloadCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The cancel button hides itself at once, and the listener receives the position
                // and the link whose download should stop.
                viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
                itemControlListener.onItemCancelClicked(position, alVideo.get(position).getStrVLink
                        ());
            }
        });

        viewHolder.imgvwVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play passes the fragment the position, the url captured at bind time and the
                // whole list.
                videoListFragment.playVideo(position, url, alVideo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        if (alVideo != null)
            return alVideo.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A tap on the row itself also plays the video. Unlike the play button, it reads the link
        // from the list at the moment of the tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String videoUrl = alVideo.get(position).getStrVLink();
                videoListFragment.playVideo(position, videoUrl, alVideo);
            }
        });

        updateVideoControls(viewHolder, position);

        //##set new icon
        if (alVideo.get(position).getStrNew() != null &&
                alVideo.get(position).getStrNew().equalsIgnoreCase("true")) {

            // The "new" badge shows only when getStrNew is non-null and equals "true" ignoring
            // case. INVISIBLE rather than GONE keeps the row's layout the same either way.
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNew.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself. The
        // parent is still passed so the layout's own layout parameters are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(videoListEnt.res_layout_video_list_item,
                        parent, false);
        return new ViewHolder(itemView);
    }
}
