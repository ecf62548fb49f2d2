/*
 * Binds a list of AudioCls songs into RecyclerView rows whose layout, view ids, colours, drawables
 * and feature switches all come from a FavouriteListEnt. Each bind reads four things: the song's
 * download status from the DownloadManager, the saved language, the player and download progress
 * held statically on BaseAct, and the favourites database. From these it sets the row's text,
 * colours, visibility and click handlers. Row clicks go to the OnRVItemClickListener, and
 * download, cancel, favourite, play/pause and ringtone actions go to the ItemControlListener after
 * only local checks. setTypeface and setAdapterListener are optional, and each only affects rows
 * bound after it is called, since both values are read at bind time.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.listener.AdapterListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class FavouriteRVListAdapter extends RecyclerView.Adapter<FavouriteRVListAdapter.ViewHolder>{

	/**
	 * Used for the helpers built in the constructor and for every Toast shown from a click.
	 */
	Context                     context;
	FavouriteListEnt            favouriteListEnt;
	/**
	 * Shared with the caller, not copied; getItemCount tolerates null, but binding indexes it
	 * directly, so binding needs a non-null list.
	 */
	ArrayList<AudioCls>         alAudio;

	OnRVItemClickListener       itemClickListener;
	ItemControlListener         itemControlListener;
	DownloadManager             downloadManager;
	DatabaseHelper_Favourites   databaseHelper;
	/**
	 * Answers the SD card and network checks made before a download is forwarded.
	 */
	private Utilities           mUtilities;
	LanguageUtil                languageUtil;
	AdapterListener             adapterListener;
	/**
	 * Stays null until setTypeface; it is applied only when the entity's Typeface_Required flag is
	 * set.
	 */
	private Typeface            typeface;

    /**
     * The Utilities, LanguageUtil and favourites helpers are all built from context here, while
     * the DownloadManager and both listeners are stored as given and used during binding and
     * clicks without null checks.
     */
    public FavouriteRVListAdapter(Context context, FavouriteListEnt favouriteListEnt,
                                  ArrayList<AudioCls> alAudio, DownloadManager downloadManager, OnRVItemClickListener itemClickListener,
                                  ItemControlListener itemControlListener)
    {
        this.context           = context;
        this.favouriteListEnt  = favouriteListEnt;
        this.alAudio           = alAudio;
        this.itemClickListener = itemClickListener;
        this.itemControlListener = itemControlListener;
        this.downloadManager = downloadManager;
        mUtilities = new Utilities(context);
        languageUtil = new LanguageUtil(context);
        databaseHelper = new DatabaseHelper_Favourites(context);
    }

	/**
	 * Non-static inner class because it reads view ids from the enclosing adapter's
	 * favouriteListEnt; an id absent from the inflated layout leaves that field null.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView txtvwSongTitle,txtvwSongArtist;
		public ImageView imgvwSongFavourite,imgvwSongPlayPause,imgvwSongDownload,imgvwSetRingtone,imgvwDownloadCancel;
		public ProgressBar progBarDownload;
        public ViewHolder(View v) {
            super(v);
            txtvwSongTitle = (TextView)v.findViewById(favouriteListEnt.res_id_txtvwSongTitle);
            txtvwSongArtist = (TextView)v.findViewById(favouriteListEnt.res_id_txtvwSongArtist);
            imgvwSongPlayPause = (ImageView)v.findViewById(favouriteListEnt.res_id_imgvwSongPlayPause);
            progBarDownload = (ProgressBar)v.findViewById(favouriteListEnt.res_id_progBarDownload);
            imgvwSongDownload = (ImageView)v.findViewById(favouriteListEnt.res_id_imgvwSongDownload);
            imgvwDownloadCancel = (ImageView)v.findViewById(favouriteListEnt.res_id_imgvwDownloadCancel);
            imgvwSetRingtone = (ImageView)v.findViewById(favouriteListEnt.res_id_imgvwRingtone);
            imgvwSongFavourite = (ImageView)v.findViewById(favouriteListEnt.res_id_imgvwSongFavourite);
        }
	}

	@Override
	public int getItemCount() {
		// A null list is shown as zero rows rather than failing.
		if(alAudio!=null)
		return alAudio.size();
		else
		return 0;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder,final  int position) {
		
		
		// The listener captures the bind-time position and passes the whole list, so the receiver
		// indexes the list itself.
		holder.itemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClickListener.onItemClick(v, position, alAudio);
			}
		});
		updateSongControls(holder, position);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		// Inflated against the parent for layout params but not attached, because RecyclerView
		// attaches the row itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(favouriteListEnt.res_layout_favourite_list_item, parent, false);
		
		return new ViewHolder(v);
	}
	
	/**
	 * Later blocks override visibilities set by earlier ones, so block order decides the final
	 * state. For example, an IN_QUEUE row ends with download hidden and cancel shown.
	 */
	private void updateSongControls(final ViewHolder holder, final int position) 
	{
			
		// The stream link is the single key for the download status, the progress map, the
		// favourites table and every listener callback below.
		final String strItemLink = alAudio.get(position).getStrSLink();
		Status itemStatus = downloadManager.getStatus(strItemLink);
		String strSongTitle = "";
		String strArtist = "";
        String strSelectedLanguage = languageUtil.getLanguageSavedName();

		// With no typeface set, a recycled row keeps whatever typeface its views already had.
		if (favouriteListEnt.Typeface_Required) {
			if (typeface != null) {
				holder.txtvwSongTitle.setTypeface(typeface);
				holder.txtvwSongArtist.setTypeface(typeface);
			}
		}

		// The secondary line is the album when bShowAlbumName is set, else the artist, each in its
		// Marathi form when the saved language name equals "Marathi" ignoring case.
		if (favouriteListEnt.bShowAlbumName) {
			if (strSelectedLanguage.equalsIgnoreCase("Marathi")) {
				strArtist = alAudio.get(position).getStrAlbumMar();
			}else {
				strArtist = alAudio.get(position).getStrAlbum();
			}
		}else {
			if (strSelectedLanguage.equalsIgnoreCase("Marathi")) {
				strArtist = alAudio.get(position).getStrArtistMar();
			}else {
				strArtist = alAudio.get(position).getStrArtist();
			}
		}

		if (strSelectedLanguage.equalsIgnoreCase("Marathi")) {
			strSongTitle = alAudio.get(position).getStrTitleMar();
			holder.txtvwSongTitle.setText(alAudio.get(position).getStrTitleMar());
		}
		else {
			strSongTitle = alAudio.get(position).getStrTitle();
			holder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());
		}

		holder.txtvwSongArtist.setTextColor(favouriteListEnt.res_color_item_normal);
		// Null or empty text hides the view with GONE, so the row collapses to the title alone.
		if(strArtist!=null&&!strArtist.equalsIgnoreCase("")) {
			holder.txtvwSongArtist.setVisibility(View.VISIBLE);
            holder.txtvwSongArtist.setText(strArtist);
		} else {
			holder.txtvwSongArtist.setVisibility(View.GONE);
		}
		holder.txtvwSongTitle.setTextColor(favouriteListEnt.res_color_item_normal);
		
		// A completed download hides the progress, cancel and download views and shows play/pause
		// when that control is enabled.
		if(itemStatus == DownloadManager.Status.COMPLETE) 
		{
			if(favouriteListEnt.Item_Play_Pause_Required)
				holder.imgvwSongPlayPause.setVisibility(View.VISIBLE);
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
		}
		else 
		{
			// For any other status, play/pause is hidden only when Show_Play_After_Download asks
			// for play to wait until the file is downloaded.
			if(favouriteListEnt.Item_Play_Pause_Required)
			{
				if(!favouriteListEnt.Show_Play_After_Download)
					holder.imgvwSongPlayPause.setVisibility(View.VISIBLE);
				else 
					holder.imgvwSongPlayPause.setVisibility(View.INVISIBLE);
			}
		}

		// INCOMPLETE resets progress to 0 and shows the download button whether or not
		// Item_Download_Required is set.
		if(itemStatus == DownloadManager.Status.INCOMPLETE)
		{
			holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setVisibility(View.INVISIBLE);
			holder.progBarDownload.setProgress(0);
			holder.imgvwSongDownload.setVisibility(View.VISIBLE);
		}

		if(itemStatus == DownloadManager.Status.IN_QUEUE) 
		{
			if (favouriteListEnt.Item_Download_Required) {
				holder.progBarDownload.setVisibility(View.INVISIBLE);
				holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			}
		}
		
		if(itemStatus == DownloadManager.Status.IN_PROGRESS)
		{
			holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			int progressVal;
			// Progress comes from BaseAct.progressMapBase keyed by link. A value from 0 to 99
			// shows the bar, while 100 or -1 hides it and resets it to 0, with cancel still shown.
			// With no entry, both the bar and cancel are hidden.
			if(BaseAct.progressMapBase.containsKey(strItemLink))
			{
				progressVal = BaseAct.progressMapBase.get(strItemLink).intValue();

				if(progressVal>=0&&progressVal<100) {
					holder.progBarDownload.setVisibility(View.VISIBLE);
					holder.progBarDownload.setProgress(progressVal);
				}
				else {
					holder.progBarDownload.setVisibility(View.INVISIBLE);
					holder.progBarDownload.setProgress(0);
				}

				holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				if (favouriteListEnt.Item_Download_Required) {
					holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
				}
			}
			else {
				holder.progBarDownload.setVisibility(View.INVISIBLE);
				holder.progBarDownload.setProgress(0);
				holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			}
		}
		
		// Download and cancel handlers are attached only when downloads are enabled for this list.
		if(favouriteListEnt.Item_Download_Required)
		{
			holder.imgvwSongDownload.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
                    // Checks run in order: storage first, then queue size against
                    // SongListAct.MAX_DOWNLOADS, then network. If MAX_DOWNLOADS were 5 and five
                    // downloads were listed, only the limit toast appears and the button stays
                    // visible.
                    if (!mUtilities.isSDCardAvailable()) {
                        Toast toastAlert = Toast.makeText(context, AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
                        toastAlert.setGravity(Gravity.CENTER, 0, 0);
                        toastAlert.show();
                    } else {
                        if (downloadManager.getDownloadList().size() < SongListAct.MAX_DOWNLOADS) {
                            if (mUtilities.isOnline(context)) {
                                // The button is hidden before the request is forwarded; the next
                                // bind sets it again from the new download status.
                                holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
                                itemControlListener.onItemDownloadClicked(position, alAudio.get(position).getStrSLink());
                            } else {
                                holder.imgvwSongDownload.setVisibility(View.VISIBLE);
                                if (mUtilities != null)
                                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                            }
                        } else {
                            Toast toastAlert = Toast.makeText(context, "We cannot add more than " + SongListAct.MAX_DOWNLOADS + " files for downloading.", Toast.LENGTH_SHORT);
                            toastAlert.setGravity(Gravity.CENTER, 0, 0);
                            toastAlert.show();
                            holder.imgvwSongDownload.setVisibility(View.VISIBLE);
                        }
                    }
				}
			});
			
			
			// Cancel hides itself and forwards the link; the next bind restores visibility from
			// the status.
			holder.imgvwDownloadCancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					holder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
                    itemControlListener.onItemCancelClicked(position, alAudio.get(position).getStrSLink());
				}
			});
		}

		if(itemStatus == DownloadManager.Status.IN_QUEUE) 
		{
			if (favouriteListEnt.Item_Download_Required) {
				holder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				holder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			}
		}
		
		// Colours are reset to normal before the highlight check so a recycled row does not keep
		// an earlier highlight.
		holder.txtvwSongTitle.setTextColor(favouriteListEnt.res_color_item_normal);
		holder.txtvwSongArtist.setTextColor(favouriteListEnt.res_color_item_normal);
		
		if(BaseAct.mediaPlayer!=null)
		{
			if(BaseAct.mediaPlayer.isPlaying())
			{
				// A row is highlighted when the player is playing and its stored title equals this
				// row's title in the current language, compared ignoring case; links are not
				// compared.
				if(BaseAct.strSongTitle.equalsIgnoreCase(strSongTitle))
				{
					holder.txtvwSongTitle.setTextColor(favouriteListEnt.res_color_item_highlight);
					holder.txtvwSongArtist.setTextColor(favouriteListEnt.res_color_item_highlight);
				}
				else
				{
					holder.txtvwSongTitle.setTextColor(favouriteListEnt.res_color_item_normal);
					holder.txtvwSongArtist.setTextColor(favouriteListEnt.res_color_item_normal);
				}
			}
		}
		
		// The heart reflects whether the favourites table returns a row for this link.
		if(favouriteListEnt.Item_Favourite_Required)
		{
			holder.imgvwSongFavourite.setVisibility(View.VISIBLE);
			if(databaseHelper.getSong(alAudio.get(position).getStrSLink())!=null)
				holder.imgvwSongFavourite.setImageResource(favouriteListEnt.res_drawable_favourite_selected);
			else
				holder.imgvwSongFavourite.setImageResource(favouriteListEnt.res_drawable_favourite_normal);
			
			// The click looks the song up again, so it toggles against the database rather than
			// the icon. On success it updates the icon, notifies the listener with the English
			// title, shows a Toast and asks adapterListener to refresh. On failure only a Toast is
			// shown.
			holder.imgvwSongFavourite.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					AudioCls audioCls = alAudio.get(position);

					if(databaseHelper.getSong(audioCls.getStrSLink())!=null)
					{
						if(databaseHelper.deleteSong(audioCls))
						{
							holder.imgvwSongFavourite.setImageResource(favouriteListEnt.res_drawable_favourite_normal);
							Toast toastAlert = Toast.makeText(context, "Song Removed from Favourites", Toast.LENGTH_SHORT);
							// The listener message uses the English title even when the row shows
							// the Marathi one.
							itemControlListener.onItemFavouriteClicked(position, "Favourites Removed : "+alAudio.get(position).getStrTitle());
							toastAlert.setGravity(Gravity.CENTER, 0, 0);
							toastAlert.show();
							if(adapterListener!=null)
								adapterListener.refreshAdapter();
						}
						else {
							Toast toastAlert = Toast.makeText(context, "Unable to remove Song from Favourites", Toast.LENGTH_SHORT);
							toastAlert.setGravity(Gravity.CENTER, 0, 0);
							toastAlert.show();
						}
					}	
					else
					{
						if(databaseHelper.addSong(audioCls))
						{
							Toast toastAlert = Toast.makeText(context, "Song Added to Favourites", Toast.LENGTH_SHORT);
							toastAlert.setGravity(Gravity.CENTER, 0, 0);
							itemControlListener.onItemFavouriteClicked(position, "Favourites Added : "+alAudio.get(position).getStrTitle());
							toastAlert.show();
							holder.imgvwSongFavourite.setImageResource(favouriteListEnt.res_drawable_favourite_selected);
							if(adapterListener!=null)
								adapterListener.refreshAdapter();
						}
						else {
							Toast toastAlert = Toast.makeText(context, "Unable to add Song to Favourites", Toast.LENGTH_SHORT);
							toastAlert.setGravity(Gravity.CENTER, 0, 0);
							toastAlert.show();
						}
					}
				}
			});
		}
		
		if(favouriteListEnt.Item_Play_Pause_Required)
		{
			// Play/pause is forwarded with the link; the icon is set to the list play drawable
			// whenever a player object exists.
			holder.imgvwSongPlayPause.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					
					itemControlListener.onItemPlayPauseClicked(position, strItemLink);
				}
			});
			
			if(BaseAct.mediaPlayer!=null)
			{
				if(BaseAct.mediaPlayer.isPlaying())
				{
					if(strItemLink.equalsIgnoreCase(BaseAct.mediaPlayer.getStrDataSoure()))
					{
						
					}
				}
				holder.imgvwSongPlayPause.setImageResource(favouriteListEnt.res_drawable_list_play);
			}
		}
		
		// The ringtone action is offered only for completed downloads, since it needs the
		// downloaded file; the handler forwards the link.
		if(favouriteListEnt.Item_Ringtone_Required)
		{
			if(itemStatus == DownloadManager.Status.COMPLETE) 
				holder.imgvwSetRingtone.setVisibility(View.VISIBLE);
			else
				holder.imgvwSetRingtone.setVisibility(View.INVISIBLE);
			
				holder.imgvwSetRingtone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					itemControlListener.onItemRingtoneClicked(position, strItemLink);
				}
			});
		}
		
		if(favouriteListEnt.Item_Ringtone_Required)
		{
			if(itemStatus == DownloadManager.Status.COMPLETE) 
				holder.imgvwSetRingtone.setVisibility(View.VISIBLE);
			else
				holder.imgvwSetRingtone.setVisibility(View.INVISIBLE);
			
			holder.imgvwSetRingtone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					itemControlListener.onItemRingtoneClicked(position, strItemLink);
				}
			});
		}
	}

	/**
	 * Optional; when unset, favourite changes are not followed by a refresh request.
	 */
	public void setAdapterListener(AdapterListener adapterListener) {
		this.adapterListener = adapterListener;
	}

    /**
     * Takes effect on rows bound after this call.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
