package com.brabelor.dm;

import com.brabelor.musiclib.utilities.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: the url is read into a part file of its own, "file.N.part", which
 * becomes the file when every byte has arrived.
 */
public class Downloader implements Runnable {

	public enum DownloadStatus {
		QUEUED, DOWNLOADING, COMPLETE, CANCELLED, FAILED
	}

	static final String TAG = "Downloader";
	private static final AtomicInteger iParts = new AtomicInteger();
	private final DownloadManager downloadManager;
	private final String strUrl;
	private final String strFilePath;
	private volatile DownloadStatus status = DownloadStatus.QUEUED;
	private volatile HttpURLConnection connection;

	Downloader(DownloadManager downloadManager, String url, String filePath) {
		this.downloadManager = downloadManager;
		strUrl = url;
		strFilePath = filePath;
	}

	public String getUrl() {
		return strUrl;
	}

	public DownloadStatus getStatus() {
		return status;
	}

	public void cancel() {
		synchronized (this) {
			if (status != DownloadStatus.QUEUED && status != DownloadStatus.DOWNLOADING) {
				return;
			}
			status = DownloadStatus.CANCELLED;
		}
		MyLog.d(TAG, "cancel " + strUrl);
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
		downloadManager.onDownloadEnded(this, true);
	}

	@Override
	public void run() {
		synchronized (this) {
			if (status != DownloadStatus.QUEUED) {
				return;
			}
			status = DownloadStatus.DOWNLOADING;
		}
		downloadManager.notifyStatus(this, DownloadStatus.DOWNLOADING);
		File filePart = new File(strFilePath + "." + iParts.incrementAndGet() + ".part");
		try {
			connection = (HttpURLConnection) new URL(strUrl).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			int iCode = connection.getResponseCode();
			if (iCode < 200 || iCode > 299) {
				throw new IOException("HTTP " + iCode);
			}
			long lTotal = connection.getContentLength();
			long lDone = 0;
			int iLast = -1;
			filePart.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(filePart);
			try {
				byte[] buffer = new byte[8192];
				int iRead;
				while (status == DownloadStatus.DOWNLOADING && (iRead = in.read(buffer)) != -1) {
					out.write(buffer, 0, iRead);
					lDone += iRead;
					int iPercent = lTotal > 0 ? (int) (lDone * 100 / lTotal) : 0;
					if (iPercent != iLast) {
						iLast = iPercent;
						downloadManager.notifyProgress(this, iPercent);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			synchronized (this) {
				if (status == DownloadStatus.DOWNLOADING) {
					boolean bDone = (lTotal < 0 || lDone == lTotal) && filePart.renameTo(new File(strFilePath));
					status = bDone ? DownloadStatus.COMPLETE : DownloadStatus.FAILED;
				}
			}
		} catch (Exception e) {
			MyLog.e(TAG, "download " + strUrl + " failed: " + e);
			synchronized (this) {
				if (status == DownloadStatus.DOWNLOADING) {
					status = DownloadStatus.FAILED;
				}
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		filePart.delete();
		MyLog.d(TAG, strUrl + " " + status);
		if (status != DownloadStatus.CANCELLED) {
			downloadManager.onDownloadEnded(this, false);
		}
	}
}
