package com.brabelor.musiclib.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.template.AudioCls;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Job 9: a song downloaded from its row, then played from its file and made the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
	private static final String WRITE_SETTINGS = "android:write_settings";

	@Test
	public void aDownloadedSongPlaysFromItsFileAndBecomesTheRingtone() throws Exception {
		BaseAct base = BaseActTest.openSongs();
		AudioCls song = BaseAct.alHomeItems.get(1).getAlAudio().get(0);
		String url = song.getStrSLink();
		RecyclerView list = base.findViewById(R.id.xrclvwSongs);
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ximgvwListItemDownload).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.ximgvwSongRingtone).getVisibility());

		list.getChildAt(0).findViewById(R.id.ximgvwListItemDownload).performClick();
		assertTrue(Drive.until(() -> BaseAct.downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE));
		Drive.idle(1500);
		File file = new File(BaseAct.downloadManager.getFilePath(url));
		File served = new File("stubs/server/www" + Uri.parse(url).getPath());
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(file.toPath()));
		View row = list.getChildAt(0);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ximgvwListItemDownload).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ximgvwSongRingtone).getVisibility());

		ShadowAppOpsManager appOps = shadowOf(base.getSystemService(AppOpsManager.class));
		appOps.setMode(WRITE_SETTINGS, Process.myUid(), base.getPackageName(), AppOpsManager.MODE_DEFAULT);
		row.findViewById(R.id.ximgvwSongRingtone).performClick();
		Intent asked = shadowOf(base).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(base, RingtoneManager.TYPE_RINGTONE));
		appOps.setMode(WRITE_SETTINGS, Process.myUid(), base.getPackageName(), AppOpsManager.MODE_ALLOWED); // the user allows it
		row.findViewById(R.id.ximgvwSongRingtone).performClick();
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(base, RingtoneManager.TYPE_RINGTONE);
		assertNotNull(ringtone);
		assertTrue(ringtone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(base.getContentResolver()).getInsertStatements();
		assertEquals(song.getStrTitle(), inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.TITLE));

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		row.performClick();
		BaseActTest.assertPlaying(file.getPath());
		assertEquals(View.INVISIBLE, base.findViewById(R.id.ximgvwDownload).getVisibility());
	}
}
