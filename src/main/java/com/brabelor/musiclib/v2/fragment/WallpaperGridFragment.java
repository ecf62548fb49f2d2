package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.adapter.WallpaperRVGridAdapter;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

public class WallpaperGridFragment extends Fragment implements ItemControlListener, DownloadListener, OnRVItemClickListener {

	public static final String TAG = "WallpaperGridFragment";
	static WallpaperGridEnt wallpaperGridEnt;
	WallpaperGridEnt mWallpaperGridEnt;
	BaseAct activity;
	RecyclerView rclvwWallpapers;
	GridLayoutManager layoutManager;
	WallpaperRVGridAdapter wallpaperRVGridAdapter;
	ArrayList<WallpapersCls> alWallpaper;
	private Utilities mUtilities;

	public static void initFragment(WallpaperGridEnt wallpaperGridEntity) {
		wallpaperGridEnt = wallpaperGridEntity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseAct) activity;
		this.activity.setDownloadListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUtilities = new Utilities(activity);
		if (wallpaperGridEnt != null) {
			mWallpaperGridEnt = wallpaperGridEnt;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mWallpaperGridEnt == null) {
			Intent intentBroadcast = new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP");
			activity.sendBroadcast(intentBroadcast);
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View root = inflater.inflate(mWallpaperGridEnt.res_layout_wallpaper_screen, container, false);
		Bundle args = getArguments();
		if (args != null && args.containsKey(AppConstants.WALLPAPER_LIST)) {
			alWallpaper = args.getParcelableArrayList(AppConstants.WALLPAPER_LIST);
		} else if (args != null && args.containsKey("CATEGORY_NAME")) {
			String strCategoryName = args.getString("CATEGORY_NAME");
			for (int i = 0; i < BaseAct.alHomeItems.size(); i++) {
				if (strCategoryName.equalsIgnoreCase(BaseAct.alHomeItems.get(i).getStrTitleText()))
					alWallpaper = BaseAct.alHomeItems.get(i).getAlWallpaper();
			}
		}
		if (alWallpaper == null) {
			alWallpaper = activity.getIntent().getParcelableArrayListExtra(AppConstants.WALLPAPER_LIST);
		}
		MyLog.d(TAG, "wallpapers = " + (alWallpaper != null ? alWallpaper.size() : 0));
		setupViews(root);
		return root;
	}

	private void setupViews(View root) {
		rclvwWallpapers = (RecyclerView) root.findViewById(mWallpaperGridEnt.res_id_rclvwWallpapers);
		layoutManager = new GridLayoutManager(getActivity(), 3);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		rclvwWallpapers.setHasFixedSize(true);
		rclvwWallpapers.setLayoutManager(layoutManager);
		wallpaperRVGridAdapter = new WallpaperRVGridAdapter(activity, alWallpaper, mWallpaperGridEnt,
				BaseAct.downloadManager, this, this);
		rclvwWallpapers.setAdapter(wallpaperRVGridAdapter);
		if (alWallpaper == null || alWallpaper.size() <= 0) {
			mUtilities.showToast(AppConstants.DataNotAvailable);
		}
	}

	@Override
	public void onItemClick(View view, int pos, ArrayList<AudioCls> alAudios) {
		AnalyticsHelper.getInstance(activity).TrackEvent("Wallpaper Screen", "Wallpaper Item Clicked", alWallpaper.get(pos).getStrWLink(), null);
		Intent intent = new Intent(activity, PhotoViewerAct.class);
		intent.putParcelableArrayListExtra(AppConstants.WALLPAPER_LIST, alWallpaper);
		intent.putExtra("position", pos);
		startActivity(intent);
	}

	@Override
	public void onItemDownloadClicked(final int pos, String strURL) {
		activity.setDownloadListener(this);
		AnalyticsHelper.getInstance(activity).TrackEvent("Wallpaper Screen", "Wallpaper Download Clicked", strURL, null);
		activity.startItemDownloading(pos, strURL);
		wallpaperRVGridAdapter.notifyItemChanged(pos);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				wallpaperRVGridAdapter.notifyItemChanged(pos);
			}
		}, 1000);
	}

	@Override
	public void onItemCancelClicked(int pos, String strURL) {
		Integer iProgress = BaseAct.progressMapBase.remove(strURL);
		DownloadManager.Status status = BaseAct.downloadManager.getStatus(strURL);
		BaseAct.downloadManager.cancelDownload(strURL);
		if (iProgress != null && (status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE)) {
			Toast toast = Toast.makeText(activity, "Download Cancelled", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		wallpaperRVGridAdapter.notifyItemChanged(pos);
	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String strURL, String filePath) {
		MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url=" + strURL + "; filePath=" + filePath);
		if (status == Downloader.DownloadStatus.COMPLETE) {
			BaseAct.progressMapBase.remove(strURL);
		}
		try {
			synchronized (strURL) {
				for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
					if (i != RecyclerView.NO_POSITION && strURL.equalsIgnoreCase(alWallpaper.get(i).getStrWLink())) {
						wallpaperRVGridAdapter.notifyItemChanged(i);
						break;
					}
				}
			}
		} catch (Exception e) {
			MyLog.d(TAG, "onDownloadStatusChanged Exception e=" + e.getMessage());
			wallpaperRVGridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemDownloadProgressChanged(String strURL, int iProgress) {
		MyLog.d(TAG, "onItemDownloadProgressChanged url=" + strURL + "; iProgress=" + iProgress);
		synchronized (strURL) {
			BaseAct.progressMapBase.put(strURL, iProgress);
			int startPos = layoutManager.findFirstVisibleItemPosition();
			for (int i = startPos; i <= layoutManager.findLastVisibleItemPosition(); i++) {
				if (i != RecyclerView.NO_POSITION && strURL.equalsIgnoreCase(alWallpaper.get(i).getStrWLink())) {
					View v = rclvwWallpapers.getChildAt(i - startPos);
					if (v != null) {
						WallpaperRVGridAdapter.ViewHolder holder = (WallpaperRVGridAdapter.ViewHolder) rclvwWallpapers.getChildViewHolder(v);
						wallpaperRVGridAdapter.bindViewHolder(holder, i);
					}
					break;
				}
			}
		}
	}

	@Override
	public void onItemPlayPauseClicked(int pos, String strURL) {

	}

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

	}

	@Override
	public void onResume() {
		super.onResume();
		if (wallpaperRVGridAdapter != null) {
			wallpaperRVGridAdapter.notifyDataSetChanged();
		}
	}
}
