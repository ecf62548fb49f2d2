package com.brabelor.musiclib.v2.listener;

import com.brabelor.dm.Downloader;

public interface DownloadListener {

	public abstract void onDownloadStatusChanged(Downloader.DownloadStatus status,
			String url, String filePath);

	public abstract void onItemDownloadProgressChanged(String url, int progress);

}
