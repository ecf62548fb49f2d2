package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.rateus.AnalyticsHelper;

public class AboutUsFragment extends Fragment {

	public static final String TAG = "AboutUsFragment";
	static AboutUsEnt aboutUsEnt;
	AboutUsEnt mAboutUsEnt;
	BaseAct activity;

	public static void initAboutUsFragment(AboutUsEnt aboutUsEntity) {
		aboutUsEnt = aboutUsEntity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseAct) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (aboutUsEnt != null) {
			mAboutUsEnt = aboutUsEnt;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mAboutUsEnt == null) {
			Intent intentBroadcast = new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP");
			activity.sendBroadcast(intentBroadcast);
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View root = inflater.inflate(mAboutUsEnt.res_layout_aboutus_screen, container, false);
		setupViews(root);
		return root;
	}

	private void setupViews(View root) {
		TextView txtvwAboutText = (TextView) root.findViewById(mAboutUsEnt.res_id_txtvwAboutText);
		txtvwAboutText.setText(mAboutUsEnt.strAboutusText);
		txtvwAboutText.setTextColor(mAboutUsEnt.res_color_aboutContentTextColor);
		if (mAboutUsEnt.Typeface_Required && mAboutUsEnt.typeface != null) {
			txtvwAboutText.setTypeface(mAboutUsEnt.typeface);
		}

		setupLogo((ImageView) root.findViewById(mAboutUsEnt.res_id_imgvwBrandLogo), mAboutUsEnt.Brand_Logo_Required,
				mAboutUsEnt.res_drawable_brandLogo, mAboutUsEnt.strBrandLink, "Brand Logo Clicked");
		setupLogo((ImageView) root.findViewById(mAboutUsEnt.res_id_imgvwClientLogo), mAboutUsEnt.Client_Logo_Required,
				mAboutUsEnt.res_drawable_clientLogo, mAboutUsEnt.strClientLink, "Client Logo Clicked");

		View imgvwRegister = root.findViewById(mAboutUsEnt.res_id_imgvwUserRegistration);
		imgvwRegister.setVisibility(mAboutUsEnt.User_Registration_Required ? View.VISIBLE : View.GONE);

		View txtvwRateUs = root.findViewById(mAboutUsEnt.txtvwRateUsID);
		txtvwRateUs.setVisibility(mAboutUsEnt.bRateusRequired ? View.VISIBLE : View.GONE);
		txtvwRateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsHelper.getInstance(activity).TrackEvent("About Us Screen", "Rate Us Clicked", "Rate Us Clicked", null);
				String strPackage = activity.getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPackage)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + strPackage)));
				}
			}
		});
	}

	private void setupLogo(ImageView imgvwLogo, boolean bRequired, int iDrawable, final String strLink, final String strAction) {
		if (!bRequired) {
			imgvwLogo.setVisibility(View.GONE);
			return;
		}
		imgvwLogo.setVisibility(View.VISIBLE);
		if (iDrawable != 0) {
			imgvwLogo.setImageResource(iDrawable);
		}
		imgvwLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyLog.d(TAG, strAction + " link=" + strLink);
				AnalyticsHelper.getInstance(activity).TrackEvent("About Us Screen", strAction, strLink, null);
				if (strLink != null && !strLink.isEmpty()) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strLink)));
				}
			}
		});
	}
}
