/*
 * Shows a list of songs in a RecyclerView, where each row has a title, a second line with the
 * artist or album, and controls to download, cancel, play, favourite, set as ringtone, set as
 * caller tune and share. onCreateViewHolder inflates a layout chosen by the SongListPagerEnt, and
 * ViewHolder finds its child views by ids from that same entity. onBindViewHolder hands each row
 * to updateSongControls, which reads shared static state on BaseAct (download manager, progress
 * map, media player, current song) to set visibility, colours and icons. Every click is forwarded
 * with the row position to the PagerItemControlListener, so setPagerItemControlListener must be
 * called before the user can tap a row. Favourite state is read and written through
 * DatabaseHelper_Favourites, keyed by the song link.
 */
package com.brabelor.musiclib.v2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.PagerItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import java.util.ArrayList;

/**
 * Each row stands for one entry of alAudio at the same index. The constructor keeps the list
 * reference it is given, so later changes to that list show up in the rows after they are bound
 * again.
 */
public class SongPagerRVListItemsAdapterHindi extends RecyclerView.Adapter<SongPagerRVListItemsAdapterHindi.ViewHolder> {

    int iPagerPosition;
    BaseAct activity;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    ArrayList<AudioCls> alAudio;
    Utilities mUtilities;
    SongListPagerEnt songListPagerEnt;
    /**
     * Stays null until setPagerItemControlListener is called, and every click handler below calls
     * it without a check.
     */
    PagerItemControlListener pagerItemControlListener;
    DatabaseHelper_Favourites databaseHelper_Favourites;

    public SongPagerRVListItemsAdapterHindi(BaseAct activity, ArrayList<AudioCls> alAudio,
                                            SongListPagerEnt songListPagerEnt) {
        super();
        this.activity = activity;
        this.alAudio = alAudio;
        this.songListPagerEnt = songListPagerEnt;
        // Both helpers are built once per adapter from the hosting activity and reused for every
        // row.
        mUtilities = new Utilities(activity);
        databaseHelper_Favourites = new DatabaseHelper_Favourites(activity);
    }

    // update the views and click handlers of an item when it is bound
    private void updateSongControls(final ViewHolder viewholder, final int position) {

        // The song link is the key for the download status, the progress map and the favourites
        // lookup.
        String songUrl = alAudio.get(position).getStrSLink();
        DownloadManager.Status status = BaseAct.downloadManager.getStatus(songUrl);
        viewholder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());
        // When bShowAlbumName is set, the second line shows the album instead of the artist. A
        // null or empty value hides that line with GONE, so it takes no space.
        boolean showAlbumName = songListPagerEnt.bShowAlbumName;
        String artistName = showAlbumName ? alAudio.get(position).getStrAlbum() : alAudio.get(position).getStrArtist();
        viewholder.txtvwSongArtist.setText(artistName);
        if ((artistName == null) || artistName.equalsIgnoreCase("")) {
            viewholder.txtvwSongArtist.setVisibility(View.GONE);
        } else {
            viewholder.txtvwSongArtist.setVisibility(View.VISIBLE);
        }

        // A completed download hides the download, progress and cancel views, and shows the
        // ringtone button only when the entity asks for it.
        if (status == Status.COMPLETE) {
            viewholder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            viewholder.progBarDownload.setVisibility(View.INVISIBLE);
            viewholder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            if (songListPagerEnt.Item_Ringtone_Required) {
                viewholder.imgvwSongRingtone.setVisibility(View.VISIBLE);
            }
        }

        // An incomplete download offers the download button again and hides cancel, progress and
        // ringtone.
        if (status == Status.INCOMPLETE) {
            viewholder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            viewholder.progBarDownload.setVisibility(View.INVISIBLE);
            viewholder.imgvwSongDownload.setVisibility(View.VISIBLE);
            if (songListPagerEnt.Item_Ringtone_Required)
                viewholder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
        }

        // A queued download can be cancelled, but it has no progress yet, so only the cancel icon
        // is shown.
        if (status == Status.IN_QUEUE) {
            viewholder.progBarDownload.setVisibility(View.INVISIBLE);
            viewholder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
            viewholder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            if (songListPagerEnt.Item_Ringtone_Required)
                viewholder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
        }

        // The progress bar is shown only for values 0 to 99 from BaseAct.progressMapBase. For
        // example, 42 shows the bar at 42, while 100 hides the bar but keeps cancel. With no map
        // entry yet, all three download views are hidden.
        if (status == Status.IN_PROGRESS) {
            if (BaseAct.progressMapBase.containsKey(songUrl) == true) {
                int progress = BaseAct.progressMapBase.get(songUrl);
                if (progress >= 0 && progress < 100) {
                    viewholder.progBarDownload.setVisibility(View.VISIBLE);
                    viewholder.progBarDownload.setProgress(progress);
                } else {
                    viewholder.progBarDownload.setVisibility(View.INVISIBLE);
                }
                viewholder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
                viewholder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            } else {
                viewholder.progBarDownload.setVisibility(View.INVISIBLE);
                viewholder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
                viewholder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            }
        }

        // The checks run in order: external storage, then the number of entries in the download
        // list against MAX_DOWNLOADS, then network. For example, if MAX_DOWNLOADS were 5 and five
        // downloads were listed, 5 < 5 is false and the limit toast is shown. The button is hidden
        // before the listener is told, so it cannot be tapped again while the request is handled.
        viewholder.imgvwSongDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast toast;
                if (mUtilities.isSDCardAvailable() == false) {
                    // if external storage is not available
                    toast = Toast.makeText(activity,
                            AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    if (BaseAct.downloadManager.getDownloadList().size() < BaseAct.MAX_DOWNLOADS) {
                        if (mUtilities.isOnline(activity)) {
                            viewholder.imgvwSongDownload.setVisibility(View.INVISIBLE);
                            pagerItemControlListener.onPagerItemDownloadClicked(position, alAudio);
                        } else {
                            viewholder.imgvwSongDownload.setVisibility(View.VISIBLE);
                            if (mUtilities != null) {
                                mUtilities.showToast(AppConstants.NetworkNotAvailable);
                            }
                        }
                    } else {
                        toast = Toast.makeText(activity, "We cannot add more than "
                                + BaseAct.MAX_DOWNLOADS + " files for downloading.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        viewholder.imgvwSongDownload.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Cancel hides its own icon at once and leaves the actual cancellation to the listener.
        viewholder.imgvwDownloadCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewholder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
                pagerItemControlListener.onPagerItemCancelClicked(position, alAudio);
            }
        });

        // Both texts are first reset to the normal colour, so a reused view holder does not keep
        // the highlight from an earlier song.
        viewholder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
        viewholder.txtvwSongArtist.setTextColor(songListPagerEnt.res_color_item_normal);

        if (BaseAct.mediaPlayer != null) {
            if (BaseAct.mediaPlayer.isPlaying()) {
                // A row is highlighted only when all of these hold: the player is playing,
                // BaseAct.iPosition equals this position, the list artist id equals the base
                // artist id, FAVOURITE_LIST_ID is not 1, the playing title matches this title
                // ignoring case, and playback was started from this Hindi list.
                if ((BaseAct.iPosition == position
                        && BaseAct.LIST_ARTIST_ID == BaseAct.BASE_ARTIST_ID
                        && FavouriteListActivity.FAVOURITE_LIST_ID != 1)
                        && (BaseAct.strSongTitle.equalsIgnoreCase(alAudio.get(position)
                        .getStrTitle()))) {

                    if (SongListPagerFragment.bPlayedFromHindi == true) {
                        viewholder.txtvwSongTitle
                                .setTextColor(songListPagerEnt.res_color_item_highlight);
                        viewholder.txtvwSongArtist
                                .setTextColor(songListPagerEnt.res_color_item_highlight);
                    }
                } else {
                    viewholder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
                    viewholder.txtvwSongArtist.setTextColor(songListPagerEnt.res_color_item_normal);
                }
            } else {
                if (BaseAct.bSongPaused == true) {

                }
            }
        }

        // A non-null result from getSong for this link means the song is already a favourite,
        // which selects the filled icon.
        if (songListPagerEnt.Favourite_Required) {

            viewholder.imgvwSongFavourite.setVisibility(View.VISIBLE);

            if (databaseHelper_Favourites.getSong(alAudio.get(position).getStrSLink()) != null)
                viewholder.imgvwSongFavourite
                        .setImageResource(songListPagerEnt.res_drawable_favourite_selected);
            else
                viewholder.imgvwSongFavourite
                        .setImageResource(songListPagerEnt.res_drawable_favourite_normal);

            // The tap toggles the favourite: a song already present is deleted, otherwise it is
            // added. Only a successful change swaps the icon and notifies the listener with a
            // message text. The successful add shows its toast and returns early, while every
            // other path falls through to the shared toast at the end.
            viewholder.imgvwSongFavourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Toast toast;
                    AudioCls audioCls = alAudio.get(position);
                    if (databaseHelper_Favourites.getSong(audioCls.getStrSLink()) != null) {
                        if (databaseHelper_Favourites.deleteSong(audioCls)) {
                            viewholder.imgvwSongFavourite
                                    .setImageResource(songListPagerEnt.res_drawable_favourite_normal);
                            toast = Toast.makeText(activity,
                                    "Song Removed from Favourites", Toast.LENGTH_SHORT);
                            pagerItemControlListener.onItemFavouriteClicked(position, "Favourites Removed : " + alAudio.get(position).getStrTitle());
                        } else
                            toast = Toast.makeText(activity,
                                    "Unable to remove Song from Favourites", Toast.LENGTH_SHORT);
                    } else {
                        if (databaseHelper_Favourites.addSong(audioCls)) {
                            toast = Toast.makeText(activity, "Song Added to Favourites",
                                    Toast.LENGTH_SHORT);
                            pagerItemControlListener.onItemFavouriteClicked(position, "Favourites Added : " + alAudio.get(position).getStrTitle());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            viewholder.imgvwSongFavourite
                                    .setImageResource(songListPagerEnt.res_drawable_favourite_selected);
                            return;
                        } else
                            toast = Toast.makeText(activity,
                                    "Unable to add Song to Favourites", Toast.LENGTH_SHORT);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }

        // Both the play/pause icon and a tap on the whole row go to onPagerItemPlayPauseClicked
        // with the same position and list.
        viewholder.imgvwSongPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pagerItemControlListener.onPagerItemPlayPauseClicked(position, alAudio);
            }
        });

        // Whenever a media player exists, the list play drawable is set on every row, whether or
        // not this row's link is the one playing.
        if (BaseAct.mediaPlayer != null) {
            if (BaseAct.mediaPlayer.isPlaying()) {
                if (songUrl.equalsIgnoreCase(BaseAct.mediaPlayer
                        .getStrDataSoure())) {
                }
            }
            viewholder.imgvwSongPlayPause
                    .setImageResource(songListPagerEnt.res_drawable_list_play);
        }

        // Ringtone visibility is checked again here, so it also holds for statuses that none of
        // the branches above handle: it is visible only for COMPLETE.
        if (songListPagerEnt.Item_Ringtone_Required) {
            if (status == Status.COMPLETE) {
                viewholder.imgvwSongRingtone.setVisibility(View.VISIBLE);
            } else {
                viewholder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
            }

            viewholder.imgvwSongRingtone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pagerItemControlListener.onPagerItemRingtoneClicked(position, alAudio);
                }
            });
        }

        // The caller tune button needs both the entity flag and the static CallerTune flag, and it
        // is removed with GONE when only the entity flag is set. With the entity flag off, the
        // view is left as the layout defines it.
        if (songListPagerEnt.Item_Caller_Tune_Required) {
            if (SongListPagerFragment.CallerTune) {
                viewholder.imgvwCallerTune.setVisibility(View.VISIBLE);
                viewholder.imgvwCallerTune.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pagerItemControlListener.onPagerItemCallertuneClicked(position, alAudio);
                    }
                });
            } else {
                viewholder.imgvwCallerTune.setVisibility(View.GONE);
            }
        }

        // Share passes only the song title to the listener, not the list.
        if (songListPagerEnt.Item_Share_Required) {
            viewholder.imgvwSongShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pagerItemControlListener.onItemShareClicked(position, alAudio.get(position).getStrTitle());
                }
            });
        }
    }

    /**
     * Returns the same list object the adapter renders, not a copy.
     */
    public ArrayList<AudioCls> getAlAudio() {
        return alAudio;
    }

    /**
     * A null list counts as zero rows, so no binding is attempted.
     */
    @Override
    public int getItemCount() {
        if (alAudio != null)
            return alAudio.size();
        else
            return 0;
    }

    /**
     * Listeners capture the position at bind time, which is why they are set again each time a row
     * is bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerItemControlListener.onPagerItemPlayPauseClicked(position, alAudio);
            }
        });
        updateSongControls(holder, position);

        // The "new" badge appears only when getStrNew equals "true" ignoring case. Null or any
        // other text hides it with GONE.
        if (alAudio.get(position).getStrNew() != null && alAudio.get(position).getStrNew().equalsIgnoreCase("true")) {
            holder.txtvwNew.setVisibility(View.VISIBLE);
        } else {
            holder.txtvwNew.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext()).inflate(songListPagerEnt.res_layout_songs_pager_list_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Must be called before any row can be clicked, since every handler calls this listener.
     */
    public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
        this.pagerItemControlListener = pagerItemControlListener;
    }

    public void setPagerPosition(int iPosition) {
        this.iPagerPosition = iPosition;
    }

    /**
     * An inner, non-static class, so it can read songListPagerEnt from the enclosing adapter.
     * Every view id comes from that entity, which lets one adapter drive different row layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtvwSongTitle;
        public TextView txtvwSongArtist;
        public ImageView imgvwSongPlayPause;
        public ProgressBar progBarDownload;
        public ImageView imgvwSongDownload;
        public ImageView imgvwDownloadCancel;
        public ImageView imgvwSongRingtone;
        public ImageView imgvwSongFavourite;
        public ImageView imgvwSongShare;
        public ImageView imgvwCallerTune;
        public TextView txtvwNew;

        public ViewHolder(View v) {
            super(v);
            // Each lookup uses an id from the entity, and a view missing from the inflated layout
            // gives null from findViewById.
            txtvwSongTitle = (TextView) v.findViewById(songListPagerEnt.res_id_txtvwSongTitle);
            txtvwSongArtist = (TextView) v.findViewById(songListPagerEnt.res_id_txtvwSongArtist);
            imgvwSongPlayPause = (ImageView) v
                    .findViewById(songListPagerEnt.res_id_imgvwSongPlayPause);
            progBarDownload = (ProgressBar) v
                    .findViewById(songListPagerEnt.res_id_progBarDownload);
            imgvwSongDownload = (ImageView) v
                    .findViewById(songListPagerEnt.res_id_imgvwSongDownload);
            imgvwDownloadCancel = (ImageView) v
                    .findViewById(songListPagerEnt.res_id_imgvwDownloadCancel);
            imgvwSongRingtone = (ImageView) v
                    .findViewById(songListPagerEnt.res_id_imgvwSongRingtone);
            imgvwSongFavourite = (ImageView) v
                    .findViewById(songListPagerEnt.res_id_imgvwSongFavourite);
            imgvwSongShare = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSongShare);
            imgvwCallerTune = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvw_callertune);
            txtvwNew = (TextView) v.findViewById(songListPagerEnt.res_id_new);
        }
    }
}
