/*
 * Binds a list of WallpapersCls entries to RecyclerView grid cells whose layout and view ids come
 * from a WallpaperGridEnt. onBindViewHolder loads the thumbnail from the wallpaper link and sends
 * cell taps to the OnRVItemClickListener and download taps to the ItemControlListener. It then
 * sets the download button and the circular DonutProgress from the DownloadManager status of that
 * same link. Percentages for running downloads come from the shared BaseAct.progressMapBase, keyed
 * by that link.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class WallpaperRVGridAdapter
        extends RecyclerView.Adapter<WallpaperRVGridAdapter.ViewHolder> {
    Context context;
    ArrayList<WallpapersCls> alWallpaper;
    ItemControlListener itemControlListener;
    OnRVItemClickListener itemClickListener;
    DownloadManager downloadManager;
    WallpaperGridEnt wallpaperGridEnt;

    Utilities mUtilities;
    ImageLoader_new imageLoader;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgvwWallpaperThumb, imgvwWallpaperDownload;
        DonutProgress progBarDownload;
        ImageView ivNew;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids come from the outer wallpaperGridEnt, which the adapter constructor sets
            // before any holder can be created.
            imgvwWallpaperThumb = (ImageView) itemView
                    .findViewById(wallpaperGridEnt.res_id_imgvwWallpaperThumb);
            imgvwWallpaperDownload = (ImageView) itemView
                    .findViewById(wallpaperGridEnt.res_id_imgvwWallpaperDownload);
            ivNew = (ImageView) itemView.findViewById(wallpaperGridEnt.res_id_New);
            progBarDownload = (DonutProgress) itemView
                    .findViewById(wallpaperGridEnt.res_id_progBarDownload);
        }
    }

    public WallpaperRVGridAdapter(Context context, ArrayList<WallpapersCls> alWallpaper,
                                  WallpaperGridEnt wallpaperGridEnt, DownloadManager downloadManager,
                                  ItemControlListener itemControlListener,
                                  OnRVItemClickListener itemClickListener) {
        this.context = context;
        this.alWallpaper = alWallpaper;
        this.wallpaperGridEnt = wallpaperGridEnt;
        this.downloadManager = downloadManager;
        this.itemControlListener = itemControlListener;
        this.itemClickListener = itemClickListener;
        mUtilities = new Utilities(context);

        imageLoader = new ImageLoader_new(context);
    }



    /**
     * Scales a percentage to degrees of a full circle, multiplying before dividing so integer
     * division loses little. For example, 50 gives 1800 / 10 = 180, 100 gives 360, and 7 gives 252
     * / 10 = 25.
     */
    public int getCircleProgress(int progress) {
        return 36 * progress / 10;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid.
        if (alWallpaper != null)
            return alWallpaper.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A cell tap passes the tapped view and the bind-time position, with null as the
                // third argument.
                itemClickListener.onItemClick(v, position, null);
            }
        });

        /* Wallpaper Thumb */
        String imagUrl = alWallpaper.get(position).getStrWLink();

        // A null or empty link is passed to the loader as null, so the loader only ever receives
        // null for "no image".
        if (imagUrl != null && !imagUrl.isEmpty()) {
            imageLoader.DisplayImage(imagUrl, viewHolder.imgvwWallpaperThumb);
        } else {
            imageLoader.DisplayImage(null, viewHolder.imgvwWallpaperThumb);
        }

        viewHolder.imgvwWallpaperDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the network check gates this download. When online, the button hides before
                // the listener gets the position and link. When offline, the button stays visible
                // and a network toast is shown.
                if (mUtilities.isOnline()) {
                    viewHolder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
                    itemControlListener.onItemDownloadClicked(position, alWallpaper.get(position)
                            .getStrWLink());
                } else {
                    viewHolder.imgvwWallpaperDownload.setVisibility(View.VISIBLE);
                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                }
            }

        });

        // Status is looked up by the same link used for the thumbnail and the download request.
        DownloadManager.Status status = downloadManager
                .getStatus(alWallpaper.get(position).getStrWLink());

        // COMPLETE and IN_QUEUE hide both the button and the ring. INCOMPLETE shows only the
        // button.
        if (status == DownloadManager.Status.COMPLETE) {
            viewHolder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.INCOMPLETE) {
            viewHolder.imgvwWallpaperDownload.setVisibility(View.VISIBLE);
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.IN_QUEUE) {
            viewHolder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
            viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.IN_PROGRESS) {
            viewHolder.imgvwWallpaperDownload.setVisibility(View.INVISIBLE);
            // The ring's percent comes from BaseAct.progressMapBase under this link. A missing
            // entry hides the ring.
            if (BaseAct.progressMapBase.containsKey(alWallpaper.get(position)
                    .getStrWLink()))
            {
                int progress = BaseAct.progressMapBase.get(alWallpaper.get(position)
                        .getStrWLink());
                // Only 0 to 99 is drawn; for example, 65 sets the ring to 65. A value of 100 or
                // more, or a negative one, hides the ring.
                if(progress >= 0 && progress < 100) {
                    viewHolder.progBarDownload.setVisibility(View.VISIBLE);
                    viewHolder.progBarDownload.setProgress(progress);
                } else {
                    viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
            }
        }

        //##set new icon
        if (alWallpaper.get(position).getStrNew() != null && alWallpaper.get(position)
                .getStrNew().equalsIgnoreCase("true")) {

            // The badge shows only for a non-null getStrNew equal to "true" ignoring case.
            // INVISIBLE keeps the cell's layout unchanged.
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNew.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches cells itself, while the parent still
        // resolves the layout's parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(wallpaperGridEnt.res_layout_wallpaper_grid_item,
                        parent, false);
        return new ViewHolder(itemView);
    }
}
