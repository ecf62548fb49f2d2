package com.brabelor.musiclib.v2.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.CallerTuneEnt;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

public class CallertuneDialogFragment extends DialogFragment {

	public static final String TAG = "CallertuneDialogFragment";
	static CallerTuneEnt callerTuneEnt;
	CallerTuneEnt mCallerTuneEnt;
	ArrayList<CallerTuneCls> alCallerTune = new ArrayList<CallerTuneCls>();
	ArrayList<String> alOperatorNames = new ArrayList<String>();
	TextView txtvwCarrier;
	int iSelectedPos = 0;
	String strSongTitle;

	public static void initCallertuneDialogFragment(CallerTuneEnt callerTuneEntity) {
		callerTuneEnt = callerTuneEntity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		if (callerTuneEnt != null) {
			mCallerTuneEnt = callerTuneEnt;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mCallerTuneEnt == null) {
			BaseAct activity = (BaseAct) getActivity();
			activity.sendBroadcast(new Intent(activity.getApplicationContext().getPackageName() + ".RESTART_APP"));
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View root = inflater.inflate(mCallerTuneEnt.res_layout_callertune, container, false);
		strSongTitle = getArguments().getString("song_title");
		alCallerTune = getArguments().getParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE");
		alOperatorNames.clear();
		for (int i = 0; i < alCallerTune.size(); i++) {
			alOperatorNames.add(alCallerTune.get(i).getStrNP_Name());
		}

		((TextView) root.findViewById(mCallerTuneEnt.res_id_txtvwSongTitle)).setText(strSongTitle);
		txtvwCarrier = (TextView) root.findViewById(mCallerTuneEnt.res_id_txtvwCarrier);
		txtvwCarrier.setText(alOperatorNames.get(iSelectedPos));
		txtvwCarrier.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showOperatorList();
			}
		});
		root.findViewById(mCallerTuneEnt.res_id_btnActivate).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activateCallerTune(alCallerTune.get(iSelectedPos));
			}
		});
		return root;
	}

	private void showOperatorList() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mCallerTuneEnt.res_layout_callertune_custom_popup_screen);
		ListView lstvwDropDown = (ListView) dialog.findViewById(mCallerTuneEnt.res_id_lstvwDropDown);
		lstvwDropDown.setAdapter(new ArrayAdapter<String>(getActivity(), mCallerTuneEnt.res_layout_popup_list_item,
				mCallerTuneEnt.res_id_txtvwCarrierItem, alOperatorNames));
		lstvwDropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				iSelectedPos = position;
				txtvwCarrier.setText(alOperatorNames.get(position));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void activateCallerTune(CallerTuneCls callerTune) {
		MyLog.d(TAG, "activate " + callerTune.getStrNP_Name() + " no=" + callerTune.getStrSmsNo() + " code=" + callerTune.getStrSmsCode());
		AnalyticsHelper.getInstance(getActivity()).TrackEvent("Callertune", "Callertune Activate Clicked",
				strSongTitle + " - " + callerTune.getStrNP_Name(), null);
		Intent intent;
		if (callerTune.getiIsCalling() == 1) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callerTune.getStrSmsNo()));
		} else {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + callerTune.getStrSmsNo()));
			intent.putExtra("sms_body", callerTune.getStrSmsCode());
		}
		startActivity(intent);
		dismiss();
	}
}
