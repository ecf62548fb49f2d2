package com.brabelor.dm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity with its own DownloadManager, whose events it gets on the main
 * thread through the callbacks below.
 */
public class DownloadActivity extends AppCompatActivity {

	protected DownloadManager downloadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDownloadManager();
	}

	@Override
	protected void onDestroy() {
		if (downloadManager != null && downloadManager.downloadActivity == this) {
			downloadManager.setDownloadActivity(null);
		}
		super.onDestroy();
	}

	public DownloadManager getDownloadManager() {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(this);
			downloadManager.setDownloadActivity(this);
		}
		return downloadManager;
	}

	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filepath) {
	}

	public void onDownloadStatusChanged(DownloadManager.Status status, String url, String filepath) {
	}

	public void onItemDownloadProgressChanged(String url, int percent) {
	}
}
