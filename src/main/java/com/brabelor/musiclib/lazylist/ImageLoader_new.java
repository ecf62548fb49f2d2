package com.brabelor.musiclib.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.brabelor.musiclib.helper.DownloadHelper;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images off the main thread, keeping them in a memory cache and in
 * files named by the url's hash in the default folder.
 */
public class ImageLoader_new {

	static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String strUrl, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	static final ExecutorService executorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "ImageLoader");
			thread.setDaemon(true);
			return thread;
		}
	});
	final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	final Handler handler = new Handler(Looper.getMainLooper());
	DownloadHelper downloadHelper;

	public ImageLoader_new(Context context) {
		downloadHelper = new DownloadHelper(context);
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(null);
		if (url == null)
			return;
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				if (!url.equals(imageViews.get(imageView)))
					return;
				final Bitmap loaded = getBitmap(url);
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		String strFileName = String.valueOf(url.hashCode());
		File file = new File(downloadHelper.getStrDefaultFolder(), strFileName);
		try {
			if (!file.exists()
					&& !downloadHelper.CopyFileFromServer(strFileName, new URL(url).openStream())) {
				file.delete();
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}
