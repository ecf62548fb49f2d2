package com.brabelor.musiclib.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.entity.VideoListEntity;
import com.brabelor.musiclib.template.VideoCls;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<VideoCls> alVideo;
	VideoListEntity mVideoListEntity;
	DownloadManager downloadManager;
	ItemControlListener itemControlListener;

	public VideoListAdapter(Activity activity, ArrayList<VideoCls> alVideo,
			VideoListEntity videoListEntity, DownloadManager downloadManager) {
		this.activity = activity;
		this.alVideo = alVideo;
		this.mVideoListEntity = videoListEntity;
		this.downloadManager = downloadManager;
	}

	public void setItemControlListener(ItemControlListener itemControlListener) {
		this.itemControlListener = itemControlListener;
	}

	@Override
	public int getCount() {
		return alVideo == null ? 0 : alVideo.size();
	}

	@Override
	public Object getItem(int position) {
		return alVideo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(mVideoListEntity.videoRowLayoutid, parent, false);
		}
		TextView txtvwTitle = (TextView) view.findViewById(mVideoListEntity.txtvwTitleid);
		TextView txtvwArtist = (TextView) view.findViewById(mVideoListEntity.txtvwArtistid);
		ImageView imgvwDownload = (ImageView) view.findViewById(mVideoListEntity.imgvwDownloadid);
		ImageView imgvwDownloadCancel = (ImageView) view.findViewById(mVideoListEntity.imgvwDownloadCancelid);
		ProgressBar progBarDownload = (ProgressBar) view.findViewById(mVideoListEntity.progBarDownloadid);
		TextView txtvwDownloadPercent = (TextView) view.findViewById(mVideoListEntity.txtvwDownloadPercentid);

		final String url = alVideo.get(position).getStrVLink();
		txtvwTitle.setText(alVideo.get(position).getStrTitle());
		txtvwArtist.setText(alVideo.get(position).getStrArtist());

		DownloadManager.Status status = downloadManager.getStatus(url);
		Integer iProgress = BaseActivity.progressMapBase.get(url);
		boolean bLoading = status == DownloadManager.Status.IN_PROGRESS
				|| status == DownloadManager.Status.IN_QUEUE;
		boolean bShowProgress = status == DownloadManager.Status.IN_PROGRESS && iProgress != null
				&& iProgress >= 0 && iProgress < 100;

		imgvwDownload.setVisibility(!bLoading && status != DownloadManager.Status.COMPLETE
				? View.VISIBLE : View.INVISIBLE);
		imgvwDownloadCancel.setVisibility(bLoading ? View.VISIBLE : View.INVISIBLE);
		progBarDownload.setVisibility(bShowProgress ? View.VISIBLE : View.INVISIBLE);
		txtvwDownloadPercent.setVisibility(bShowProgress ? View.VISIBLE : View.INVISIBLE);
		if (bShowProgress) {
			progBarDownload.setProgress(iProgress);
			txtvwDownloadPercent.setText(iProgress + "%");
		} else {
			txtvwDownloadPercent.setText("");
		}

		imgvwDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemControlListener.onItemDownloadClicked(position, url);
			}
		});
		imgvwDownloadCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemControlListener.onItemCancelClicked(position, url);
			}
		});
		return view;
	}
}
