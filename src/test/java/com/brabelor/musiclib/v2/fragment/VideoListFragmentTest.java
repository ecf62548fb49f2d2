package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.VideoViewAct;
import com.brabelor.musiclib.v2.BaseAct;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.activities.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

/** Job 10: the Video category's list per language tab and search; a tap opens VideoViewAct on the stream, or the file once downloaded. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.xtxtvwTitle)).getText().toString();
    }

    @Test
    public void videosListPerLanguageTabAndSearchAndATapPlaysTheStreamThenTheDownloadedFileAndMovesOnToIt() throws Exception {
        BaseAct.downloadManager = null; // as in a new process: downloads go to this test's card, where VideoViewAct looks
        HomeAct home = Drive.home("Marathi");
        ((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(5).performClick();
        BaseAct base = Drive.next(home, BaseAct.class);
        Drive.idle(300);
        assertTrue(BaseAct.currentReplaceFragment instanceof VideoListFragment);
        View root = BaseAct.currentReplaceFragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.select_video_language).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.video_rl_hindi).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.video_rl_marathi).getVisibility());
        RecyclerView hindi = root.findViewById(R.id.xrclvwVideoshindi);
        assertEquals(2, hindi.getChildCount());
        assertEquals("शादी डान्स", title(hindi, 0));
        base.searchView.setQuery("meera", false);
        assertEquals(1, hindi.getChildCount());
        assertEquals("बारात आई", title(hindi, 0));
        base.searchView.setQuery("शादी", false);
        assertEquals("शादी डान्स", title(hindi, 0));
        base.searchView.setQuery("", false);
        assertEquals(2, hindi.getChildCount());

        root.findViewById(R.id.select_video_marathi).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.video_rl_hindi).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.video_rl_marathi).getVisibility());
        RecyclerView marathi = root.findViewById(R.id.xrclvwVideosmarathi);
        assertEquals(2, marathi.getChildCount());
        assertEquals("लग्न सोहळा", title(marathi, 0));
        assertEquals("वरात निघाली", title(marathi, 1));

        String url = "http://127.0.0.1:8734/media/video/v004.mp4";
        marathi.getChildAt(1).performClick();
        VideoViewAct player = Drive.next(base, VideoViewAct.class);
        Intent intent = player.getIntent();
        assertEquals(url, intent.getStringExtra("videoUrl"));
        assertFalse(intent.getBooleanExtra("isLocal", true));
        VideoView video = player.findViewById(R.id.xvideovw);
        assertTrue("plays the stream", Drive.until(() -> url.equals(shadowOf(video).getVideoPath())));

        marathi.getChildAt(1).findViewById(R.id.ximgvwDownload).performClick();
        assertTrue("downloaded", Drive.until(() -> BaseAct.downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE));
        String file = BaseAct.downloadManager.getFilePath(url);
        assertTrue(new File(file).length() > 0);
        marathi.getChildAt(1).performClick();
        intent = Drive.next(base, VideoViewAct.class).getIntent();
        assertEquals(file, intent.getStringExtra("videoUrl"));
        assertTrue(intent.getBooleanExtra("isLocal", false));

        marathi.getChildAt(0).performClick();
        player = Drive.next(base, VideoViewAct.class);
        VideoView first = player.findViewById(R.id.xvideovw);
        assertTrue(Drive.until(() -> shadowOf(first).getVideoPath() != null));
        shadowOf(first).getOnCompletionListener().onCompletion(null);
        assertEquals("at the end the next downloaded video plays", file, shadowOf(first).getVideoPath());
    }

    @Test
    public void aVideoStillDownloadingShowsNeitherPlayNorDownloadInItsRebuiltRow() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) { // a server that has not answered yet
            BaseAct.downloadManager = null;
            HomeAct home = Drive.home("Marathi");
            ((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(5).performClick();
            BaseAct base = Drive.next(home, BaseAct.class);
            Drive.idle(300);
            VideoListFragment videos = (VideoListFragment) BaseAct.currentReplaceFragment;
            videos.getView().findViewById(R.id.select_video_marathi).performClick();
            RecyclerView marathi = videos.getView().findViewById(R.id.xrclvwVideosmarathi);
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/media/video/slow.mp4";
            videos.alVideoMarathi.get(0).setStrVLink(url);
            marathi.getChildAt(0).findViewById(R.id.ximgvwDownload).performClick();
            assertTrue(Drive.until(() -> BaseAct.downloadManager.getStatus(url) == DownloadManager.Status.IN_PROGRESS));

            base.searchView.setQuery("लग्न", false); // the list shows its rows anew
            View row = marathi.getChildAt(0);
            assertEquals("लग्न सोहळा", title(marathi, 0));
            assertEquals(View.INVISIBLE, row.findViewById(R.id.ximgvwListPlay).getVisibility());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.ximgvwDownload).getVisibility());
        }
    }

    @Test
    public void theSearchFoundVideosPlayButtonPlaysThatVideo() throws Exception {
        BaseAct.downloadManager = null; // as in a new process: downloads go to this test's card
        HomeAct home = Drive.home("Marathi");
        ((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(5).performClick();
        BaseAct base = Drive.next(home, BaseAct.class);
        Drive.idle(300);
        View root = BaseAct.currentReplaceFragment.getView();
        root.findViewById(R.id.select_video_marathi).performClick();
        base.searchView.setQuery("वरात", false);
        RecyclerView marathi = root.findViewById(R.id.xrclvwVideosmarathi);
        assertEquals("वरात निघाली", title(marathi, 0));
        String url = "http://127.0.0.1:8734/media/video/v004.mp4";
        marathi.getChildAt(0).findViewById(R.id.ximgvwDownload).performClick();
        assertTrue(Drive.until(() -> marathi.getChildAt(0).findViewById(R.id.ximgvwListPlay).getVisibility() == View.VISIBLE));
        marathi.getChildAt(0).findViewById(R.id.ximgvwListPlay).performClick();
        assertEquals(BaseAct.downloadManager.getFilePath(url), Drive.next(base, VideoViewAct.class).getIntent().getStringExtra("videoUrl"));
    }
}
