package com.brabelor.dm;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brabelor.musiclib.helper.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Queues downloads into DownloadHelper's default folder, a few at a time, and
 * reports them to its DownloadActivity on the main thread.
 */
public class DownloadManager {

	public enum Status {
		COMPLETE, INCOMPLETE, IN_PROGRESS, IN_QUEUE
	}

	static final int MAX_THREADS = 2;
	private final ArrayList<Downloader> alDownloads = new ArrayList<Downloader>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ThreadPoolExecutor executor;
	private final String strFolder;
	DownloadActivity downloadActivity;

	public DownloadManager(Context context) {
		strFolder = new DownloadHelper(context.getApplicationContext()).getStrDefaultFolder();
		executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "Downloader");
						t.setDaemon(true);
						return t;
					}
				});
		executor.allowCoreThreadTimeOut(true);
	}

	/** The activity that gets the download events (on the main thread); null for none. */
	public void setDownloadActivity(DownloadActivity activity) {
		downloadActivity = activity;
	}

	public String getFilePath(String url) {
		String strName = Uri.parse(url).getLastPathSegment();
		if (strName == null || strName.length() == 0) {
			strName = Integer.toHexString(url.hashCode());
		}
		return strFolder + strName;
	}

	public synchronized Status getStatus(String url) {
		Downloader downloader = find(url);
		if (downloader != null && downloader.getStatus() == Downloader.DownloadStatus.QUEUED) {
			return Status.IN_QUEUE;
		}
		if (downloader != null && downloader.getStatus() == Downloader.DownloadStatus.DOWNLOADING) {
			return Status.IN_PROGRESS;
		}
		return new File(getFilePath(url)).exists() ? Status.COMPLETE : Status.INCOMPLETE;
	}

	public synchronized void addToDownloadList(String url) {
		if (find(url) != null || getStatus(url) == Status.COMPLETE) {
			return;
		}
		Downloader downloader = new Downloader(this, url, getFilePath(url));
		alDownloads.add(downloader);
		notifyStatus(downloader, Downloader.DownloadStatus.QUEUED);
		executor.execute(downloader);
	}

	public synchronized void cancelDownload(String url) {
		Downloader downloader = find(url);
		if (downloader != null) {
			downloader.cancel();
		}
	}

	public synchronized ArrayList<Downloader> getDownloadList() {
		return alDownloads;
	}

	public synchronized Downloader getDownload(int i) {
		return alDownloads.get(i);
	}

	private Downloader find(String url) {
		for (Downloader downloader : alDownloads) {
			if (downloader.getUrl().equals(url)) {
				return downloader;
			}
		}
		return null;
	}

	/** A cancelled download leaves the list at once, a finished one on the main thread. */
	void onDownloadEnded(final Downloader downloader, boolean bNow) {
		if (bNow) {
			synchronized (this) {
				alDownloads.remove(downloader);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (DownloadManager.this) {
					alDownloads.remove(downloader);
				}
				deliverStatus(downloader, downloader.getStatus());
			}
		});
	}

	void notifyStatus(final Downloader downloader, final Downloader.DownloadStatus status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (downloader.getStatus() != Downloader.DownloadStatus.CANCELLED) {
					deliverStatus(downloader, status);
				}
			}
		});
	}

	void notifyProgress(final Downloader downloader, final int iPercent) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (downloadActivity != null
						&& downloader.getStatus() != Downloader.DownloadStatus.CANCELLED) {
					downloadActivity.onItemDownloadProgressChanged(downloader.getUrl(), iPercent);
				}
			}
		});
	}

	private void deliverStatus(Downloader downloader, Downloader.DownloadStatus status) {
		DownloadActivity activity = downloadActivity;
		if (activity == null) {
			return;
		}
		String url = downloader.getUrl();
		String strPath = getFilePath(url);
		if (status != Downloader.DownloadStatus.QUEUED) {
			activity.onDownloadStatusChanged(status, url, strPath);
		}
		activity.onDownloadStatusChanged(status == Downloader.DownloadStatus.QUEUED ? Status.IN_QUEUE
				: status == Downloader.DownloadStatus.DOWNLOADING ? Status.IN_PROGRESS
				: status == Downloader.DownloadStatus.COMPLETE ? Status.COMPLETE : Status.INCOMPLETE,
				url, strPath);
	}
}
