package com.brabelor.musiclib;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabelor.musiclib.entity.PhotoViewerEntity;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.rateus.AnalyticsHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class PhotoViewerAct extends Activity {

	private static final String TAG = "PhotoViewerAct";
	static PhotoViewerEntity photoViewerEntity;
	PhotoViewerEntity mPhotoViewerEntity;
	ArrayList<WallpapersCls> alWallpaper;
	ViewPager viewPager;
	ImageLoader_new imageLoader;

	public static void initPhotoViewer(PhotoViewerEntity photoViewerEnt) {
		photoViewerEntity = photoViewerEnt;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (photoViewerEntity != null) {
			mPhotoViewerEntity = photoViewerEntity;
		}
		if (mPhotoViewerEntity == null) {
			finish();
			return;
		}
		setContentView(mPhotoViewerEntity.res_layout_photoviewer_screen);
		imageLoader = new ImageLoader_new(this);
		alWallpaper = getIntent().getParcelableArrayListExtra(AppConstants.WALLPAPER_LIST);
		if (alWallpaper == null) {
			alWallpaper = new ArrayList<WallpapersCls>();
		}
		viewPager = (ViewPager) findViewById(mPhotoViewerEntity.res_id_viewPager);
		viewPager.setAdapter(new PhotoPagerAdapter());
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

		findViewById(mPhotoViewerEntity.res_set_wallpaper_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (alWallpaper.size() > 0) {
					setWallpaper(viewPager.getCurrentItem());
				}
			}
		});
	}

	private void setWallpaper(int iPosition) {
		final String strURL = alWallpaper.get(iPosition).getStrWLink();
		AnalyticsHelper.getInstance(this).TrackEvent("Wallpaper Screen", "Set Wallpaper Clicked", strURL, null);
		View page = viewPager.findViewWithTag(iPosition);
		Drawable drawable = page != null ? ((ImageView) page.findViewById(mPhotoViewerEntity.res_id_touchimgvwphoto)).getDrawable() : null;
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			showResult(applyWallpaper(((BitmapDrawable) drawable).getBitmap()));
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(strURL).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					MyLog.e(TAG, "decode wallpaper failed: " + e.getMessage());
				}
				final boolean bSet = bitmap != null && applyWallpaper(bitmap);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showResult(bSet);
					}
				});
			}
		}).start();
	}

	private boolean applyWallpaper(Bitmap bitmap) {
		try {
			WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
			return true;
		} catch (Exception e) {
			MyLog.e(TAG, "setBitmap failed: " + e.getMessage());
			return false;
		}
	}

	private void showResult(boolean bSet) {
		Toast.makeText(this, bSet ? "Wallpaper set successfully" : "Unable to set wallpaper", Toast.LENGTH_SHORT).show();
	}

	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return alWallpaper.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = LayoutInflater.from(PhotoViewerAct.this).inflate(mPhotoViewerEntity.res_layout_photoviewer_item, container, false);
			page.setTag(position);
			imageLoader.DisplayImage(alWallpaper.get(position).getStrWLink(),
					(ImageView) page.findViewById(mPhotoViewerEntity.res_id_touchimgvwphoto));
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
