package com.brabelor.musiclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.entity.VideoListEntity;
import com.brabelor.musiclib.template.VideoCls;
import com.syvinor.toplagnageet.AppHost;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 15: the v1 VideoListAct lists what an app hands it, a row opens VideoViewAct, a download waits for the purchase; an empty list ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActTest {

    private static VideoCls video(String title, String artist, String link) {
        VideoCls v = new VideoCls();
        v.setStrTitle(title);
        v.setStrArtist(artist);
        v.setStrVLink(link);
        return v;
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheHandedVideosARowOpensThePlayerAndDownloadWaitsForThePurchase() throws Exception {
        VideoListEntity e = new VideoListEntity();
        e.videolistLayoutid = R.layout.v1_video_list_screen;
        e.lstvwVideoid = R.id.xlstvwVideos;
        e.headerText = "Videos";
        e.videoRowLayoutid = R.layout.video_row;
        e.txtvwTitleid = R.id.xtxtvwTitle;
        e.txtvwArtistid = R.id.xtxtvwArtist;
        e.imgvwDownloadid = R.id.ximgvwDownload;
        e.imgvwDownloadCancelid = R.id.ximgvwDownloadCancel;
        e.progBarDownloadid = R.id.xprogBarvideoDownload;
        e.txtvwDownloadPercentid = R.id.xtxtvwDownloadPercent;
        VideoListAct.initVideoListAct(e);
        ArrayList<VideoCls> videos = new ArrayList<>();
        videos.add(video("Shaadi Dance", "Rahul Patil", "http://127.0.0.1:8734/media/video/v001.mp4"));
        videos.add(video("Baraat Aayi", "Meera Kulkarni", "http://127.0.0.1:8734/media/video/v002.mp4"));
        Intent intent = new Intent(AppHost.prepare(), VideoListAct.class).putParcelableArrayListExtra(VideoListAct.VIDEO_LIST, videos);
        VideoListAct act = Robolectric.buildActivity(VideoListAct.class, intent).setup().get();

        assertEquals("Videos", act.txtvwHeaderTitle.getText().toString());
        ListView list = act.findViewById(R.id.xlstvwVideos);
        assertEquals(2, list.getChildCount());
        assertEquals("Baraat Aayi", text(list, 1, R.id.xtxtvwTitle));
        assertEquals("Meera Kulkarni", text(list, 1, R.id.xtxtvwArtist));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoViewAct.class.getName(), play.getComponent().getClassName());
        assertEquals(videos.get(1).getStrVLink(), play.getStringExtra("videoUrl"));
        assertFalse(play.getBooleanExtra("isLocal", true));
        assertEquals(1, play.getIntExtra("position", -1));

        act.mBaseEntity.IN_APP_REQUIRED = true;
        act.mBaseEntity.IN_APP_PRODUCT_ID = "v1_video_download";
        list.getChildAt(0).findViewById(R.id.ximgvwDownload).performClick();
        assertEquals("Purchase is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, act.getDownloadManager().getDownloadList().size());
        InAppBilling.setPurchased("v1_video_download", true);
        list.getChildAt(0).findViewById(R.id.ximgvwDownload).performClick();
        InAppBilling.setPurchased("v1_video_download", false);
        assertEquals(1, act.getDownloadManager().getDownloadList().size());
        assertFalse(act.getDownloadManager().getStatus(videos.get(0).getStrVLink()) == DownloadManager.Status.INCOMPLETE);

        intent.putParcelableArrayListExtra(VideoListAct.VIDEO_LIST, new ArrayList<VideoCls>());
        VideoListAct empty = Robolectric.buildActivity(VideoListAct.class, intent).setup().get();
        Drive.press(Drive.awaitDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue("OK on the no-data dialog closes the list", Drive.until(empty::isFinishing));
    }
}
