/*
 * Binds a list of AudioCls songs to RecyclerView rows whose layout, view ids, colours, drawables
 * and feature flags all come from a SongListEnt. onBindViewHolder sets the whole-row click, then
 * updateSongControls fills the row. It shows the title and artist in the saved language and sets
 * the download, cancel and progress controls from the DownloadManager status of the song link. It
 * also highlights the song playing in BaseAct's static player and marks favourites using
 * DatabaseHelper_Favourites. Button clicks go to ItemControlListener with the bound position and
 * link, while favourite toggles write the database here and then ask the optional AdapterListener
 * to refresh.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.entity.SongListEnt;
import com.brabelor.musiclib.v2.listener.AdapterListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class SongRVListAdapter extends RecyclerView.Adapter<SongRVListAdapter.ViewHolder> {

	/**
	 * Used for the toasts shown from click handlers and to build the helpers in the constructor.
	 */
	Context context;
    ArrayList<AudioCls> alAudio;
	ItemControlListener itemControlListener;
    OnRVItemClickListener itemClickListener;
    DownloadManager downloadManager;
	protected Utilities mUtilities;

	DatabaseHelper_Favourites databaseHelper;
	private Typeface typeface;

    /**
     * Supplies every layout and view id, colour, drawable and Item_*_Required flag the adapter
     * reads, so rows can only use views this entity names.
     */
    SongListEnt songListEnt;
	LanguageUtil languageUtil;
	/**
	 * Read once in the constructor, so a later language change only shows up in a newly built
	 * adapter.
	 */
	String defaultLang;
    AdapterListener adapterListener;

	public SongRVListAdapter(Context context, SongListEnt songListEnt, ArrayList<AudioCls> alAudio, DownloadManager downloadManager,
                             ItemControlListener itemControlListener,
                             OnRVItemClickListener itemClickListener) {

		this.context = context;
        this.songListEnt = songListEnt;
		this.alAudio = alAudio;
        this.downloadManager = downloadManager;
        this.itemControlListener = itemControlListener;
        this.itemClickListener = itemClickListener;
		// Used by the download click handler for the SD card and network checks.
		mUtilities = new Utilities(context);
		databaseHelper = new DatabaseHelper_Favourites(context);

		languageUtil = new LanguageUtil(context);
		defaultLang = languageUtil.getLanguageSavedName();

	}

	/**
	 * A null list is treated as empty, giving zero rows instead of failing.
	 */
	@Override
	public int getItemCount() {
		if (alAudio != null) {
			return alAudio.size();
		} else
			return 0;
	}

    /**
     * Read on each bind, so a typeface set after rows are shown only affects rows bound
     * afterwards.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener is set again on every bind because holders are recycled, and it passes the
        // whole list so the receiver can resolve the position itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick(v, position, alAudio);

            }
        });

		updateSongControls(holder, position);

        // Only the string "true" in any letter case shows the badge; null or any other value hides
        // it with GONE, which also clears a badge left on a recycled holder.
        if(alAudio.get(position).getStrNew()!=null && alAudio.get(position).getStrNew().equalsIgnoreCase("true")){
            holder.txtvwNew.setVisibility(View.VISIBLE);
        }else {
            holder.txtvwNew.setVisibility(View.GONE);
        }

    }


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false so the parent's layout params apply while RecyclerView does the
        // attaching itself.
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(songListEnt.res_layout_song_list_item, viewGroup, false);

        return new ViewHolder(itemView);

	}

    /**
     * Inner class so it can read the ids from songListEnt; the views are looked up once per holder
     * and reused across binds. onBindViewHolder calls methods on txtvwNew and the title view
     * unconditionally, so those ids must resolve in the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtvwSongTitle, txtvwSongArtist,
                txtvwDownloadPercent, txtvwNew;
        public ImageView imgvwSongPlayPause, imgvwSongDownload, imgvwDownloadCancel,
                imgvwSetRingtone, imgvwSongFavourite, imgvwSongShare, imgvwCallerTune;
        public ProgressBar progBarDownload;

        public ViewHolder(View view) {
            super(view);
            txtvwSongTitle = (TextView) view.findViewById(songListEnt.res_id_txtvwSongTitle);
            txtvwSongArtist = (TextView) view.findViewById(songListEnt.res_id_txtvwSongArtist);
            txtvwDownloadPercent = (TextView) view.findViewById(songListEnt.res_id_txtvwDownloadPercent);

            imgvwSongPlayPause = (ImageView) view.findViewById(songListEnt.res_id_imgvwSongPlayPause);

            progBarDownload = (ProgressBar) view.findViewById(songListEnt.res_id_progBarDownload);

            imgvwSongDownload = (ImageView) view.findViewById(songListEnt.res_id_imgvwSongDownload);
            imgvwDownloadCancel = (ImageView) view.findViewById(songListEnt.res_id_imgvwDownloadCancel);
            imgvwSetRingtone = (ImageView) view.findViewById(songListEnt.res_id_imgvwRingtone);
            imgvwSongFavourite = (ImageView) view.findViewById(songListEnt.res_id_imgvwSongFavourite);
            imgvwSongShare = (ImageView) view.findViewById(songListEnt.res_id_imgvwSongShare);
            imgvwCallerTune = (ImageView) view.findViewById(songListEnt.res_id_imgvw_callertune);

            txtvwNew = (TextView) view.findViewById(songListEnt.res_id_new);
        }

    }

	public void setAdapterListener(AdapterListener adapterListener) {
		this.adapterListener = adapterListener;
	}

	/**
	 * The link and its download status are read once at the top, and every later branch and click
	 * handler uses these same values.
	 */
	private void updateSongControls(final ViewHolder listHorizontalHolder, final int position) {
        final String url = alAudio.get(position).getStrSLink();
        final DownloadManager.Status status = downloadManager.getStatus(url);

        // Applied only when the entity asks for it and a typeface has been set; otherwise the
        // views keep their current font.
        if (songListEnt.Typeface_Required && typeface != null){
            listHorizontalHolder.txtvwSongTitle.setTypeface(typeface);
            listHorizontalHolder.txtvwSongArtist.setTypeface(typeface);
        }

		listHorizontalHolder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());

		String strArtist;

		// bShowAlbumName chooses album rather than artist text, and a saved language of "Marathi"
		// in any case picks the Mar variant, e.g. "marathi" with bShowAlbumName true uses
		// getStrAlbumMar().
		if (songListEnt.bShowAlbumName) {
			strArtist = defaultLang.equalsIgnoreCase("Marathi") ? (alAudio.get(position).getStrAlbumMar()) : (alAudio.get(position).getStrAlbum());
		} else {
			strArtist = defaultLang.equalsIgnoreCase("Marathi") ? (alAudio.get(position).getStrArtistMar()) : (alAudio.get(position).getStrArtist());
		}

		if (strArtist != null && !strArtist.equals("")) {
			listHorizontalHolder.txtvwSongArtist.setText(strArtist);
		}

		// Visibility is set in both branches because a recycled holder may have been hidden for a
		// previous song; a null or empty string hides the view.
		if (strArtist == null || strArtist.equalsIgnoreCase("")) {
			listHorizontalHolder.txtvwSongArtist.setVisibility(View.GONE);

		} else {
			listHorizontalHolder.txtvwSongArtist.setVisibility(View.VISIBLE);

		}

		// Kept in the same language as the displayed title so the playing-song comparison below
		// matches what the user sees.
		String strSongTitle = "";

		if (defaultLang.equalsIgnoreCase("Marathi")) {
			strSongTitle = alAudio.get(position).getStrTitleMar();
			listHorizontalHolder.txtvwSongTitle.setText(alAudio.get(position).getStrTitleMar());
		} else {
			strSongTitle = alAudio.get(position).getStrTitle();
			listHorizontalHolder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());
		}

        // Check whether the song is completely downloaded.
        if (status == DownloadManager.Status.COMPLETE) {
            if (songListEnt.Item_Play_Pause_Required) {
                listHorizontalHolder.imgvwSongPlayPause.setVisibility(View.VISIBLE);
            }
            // A finished download hides the progress, cancel and download controls; play is shown
            // only if the entity enables it.
            listHorizontalHolder.progBarDownload.setVisibility(View.INVISIBLE);
            listHorizontalHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            listHorizontalHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);

        } else if (songListEnt.Item_Play_Pause_Required) {
            // When the entity only allows play after download, the button stays invisible until
            // the status is COMPLETE.
            if (!songListEnt.Show_Play_After_Download) {
                listHorizontalHolder.imgvwSongPlayPause.setVisibility(View.VISIBLE);
            } else {
                listHorizontalHolder.imgvwSongPlayPause.setVisibility(View.INVISIBLE);
            }
        }

        // Check whether the song is not downloaded.
        if (status == DownloadManager.Status.INCOMPLETE) {

            // A song not yet downloaded shows only the download button, and the progress is reset
            // to 0 so a recycled bar does not carry an old value.
            listHorizontalHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
            listHorizontalHolder.progBarDownload.setVisibility(View.INVISIBLE);
            listHorizontalHolder.progBarDownload.setProgress(0);
            listHorizontalHolder.imgvwSongDownload.setVisibility(View.VISIBLE);
        }

		// Check whether the song is queued for download.
		if (status == DownloadManager.Status.IN_QUEUE && songListEnt.Item_Download_Required) {
			// A queued song shows cancel but no progress yet; this branch applies only when
			// downloads are enabled.
			listHorizontalHolder.progBarDownload.setVisibility(View.INVISIBLE);
			listHorizontalHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
			listHorizontalHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);
		}


        // Progress comes from BaseAct.progressMapBase keyed by the link, and the bar is shown only
        // for values 0 to 99. For example, 45 shows the bar at 45, while 100, -1 or a missing key
        // hide it and reset it to 0. Cancel stays visible throughout.
        if (status == DownloadManager.Status.IN_PROGRESS) {

            listHorizontalHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);
            int progress = 0;
            if (BaseAct.progressMapBase.containsKey(url)) {
                progress = BaseAct.progressMapBase.get(url);
                if (progress>=0 && progress<100) {
                    listHorizontalHolder.progBarDownload.setVisibility(View.VISIBLE);
                    listHorizontalHolder.progBarDownload.setProgress(progress);
                } else {
                    listHorizontalHolder.progBarDownload.setVisibility(View.INVISIBLE);
                    listHorizontalHolder.progBarDownload.setProgress(0);
                }
                if (songListEnt.Item_Download_Required) {
                    listHorizontalHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);
                }
            } else {
                listHorizontalHolder.progBarDownload.setVisibility(View.INVISIBLE);
                listHorizontalHolder.progBarDownload.setProgress(0);
            }
            listHorizontalHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);

        }

        // Set listeners for Download and Cancel Download.
        if (songListEnt.Item_Download_Required) {
            // Checks run in order: SD card, then the queue limit, then the network. Only when all
            // pass is the icon hidden and the download handed to the listener.
            listHorizontalHolder.imgvwSongDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!mUtilities.isSDCardAvailable()) {
                        Toast toast = Toast.makeText(context,
                                AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }

                    // With MAX_DOWNLOADS at 3 and three entries already in the download list, the
                    // click only shows the limit toast and keeps the icon visible.
                    if (downloadManager.getDownloadList().size() < SongListAct.MAX_DOWNLOADS) {

                        if (mUtilities.isOnline(context)) {
                            // The icon is hidden before the listener call so the row cannot be
                            // tapped twice while the next bind catches up with the new status.
                            listHorizontalHolder.imgvwSongDownload
                                    .setVisibility(View.INVISIBLE);
                            itemControlListener.onItemDownloadClicked(position,
                                    alAudio.get(position).getStrSLink());
                        } else {
                            listHorizontalHolder.imgvwSongDownload
                                    .setVisibility(View.VISIBLE);
                            if (mUtilities != null) {
                                mUtilities.showToast(AppConstants.NetworkNotAvailable);
                            }
                        }

                    } else {
                        Toast toast = Toast.makeText(
                                context,
                                "We cannot add more than " + SongListAct.MAX_DOWNLOADS
                                        + " files for downloading.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        listHorizontalHolder.imgvwSongDownload.setVisibility(View.VISIBLE);
                    }
                }
            });

            listHorizontalHolder.imgvwDownloadCancel
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cancel is hidden at once; the next bind redraws the row from the
                            // status DownloadManager then reports.
                            listHorizontalHolder.imgvwDownloadCancel
                                    .setVisibility(View.INVISIBLE);
                            itemControlListener.onItemCancelClicked(position, alAudio.get(position).getStrSLink());
                        }
                    });

        }

		// Reset the item text to the normal color.
		listHorizontalHolder.txtvwSongTitle.setTextColor(songListEnt.res_color_item_normal);
		// The colours are reset on every bind because a recycled holder may still carry the
		// highlight from a previously playing row.
		listHorizontalHolder.txtvwSongArtist.setTextColor(songListEnt.res_color_item_normal);

		// Highlight the Audio File which is playing.
		if (BaseAct.mediaPlayer != null) {
			// A row is highlighted only when the shared player exists and is playing, and
			// BaseAct.strSongTitle matches this row's displayed title ignoring case. Two rows with
			// the same title would therefore both be highlighted.
			if (BaseAct.mediaPlayer.isPlaying()) {
				if (BaseAct.strSongTitle
						.equalsIgnoreCase(strSongTitle)) {

					listHorizontalHolder.txtvwSongTitle.setTextColor(songListEnt.res_color_item_highlight);
					listHorizontalHolder.txtvwSongArtist.setTextColor(songListEnt.res_color_item_highlight);

				} else {
					listHorizontalHolder.txtvwSongTitle.setTextColor(songListEnt.res_color_item_normal);
					listHorizontalHolder.txtvwSongArtist.setTextColor(songListEnt.res_color_item_normal);

				}

			}
		}

		if (songListEnt.Item_Favourite_Required) {

			listHorizontalHolder.imgvwSongFavourite.setVisibility(View.VISIBLE);

			// Favourite state is looked up in the database by link on every bind, so the icon and
			// tint follow the stored data rather than any field on the song.
			if (databaseHelper.getSong(alAudio.get(position).getStrSLink()) != null) {
                listHorizontalHolder.imgvwSongFavourite.setColorFilter(songListEnt.res_id_tint_color_selected);
				listHorizontalHolder.imgvwSongFavourite.setImageResource(songListEnt.res_drawable_favourite_selected);
            } else {
                listHorizontalHolder.imgvwSongFavourite.setColorFilter(songListEnt.res_id_tint_color_default);
                listHorizontalHolder.imgvwSongFavourite.setImageResource(songListEnt.res_drawable_favourite_normal);
            }

			listHorizontalHolder.imgvwSongFavourite
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The database is queried again at click time to decide whether to
							// remove or add. The icon and tint change only when the write
							// succeeds, and a failed write only shows a toast.
							AudioCls audioCls = alAudio.get(position);
							Toast toast;
							if(databaseHelper.getSong(audioCls.getStrSLink()) != null){
								if (databaseHelper.deleteSong(audioCls)) {

									listHorizontalHolder.imgvwSongFavourite
											.setImageResource(songListEnt.res_drawable_favourite_normal);
									listHorizontalHolder.imgvwSongFavourite.setColorFilter(songListEnt.res_id_tint_color_default);

									toast = Toast.makeText(context,
											"Song Removed from Favourites", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();

                                    // With no AdapterListener set, the return only skips the
                                    // refresh; the icon has already been updated in place.
                                    if(adapterListener == null){
                                        return;
                                    }

                                    adapterListener.refreshAdapter();

								} else {
									toast = Toast.makeText(context,
											"Unable to remove Song from Favourites", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							}else{
								if (databaseHelper.addSong(audioCls)) {

									toast = Toast.makeText(context,
											"Song Added to Favourites", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
									listHorizontalHolder.imgvwSongFavourite
											.setImageResource(songListEnt.res_drawable_favourite_selected);
									listHorizontalHolder.imgvwSongFavourite.setColorFilter(songListEnt.res_id_tint_color_selected);

                                    if(adapterListener == null){
                                        return;
                                    }

                                    adapterListener.refreshAdapter();

								} else {
									toast = Toast.makeText(context,
											"Unable to add Song to Favourites", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}

							}
						}
					});
		}

		if (songListEnt.Item_Play_Pause_Required) {
			listHorizontalHolder.imgvwSongPlayPause
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Sends the link captured at bind time, not one re-read from the list
							// at click time.
							itemControlListener.onItemPlayPauseClicked(position, url);
						}
					});


			// Intially set all Audio files to Play.
			if (BaseAct.mediaPlayer != null) {
				// Each branch sets the play drawable; when BaseAct.mediaPlayer is null the icon is
				// left as it was.
				if (BaseAct.mediaPlayer.isPlaying()) {
					if (url
							.equalsIgnoreCase(BaseAct.mediaPlayer
									.getStrDataSoure())) {

						listHorizontalHolder.imgvwSongPlayPause
								.setImageResource(songListEnt.res_drawable_list_play);
					} else {

						listHorizontalHolder.imgvwSongPlayPause
								.setImageResource(songListEnt.res_drawable_list_play);
					}

				} else {

					listHorizontalHolder.imgvwSongPlayPause
							.setImageResource(songListEnt.res_drawable_list_play);
				}

			}

		}

		if (songListEnt.Item_Ringtone_Required) {

			// The ringtone action is visible only for fully downloaded songs; other statuses keep
			// its space with INVISIBLE.
			if (status == DownloadManager.Status.COMPLETE) {
				listHorizontalHolder.imgvwSetRingtone.setVisibility(View.VISIBLE);
			} else {
				listHorizontalHolder.imgvwSetRingtone.setVisibility(View.INVISIBLE);
			}

			listHorizontalHolder.imgvwSetRingtone
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							itemControlListener.onItemRingtoneClicked(position, url);
						}
					});
		}

		// When the feature is on, only the listener is set and visibility is left to the layout;
		// when off, the view is removed with GONE.
		if (songListEnt.Item_Caller_Tune_Required) {
			listHorizontalHolder.imgvwCallerTune
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							itemControlListener.onItemCallertuneClicked(position, url);
						}
					});
		} else{
			listHorizontalHolder.imgvwCallerTune.setVisibility(View.GONE);
		}

		if (songListEnt.Item_Share_Required) {
			listHorizontalHolder.imgvwSongShare
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Passes the default-language title from getStrTitle() whatever the
							// saved language is.
							itemControlListener.onItemShareClicked(position, alAudio.get(position).getStrTitle());
						}
					});
		}
	}

}
