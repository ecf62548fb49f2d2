package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 8: the heart saves a song, the Favourite menu item lists it per language tab and plays it, removing it empties the list. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteListTest {

    private static void openMenuItem(BaseAct base, String... titles) {
        ViewGroup toolbar = base.findViewById(R.id.xtoolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AlertDialog menu = (AlertDialog) Drive.awaitDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            for (String t : titles) {
                if (t.contentEquals((CharSequence) items.getItem(i))) {
                    Drive.chooseItem(menu, i);
                    Drive.idle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + titles[0]);
    }

    @Test
    public void heartSavesSongFavouriteListsAndPlaysItPerTabRemovingEmptiesIt() throws Exception {
        BaseAct base = SongListsTest.open(0);
        RecyclerView songs = base.findViewById(R.id.xrclvwSongs);
        songs.getChildAt(1).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        openMenuItem(base, "Wedding Hits");
        RecyclerView hits = (RecyclerView) BaseAct.currentReplaceFragment.getView().findViewById(R.id.xvwpgrSongs).findViewWithTag(0);
        hits.getChildAt(2).findViewById(R.id.ximgvwFavouriteIcon).performClick();

        openMenuItem(base, "Favourite", "माझे आवडते");
        assertTrue(BaseAct.currentReplaceFragment instanceof FavouriteListFragment);
        View root = BaseAct.currentReplaceFragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.select_language).getVisibility());
        RecyclerView all = root.findViewById(R.id.xrclvwFavouriteSongs);
        RecyclerView hindi = root.findViewById(R.id.xrclvwFavouriteSongsHindi);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(2, all.getChildCount());
        assertEquals("Lagnachi Gaani", SongListsTest.title(all, 0));
        assertEquals("Wedding Hit 3", SongListsTest.title(all, 1));

        root.findViewById(R.id.select_video_hindi).performClick();
        assertEquals(View.VISIBLE, hindi.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(1, hindi.getChildCount());
        assertEquals("Wedding Hit 3", SongListsTest.title(hindi, 0));
        String url = "http://127.0.0.1:8734/media/mid/s010.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        hindi.getChildAt(0).performClick();
        assertTrue(Drive.until(() -> BaseAct.mediaPlayer.isPlaying() && url.equals(BaseAct.mediaPlayer.getStrDataSoure())));
        base.findViewById(R.id.ximgvwPlayPause).performClick();
        hindi.getChildAt(0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        assertEquals(0, hindi.getChildCount());

        root.findViewById(R.id.select_video_marathi).performClick();
        assertEquals(1, all.getChildCount());
        all.getChildAt(0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        assertEquals(0, all.getChildCount());
    }

    @Test
    public void aHeartedSongKeepsItsThumbnailLink() throws Exception {
        BaseAct base = SongListsTest.open(0);
        AudioCls song = BaseAct.alHomeItems.get(1).getAlAudio().get(0);
        ((RecyclerView) base.findViewById(R.id.xrclvwSongs)).getChildAt(0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        assertEquals(song.getStrTlink(), new DatabaseHelper_Favourites(base).getSong(song.getStrSLink()).getStrTlink());
    }

    @Test
    public void aSearchFoundFavouritePlaysItsOwnSong() throws Exception {
        BaseAct base = SongListsTest.open(0);
        RecyclerView songs = base.findViewById(R.id.xrclvwSongs);
        songs.getChildAt(0).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        songs.getChildAt(1).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        openMenuItem(base, "Favourite", "माझे आवडते");
        RecyclerView all = BaseAct.currentReplaceFragment.getView().findViewById(R.id.xrclvwFavouriteSongs);
        base.searchView.setQuery("lagnachi", false);
        assertEquals(1, all.getChildCount());
        all.getChildAt(0).findViewById(R.id.ximgvwListPlayPause).performClick();
        assertEquals("http://127.0.0.1:8734/media/mid/s002.mp3", BaseAct.strSongURL);
    }

    @Test
    public void aFavouriteDownloadShowsOnTheHindiTabAndWithoutLanguageTabs() throws Exception {
        BaseAct.downloadManager = null; // as in a new process: downloads go to this test's card
        BaseAct base = SongListsTest.open(2);
        ((RecyclerView) BaseAct.currentReplaceFragment.getView().findViewById(R.id.xvwpgrSongs).findViewWithTag(0))
                .getChildAt(5).findViewById(R.id.ximgvwFavouriteIcon).performClick();
        openMenuItem(base, "Favourite", "माझे आवडते");
        View root = BaseAct.currentReplaceFragment.getView();
        root.findViewById(R.id.select_video_hindi).performClick();
        RecyclerView hindi = root.findViewById(R.id.xrclvwFavouriteSongsHindi);
        hindi.getChildAt(0).performClick();
        base.findViewById(R.id.ximgvwDownload).performClick();
        assertTrue(Drive.until(() -> BaseAct.downloadManager.getStatus(BaseAct.strSongURL) == DownloadManager.Status.COMPLETE));
        Drive.idle(300);
        assertEquals(View.VISIBLE, hindi.getChildAt(0).findViewById(R.id.ximgvwSongRingtone).getVisibility());

        FavouriteListFragment.favouriteListEnt.languageTabRequired = false; // the library's list without language tabs
        openMenuItem(base, "Favourite", "माझे आवडते");
        root = BaseAct.currentReplaceFragment.getView();
        assertEquals(View.GONE, root.findViewById(R.id.select_language).getVisibility());
        RecyclerView all = root.findViewById(R.id.xrclvwFavouriteSongs);
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.ximgvwSongRingtone).getVisibility());
    }
}
