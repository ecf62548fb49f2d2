/*
 * Binds a list of AudioCls songs to the rows of one song-list pager page in a RecyclerView, taking
 * the row layout, view ids, colours, drawables and feature switches from a SongListPagerEnt. Each
 * bind reads shared state on the BaseAct (download manager, progress map, media player, current
 * title), the saved language and the favourites database, then sets the row's texts, colours and
 * button visibility. Row clicks are not handled here but forwarded, with the row index and the
 * whole list, to a PagerItemControlListener. setPagerItemControlListener must be called before any
 * row is clicked, since every click handler calls the listener without a check.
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
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.PagerItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;

import java.util.ArrayList;

/**
 * RecyclerView adapter whose rows are driven by the SongListPagerEnt configuration rather than
 * fixed resource ids, so one class can serve pages with different layouts and feature sets.
 */
public class SongPagerRVListItemsAdapter extends RecyclerView.Adapter<SongPagerRVListItemsAdapter.ViewHolder> {

    BaseAct activity;
    /**
     * Backing list shared by reference with the caller and handed whole to every listener
     * callback; getAlAudio returns this same instance.
     */
    ArrayList<AudioCls> alAudio;
    Utilities mUtilities;
    PagerItemControlListener pagerItemControlListener;
    /**
     * Supplies the item layout, every view id, the colours and drawables, and the flags that
     * switch the ringtone, favourite, caller tune and share controls on.
     */
    SongListPagerEnt songListPagerEnt;
    LanguageUtil languageUtil;
    int iPagerPosition;
    DatabaseHelper_Favourites databaseHelper_Favourites;


    /**
     * The helpers are built once here from the activity, so each bind reuses the same favourites
     * database helper and language lookup.
     */
    public SongPagerRVListItemsAdapter(BaseAct activity, ArrayList<AudioCls> alAudio, SongListPagerEnt songListPagerEnt) {
        this.activity = activity;
        this.alAudio = alAudio;
        this.songListPagerEnt = songListPagerEnt;
        mUtilities = new Utilities(activity);
        languageUtil = new LanguageUtil(activity);
        databaseHelper_Favourites = new DatabaseHelper_Favourites(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, as RecyclerView attaches the row itself; the layout id
        // comes from the configuration entity.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(songListPagerEnt.res_layout_songs_pager_list_item, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Clicking anywhere on the row does the same as the play/pause button. The handler keeps
        // the position given to this bind, so a click reports the index the row had when it was
        // last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerItemControlListener.onPagerItemPlayPauseClicked(position, alAudio);
            }
        });

        updateSongControls(holder, position);

        ///need to show NEW label
        if (alAudio.get(position).getStrNew()!=null && alAudio.get(position).getStrNew().equalsIgnoreCase("true")){
            holder.txtvwNew.setVisibility(View.VISIBLE);
        }else{
            holder.txtvwNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        if (alAudio != null)
            return alAudio.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtvwSongTitle, txtvwSongArtist;
        public ImageView imgvwSongPlayPause, imgvwSongDownload, imgvwDownloadCancel, imgvwSongRingtone, imgvwSongFavourite, imgvwSongShare,imgvwCallerTune;
        public ProgressBar progBarDownload;
        public TextView txtvwNew;


        /**
         * Each view is looked up by an id held in songListPagerEnt, so the views found depend on
         * the layout that entity named.
         */
        public ViewHolder(View v) {
            super(v);
            txtvwSongTitle = (TextView) v.findViewById(songListPagerEnt.res_id_txtvwSongTitle);
            txtvwSongArtist = (TextView) v.findViewById(songListPagerEnt.res_id_txtvwSongArtist);
            imgvwSongPlayPause = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSongPlayPause);
            progBarDownload = (ProgressBar) v.findViewById(songListPagerEnt.res_id_progBarDownload);
            imgvwSongDownload = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSongDownload);
            imgvwDownloadCancel = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwDownloadCancel);
            imgvwSongRingtone = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSongRingtone);
            imgvwSongFavourite = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSongFavourite);
            imgvwSongShare = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSongShare);
            imgvwCallerTune = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvw_callertune);
            txtvwNew = (TextView) v.findViewById(songListPagerEnt.res_id_new);
        }
    }

    /**
     * Does the per-row work of a bind: texts, download state, colours, favourite state and the
     * click handlers. Every visibility is set again on each call because RecyclerView reuses
     * holders and a view keeps whatever state a previous row left on it.
     */
    private void updateSongControls(final ViewHolder holder, final int position) {

        final String strSongLink = alAudio.get(position).getStrSLink();

        // The download status is looked up by the song link, so two entries with the same link
        // show the same download state.
        final DownloadManager.Status status = activity.downloadManager.getStatus(strSongLink);

        final String lang = languageUtil.getLanguageSavedName();

        final String strSongArtist;


        // The second text line shows the album when bShowAlbumName is set, otherwise the artist,
        // and the Marathi field is used when the saved language name is "Marathi" in any case.
        if (songListPagerEnt.bShowAlbumName){
            if (lang.equalsIgnoreCase("Marathi")){
                strSongArtist = alAudio.get(position).getStrAlbumMar();
            }else{
                strSongArtist = alAudio.get(position).getStrAlbum();
            }
        }else{
            if (lang.equalsIgnoreCase("Marathi")){
                strSongArtist = alAudio.get(position).getStrArtistMar();
            }else{
                strSongArtist = alAudio.get(position).getStrArtist();
            }
        }

        final String strSongTitle;

        // The chosen title is kept in strSongTitle because the playing highlight further down
        // compares against this language-specific text.
        if (lang.equalsIgnoreCase("Marathi")) {
            strSongTitle = alAudio.get(position).getStrTitleMar();
            holder.txtvwSongTitle.setText(alAudio.get(position).getStrTitleMar() );
        } else {
            strSongTitle = alAudio.get(position).getStrTitle();
            holder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());
        }

        // An empty or null artist or album hides the second line with GONE instead of showing a
        // blank line.
        if (strSongArtist != null && !strSongArtist.equalsIgnoreCase("")) {
            holder.txtvwSongArtist.setVisibility(View.VISIBLE);
            holder.txtvwSongArtist.setText(strSongArtist);
        } else {
            holder.txtvwSongArtist.setVisibility(View.GONE);
        }

        // The four status checks each set the download button, progress bar and cancel button
        // together; if the status matches none of them, those views keep what the last bind left.
        if (status == DownloadManager.Status.COMPLETE) {
            holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            holder.progBarDownload.setVisibility(View.INVISIBLE);
            holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            if (songListPagerEnt.Item_Ringtone_Required) {
                holder.imgvwSongRingtone.setVisibility(View.VISIBLE);
            }

        }

        if (status == DownloadManager.Status.INCOMPLETE) {
            holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            holder.progBarDownload.setVisibility(View.INVISIBLE);
            holder.imgvwSongDownload.setVisibility(View.VISIBLE);

            if (songListPagerEnt.Item_Ringtone_Required) {
                holder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
            }
        }

        if (status == DownloadManager.Status.IN_QUEUE) {
            holder.progBarDownload.setVisibility(View.INVISIBLE);
            holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
            holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            if (songListPagerEnt.Item_Ringtone_Required) {
                holder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
            }

        }

        // While a download is running, the progress comes from the activity's progress map keyed
        // by link. For example 45 shows the bar at 45 with the cancel button; 100 or a negative
        // value hides the bar but still shows cancel. With no entry yet, all three controls are
        // hidden and the bar is reset to 0.
        if (status == DownloadManager.Status.IN_PROGRESS) {
            if (activity.progressMapBase.containsKey(strSongLink)) {
                int progress = activity.progressMapBase.get(strSongLink);

                if (progress >= 0 && progress < 100) {
                    holder.progBarDownload.setVisibility(View.VISIBLE);
                    holder.progBarDownload.setProgress(progress);
                } else {
                    holder.progBarDownload.setVisibility(View.INVISIBLE);
                }

                holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
                holder.imgvwSongDownload.setVisibility(View.INVISIBLE);

            } else {
                holder.progBarDownload.setVisibility(View.INVISIBLE);
                holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
                holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
                holder.progBarDownload.setProgress(0);
            }
        }

        // A download is started only after three checks in this order: storage is available, fewer
        // than BaseAct.MAX_DOWNLOADS entries are in the download list, and the device is online.
        // For example, if the list already holds exactly MAX_DOWNLOADS entries, the limit toast
        // shows and the button stays visible. The button is hidden at once on success so it cannot
        // be tapped twice before the next bind.
        holder.imgvwSongDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mUtilities.isSDCardAvailable()) {
                    Toast toast = Toast.makeText(activity, AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (activity.downloadManager.getDownloadList().size() < BaseAct.MAX_DOWNLOADS) {
                    if (mUtilities.isOnline(activity)) {
                        holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
                        pagerItemControlListener.onPagerItemDownloadClicked(position, alAudio);
                    } else {
                        holder.imgvwSongDownload.setVisibility(View.VISIBLE);
                        if (mUtilities != null) {
                            mUtilities.showToast(AppConstants.NetworkNotAvailable);
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(activity, "We cannot add more than " + BaseAct.MAX_DOWNLOADS + " files for downloading.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    holder.imgvwSongDownload.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hides the cancel button right away and leaves the cancel itself to the listener; the
        // row's other controls are updated on the next bind.
        holder.imgvwDownloadCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
                pagerItemControlListener.onPagerItemCancelClicked(position, alAudio);
            }
        });


        // Colours are reset to normal first so a reused holder never keeps the highlight of the
        // row it showed before.
        holder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
        holder.txtvwSongArtist.setTextColor(songListPagerEnt.res_color_item_normal);

        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                // The highlight needs the player to be playing, the activity's current title to
                // equal this row's title in any case, and bPlayedFromHindi to be false.
                if (activity.strSongTitle.equalsIgnoreCase(strSongTitle)) {
                    if (!SongListPagerFragment.bPlayedFromHindi) {
                        holder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_highlight);
                        holder.txtvwSongArtist.setTextColor(songListPagerEnt.res_color_item_highlight);
                    }
                } else {
                    holder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
                    holder.txtvwSongArtist.setTextColor(songListPagerEnt.res_color_item_normal);
                }

            } else {
                if (activity.bSongPaused) {
                }
            }
        }


        // A song counts as a favourite when the database returns an entry for its link; the tint
        // and the drawable are always set together for both states.
        if (songListPagerEnt.Favourite_Required) {
            holder.imgvwSongFavourite.setVisibility(View.VISIBLE);

            if (databaseHelper_Favourites.getSong(alAudio.get(position).getStrSLink()) != null) {
                holder.imgvwSongFavourite.setColorFilter(songListPagerEnt.res_id_tint_color_selected);
                holder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_selected);
            } else {
                holder.imgvwSongFavourite.setColorFilter(songListPagerEnt.res_id_tint_color_default);
                holder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_normal);
            }

            holder.imgvwSongFavourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles the favourite: an existing entry is deleted, otherwise the song is
                    // added. The listener hears about a change only when the database call
                    // succeeds; on failure just an error toast is shown and the icon stays as it
                    // was.
                    Toast toast;
                    AudioCls audio = alAudio.get(position);
                    if (databaseHelper_Favourites.getSong(audio.getStrSLink()) != null) {
                        if (databaseHelper_Favourites.deleteSong(audio)) {
                            holder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_normal);
                            holder.imgvwSongFavourite.setColorFilter(songListPagerEnt.res_id_tint_color_default);
                            toast = Toast.makeText(activity, "Song Removed from Favourites", Toast.LENGTH_SHORT);
                            pagerItemControlListener.onItemFavouriteClicked(position, "Favourites Removed : " + alAudio.get(position).getStrTitle());
                        }
                        else
                            toast = Toast.makeText(activity, "Unable to remove Song from Favourites", Toast.LENGTH_SHORT);
                    } else {
                        // The add branch shows its toast and updates the icon itself, then
                        // returns, so the shared toast code below runs only for the remove and
                        // failure paths.
                        if (databaseHelper_Favourites.addSong(audio)) {
                            toast = Toast.makeText(activity, "Song Added to Favourites", Toast.LENGTH_SHORT);
                            pagerItemControlListener.onItemFavouriteClicked(position, "Favourites Added : " + alAudio.get(position).getStrTitle());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            holder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_selected);
                            holder.imgvwSongFavourite.setColorFilter(songListPagerEnt.res_id_tint_color_selected);
                            return;
                        } else
                            toast = Toast.makeText(activity, "Unable to add Song to Favourites", Toast.LENGTH_SHORT);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }

        holder.imgvwSongPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pagerItemControlListener.onPagerItemPlayPauseClicked(position, alAudio);
            }
        });

        // Whenever a player exists, the play drawable is set on this row's button, whether or not
        // this row's song is the one playing.
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                strSongLink.equalsIgnoreCase(activity.mediaPlayer.getStrDataSoure());
            }
            holder.imgvwSongPlayPause.setImageResource(songListPagerEnt.res_drawable_list_play);
        }


        // The ringtone button is shown only for a completed download and is hidden otherwise,
        // matching the status checks above.
        if (songListPagerEnt.Item_Ringtone_Required) {
            if (status == DownloadManager.Status.COMPLETE) {
                holder.imgvwSongRingtone.setVisibility(View.VISIBLE);
            } else {
                holder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
            }

            holder.imgvwSongRingtone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pagerItemControlListener.onPagerItemRingtoneClicked(position, alAudio);
                }
            });
        }
        ///need to Enable Caller Tune button
        if (songListPagerEnt.Item_Caller_Tune_Required){

            // The static SongListPagerFragment.CallerTune switch decides the button for all rows:
            // false hides it with GONE, true shows it and attaches the handler.
            if (!SongListPagerFragment.CallerTune){
                holder.imgvwCallerTune.setVisibility(View.GONE);
            }else{
                holder.imgvwCallerTune.setVisibility(View.VISIBLE);
                holder.imgvwCallerTune.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pagerItemControlListener.onPagerItemCallertuneClicked(position,alAudio);
                    }
                });
            }

        }

        // The share callback gets the title from getStrTitle, not the Marathi title, whatever
        // language is saved.
        if (songListPagerEnt.Item_Share_Required) {
            holder.imgvwSongShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pagerItemControlListener.onItemShareClicked(position, alAudio.get(position).getStrTitle());
                }
            });
        }


    }


    /**
     * Must be called before rows can be clicked, since every click handler in this adapter calls
     * this listener.
     */
    public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
        this.pagerItemControlListener = pagerItemControlListener;
    }

    public void setPagerPosition(int iPagerPosition) {
        this.iPagerPosition = iPagerPosition;
    }

    public ArrayList<AudioCls> getAlAudio() {
        return alAudio;
    }

}
