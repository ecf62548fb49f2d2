package com.brabelor.musiclib.v2.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.WallpaperPopupEnt;

import java.util.ArrayList;

public class WallpaperPopupFragment extends DialogFragment {

	public static final String TAG = "WallpaperPopupFragment";
	static WallpaperPopupEnt wallpaperPopupEnt;
	WallpaperPopupEnt mWallpaperPopupEnt;
	ArrayList<WallpapersCls> alWallpaper = new ArrayList<WallpapersCls>();
	ViewPager vpWallpaper;
	ImageLoader_new imageLoader;
	Utilities mUtilities;
	Handler handler = new Handler();

	Runnable swipeRunnable = new Runnable() {

		@Override
		public void run() {
			vpWallpaper.setCurrentItem((vpWallpaper.getCurrentItem() + 1) % alWallpaper.size(), true);
			handler.postDelayed(this, AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000L);
		}
	};

	public static void initFragment(WallpaperPopupEnt wallpaperPopupEntity) {
		wallpaperPopupEnt = wallpaperPopupEntity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		if (wallpaperPopupEnt != null) {
			mWallpaperPopupEnt = wallpaperPopupEnt;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mWallpaperPopupEnt == null) {
			BaseAct activity = (BaseAct) getActivity();
			activity.sendBroadcast(new Intent(activity.getApplicationContext().getPackageName() + ".RESTART_APP"));
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View root = inflater.inflate(mWallpaperPopupEnt.res_layout_wallpaper_popup_screen, container, false);
		if (getArguments() != null && getArguments().containsKey(AppConstants.WALLPAPER_LIST)) {
			alWallpaper = getArguments().getParcelableArrayList(AppConstants.WALLPAPER_LIST);
		}
		imageLoader = new ImageLoader_new(getActivity());
		mUtilities = new Utilities(getActivity());

		vpWallpaper = (ViewPager) root.findViewById(mWallpaperPopupEnt.res_id_vp_wallpaper);
		vpWallpaper.setAdapter(new WallpaperPagerAdapter());
		vpWallpaper.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mUtilities.saveInPreferences(AppConstants.WALLPAPER_POPUP_INDEX, (position + 1) % alWallpaper.size());
			}
		});
		if (alWallpaper.size() > 0) {
			int iIndex = mUtilities.getFromPreferences(AppConstants.WALLPAPER_POPUP_INDEX, 0) % alWallpaper.size();
			vpWallpaper.setCurrentItem(iIndex);
			mUtilities.saveInPreferences(AppConstants.WALLPAPER_POPUP_INDEX, (iIndex + 1) % alWallpaper.size());
			handler.postDelayed(swipeRunnable, AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000L);
		}

		root.findViewById(mWallpaperPopupEnt.res_id_iv_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mUtilities.getFromPreferences(AppConstants.WALLPAPER_POPUP_DISABLE_DIALOG, false)) {
					showDisableDialog();
				}
				dismiss();
			}
		});
		return root;
	}

	/** Asks once whether the wallpapers are to keep coming back. */
	private void showDisableDialog() {
		mUtilities.saveInPreferences(AppConstants.WALLPAPER_POPUP_DISABLE_DIALOG, true);
		new AlertDialog.Builder(getActivity()).setIcon(mWallpaperPopupEnt.res_drawable_app_icon)
				.setTitle(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()))
				.setMessage("Do you want to keep seeing the wallpapers?").setPositiveButton("Yes. Keep showing", null)
				.setNegativeButton("No. Stop", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mUtilities.saveInPreferences(AppConstants.WALLPAPER_POPUP_DISABLED, true);
					}
				}).show();
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacks(swipeRunnable);
		super.onDestroyView();
	}

	class WallpaperPagerAdapter extends PagerAdapter {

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
			View page = LayoutInflater.from(getActivity()).inflate(mWallpaperPopupEnt.res_layout_wallpaper_popup_pager_item, container, false);
			imageLoader.DisplayImage(alWallpaper.get(position).getStrWLink(),
					(ImageView) page.findViewById(mWallpaperPopupEnt.res_id_iv_wallpaper_item));
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
