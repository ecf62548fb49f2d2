package com.brabelor.musiclib.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.activities.HomeAct;
import com.syvinor.toplagnageet.activities.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 4 and 6: the main screen's menu and the home items it is handed, and the player bar with PlayerAct. */
@RunWith(RobolectricTestRunner.class)
public class BaseActTest {

	/** Home in English, then the first category (an Audio one) opens BaseAct on its songs. */
	static BaseAct openSongs() throws Exception {
		BaseAct.downloadManager = null; // as in a new process: no manager bound to an earlier test's card
		HomeAct home = Drive.home("English");
		((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(0).performClick();
		BaseAct base = Drive.next(home, BaseAct.class);
		Drive.idle(200);
		return base;
	}

	static ArrayList<AudioCls> songs(int durationMs) {
		ArrayList<AudioCls> songs = BaseAct.alHomeItems.get(1).getAlAudio();
		for (AudioCls s : songs) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.getStrSLink()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		}
		return songs;
	}

	static void assertPlaying(String source) {
		assertTrue("playing " + source, Drive.until(() -> BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.isPlaying()
				&& source.equals(BaseAct.mediaPlayer.getStrDataSoure())));
	}

	private static Notification notification(BaseAct base) {
		return shadowOf(base.getSystemService(NotificationManager.class)).getNotification(BaseAct.iNotificationID);
	}

	private static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static Dialog openMenu(BaseAct base) {
		ViewGroup toolbar = base.findViewById(R.id.xtoolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		return Drive.awaitDialog();
	}

	private static void choose(Dialog d, String title) {
		ListView list = ((AlertDialog) d).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(list.getAdapter().getItem(i).toString())) {
				Drive.chooseItem(d, i);
				Drive.idle(200);
				return;
			}
		}
		throw new AssertionError(title + " not listed");
	}

	@Test
	public void menuSwitchesItemsAndSettingSavesTheAudioQuality() throws Exception {
		BaseAct base = openSongs();
		TextView header = base.findViewById(R.id.xtxtvwHeaderTitle);
		assertEquals("Marathi Lagna Geet", header.getText().toString());
		RecyclerView list = base.findViewById(R.id.xrclvwSongs);
		assertEquals(BaseAct.alHomeItems.get(1).getAlAudio().size(), list.getChildCount());

		Dialog menu = openMenu(base);
		assertEquals("Menu", Drive.title(menu).toString());
		assertEquals(BaseAct.alHomeItems.size() - 1, ((AlertDialog) menu).getListView().getAdapter().getCount());
		choose(menu, "Haldi Songs");
		assertEquals("Haldi Songs", header.getText().toString());
		assertTrue(BaseAct.currentReplaceFragment instanceof SongListFragment);
		list = base.findViewById(R.id.xrclvwSongs);
		assertEquals("Haldi Lagli", ((TextView) list.getChildAt(0).findViewById(R.id.xtxtvwSongTitle)).getText().toString());

		choose(openMenu(base), "Videos");
		assertTrue(BaseAct.currentReplaceFragment instanceof VideoListFragment);
		assertEquals("Videos", header.getText().toString());

		choose(openMenu(base), "Setting");
		Dialog quality = Drive.awaitDialog();
		assertEquals("Select Default Audio Quality", Drive.title(quality).toString());
		assertEquals(1, ((AlertDialog) quality).getListView().getCheckedItemPosition());
		Drive.chooseItem(quality, 0);
		assertEquals("2G/EDGE", Drive.prefs(base).getString("com.brabelor.musiclib.STREAMING_QUALITY", ""));
		assertFalse(quality.isShowing());

		base.findViewById(R.id.base_iv_home).performClick();
		assertEquals(HomeAct.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
		assertTrue(base.isFinishing());
	}

	@Test
	public void aTappedSongPlaysPausesResumesAndNextWrapsAndPlayerNextComesBack() throws Exception {
		BaseAct base = openSongs();
		ArrayList<AudioCls> songs = songs(60000);
		RecyclerView list = base.findViewById(R.id.xrclvwSongs);
		list.getChildAt(0).performClick();
		PlayerAct player = Drive.next(base, PlayerAct.class);
		assertEquals("a started song counts toward PlayerAct's interstitial", 1, Drive.prefs(player).getInt("ADS_COUNT_INTERSTITIAL", 0));
		assertPlaying(songs.get(0).getStrSLink());
		assertEquals(songs.get(0).getStrTitle(), ((TextView) base.findViewById(R.id.xtxtvwBaseTitle)).getText().toString());
		Intent tap = shadowOf(notification(base).contentIntent).getSavedIntent();
		assertEquals(SplashAct.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.getBooleanExtra("NOTIFICATION_CLICK", false));

		SeekBar seek = base.findViewById(R.id.xskBar);
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
		assertEquals("00:30", ((TextView) base.findViewById(R.id.xtxtvwCurrTime)).getText().toString());
		Drive.idle(1000);
		assertTrue(BaseAct.mediaPlayer.getCurrentPosition() >= 30000);
		assertTrue(seek.getProgress() >= 30000);
		assertEquals("01:00", ((TextView) base.findViewById(R.id.xtxtvwTotalTime)).getText().toString());

		ImageView playPause = base.findViewById(R.id.ximgvwPlayPause);
		playPause.performClick();
		Drive.idle(300);
		assertFalse(BaseAct.mediaPlayer.isPlaying());
		assertEquals(R.drawable.playbottombar, icon(playPause));
		assertNull(notification(base));
		playPause.performClick();
		assertPlaying(songs.get(0).getStrSLink());
		assertEquals(R.drawable.pause, icon(playPause));

		player.findViewById(R.id.ximgvwNext).performClick();
		assertTrue(player.isFinishing());
		assertEquals(AppConstants.RESULT_NEXT_CLICKED, shadowOf(player).getResultCode());
		shadowOf(base).receiveResult(player.getIntent(), shadowOf(player).getResultCode(), null);
		assertPlaying(songs.get(1).getStrSLink());

		View next = base.findViewById(R.id.ximgvwNext);
		for (int i = 2; i <= songs.size(); i++) {
			next.performClick();
			int pos = i % songs.size();
			assertPlaying(songs.get(pos).getStrSLink());
			assertEquals(pos, BaseAct.iPosition);
			Drive.idle(200);
			TextView row = list.getChildAt(pos).findViewById(R.id.xtxtvwSongTitle);
			assertEquals("the list highlights the song", Color.YELLOW, row.getCurrentTextColor());
		}
		base.findViewById(R.id.ximgvwPrev).performClick();
		assertPlaying(songs.get(songs.size() - 1).getStrSLink());

		ActivityController<PlayerAct> turned = Robolectric.buildActivity(PlayerAct.class, player.getIntent()).setup();
		TextView clock = turned.get().findViewById(R.id.xtxtvwCurrTime);
		turned.recreate();
		String shown = clock.getText().toString();
		Drive.idle(2000);
		assertEquals("a player destroyed by a turn stops its clock", shown, clock.getText().toString());
	}

	@Test
	public void homeItemsKeepTheirFieldsThroughAParcelAndSerialize() throws Exception {
		CallerTuneCls tune = new CallerTuneCls();
		tune.setStrSmsCode("CT 1234");
		AudioCls song = new AudioCls();
		song.setStrPage("2");
		song.setStrGere("Lagna");
		song.setAlCallerTuneCls(new ArrayList<>(Arrays.asList(tune)));
		VideoCls video = new VideoCls();
		video.setStrTlinkMar("http://127.0.0.1:8734/media/image.png");
		HomeItemCls item = new HomeItemCls();
		item.setLanguage_selection_Required(true);
		item.setAlAudio(new ArrayList<>(Arrays.asList(song)));
		item.setAlVideo(new ArrayList<>(Arrays.asList(video)));
		Parcel parcel = Parcel.obtain();
		item.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		HomeItemCls back = (HomeItemCls) HomeItemCls.CREATOR.createFromParcel(parcel);
		assertTrue(back.isLanguage_selection_Required());
		assertEquals("2", back.getAlAudio().get(0).getStrPage());
		assertEquals("Lagna", back.getAlAudio().get(0).getStrGere());
		assertEquals(video.getStrTlinkMar(), back.getAlVideo().get(0).getStrTlinkMar());
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(item);
	}

	@Test
	public void repeatCyclesOffOneAllAndTheEndOfASongFollowsIt() throws Exception {
		BaseAct base = openSongs();
		ArrayList<AudioCls> songs = songs(1000);
		int last = songs.size() - 1;
		ImageView repeat = base.findViewById(R.id.ximgvwRepeat);
		for (int i = 0; i < 3 && icon(repeat) != R.drawable.repeat_off_btn; i++) {
			repeat.performClick(); // the mode outlives a screen
		}
		assertEquals(R.drawable.repeat_off_btn, icon(repeat));

		RecyclerView list = base.findViewById(R.id.xrclvwSongs);
		list.getChildAt(last - 1).performClick();
		assertPlaying(songs.get(last - 1).getStrSLink());
		assertPlaying(songs.get(last).getStrSLink());
		assertTrue("the last song stops", Drive.until(() -> !BaseAct.mediaPlayer.isPlaying()));
		Drive.idle(1500);
		assertFalse(BaseAct.mediaPlayer.isPlaying());
		assertEquals(last, BaseAct.iPosition);
		assertNull(notification(base));

		repeat.performClick();
		assertEquals(R.drawable.repeat_one_btn, icon(repeat));
		base.findViewById(R.id.ximgvwPlayPause).performClick();
		assertPlaying(songs.get(last).getStrSLink());
		Drive.idle(2500);
		assertTrue("repeat one replays the song", BaseAct.mediaPlayer.isPlaying());
		assertEquals(songs.get(last).getStrSLink(), BaseAct.mediaPlayer.getStrDataSoure());

		repeat.performClick();
		assertEquals(R.drawable.repeat, icon(repeat));
		assertPlaying(songs.get(0).getStrSLink());

		repeat.performClick();
		assertEquals(R.drawable.repeat_off_btn, icon(repeat));
	}
}
