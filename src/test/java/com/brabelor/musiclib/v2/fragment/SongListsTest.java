package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.activities.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** Jobs 5 and 7: a category's songs and their search; a Pager category's pages, arrows and language tabs. */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {

    static BaseAct open(int tile) throws Exception {
        HomeAct home = Drive.home("English");
        ((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(tile).performClick();
        BaseAct base = Drive.next(home, BaseAct.class);
        Drive.idle(300);
        return base;
    }

    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.xtxtvwSongTitle)).getText().toString();
    }

    @Test
    public void searchNarrowsByTitleOrArtistAndClearingRestores() throws Exception {
        BaseAct base = open(0);
        SearchView search = base.findViewById(R.id.searchViewToolbar);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(4, ((RecyclerView) base.findViewById(R.id.xrclvwSongs)).getChildCount());

        search.setQuery("navri", false);
        RecyclerView songs = base.findViewById(R.id.xrclvwSongs);
        assertEquals(1, songs.getChildCount());
        assertEquals("Navri Aali", title(songs, 0));

        search.setQuery("KULKARNI", false);
        assertEquals(1, songs.getChildCount());
        assertEquals("Lagnachi Gaani", title(songs, 0));

        search.setQuery("", false);
        assertEquals(4, songs.getChildCount());
        assertEquals("Navri Aali", title(songs, 0));
    }

    @Test
    public void aSearchFoundSongsRingtoneNamesThatSong() throws Exception {
        BaseAct.downloadManager = null; // as in a new process: downloads go to this test's card
        BaseAct base = open(0);
        base.searchView.setQuery("sanai", false);
        RecyclerView songs = base.findViewById(R.id.xrclvwSongs);
        assertEquals("Sanai Choughade", title(songs, 0));
        songs.getChildAt(0).findViewById(R.id.ximgvwListItemDownload).performClick();
        assertTrue(Drive.until(() -> songs.getChildAt(0).findViewById(R.id.ximgvwSongRingtone).getVisibility() == View.VISIBLE));
        shadowOf(base.getSystemService(AppOpsManager.class)).setMode("android:write_settings", Process.myUid(),
                base.getPackageName(), AppOpsManager.MODE_ALLOWED);
        songs.getChildAt(0).findViewById(R.id.ximgvwSongRingtone).performClick();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(base.getContentResolver()).getInsertStatements();
        assertEquals("Sanai Choughade", inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.TITLE));
    }

    @Test
    public void aSongPickedInTheSearchScreenPlaysUnderItsOwnTitle() throws Exception {
        BaseAct base = open(2);
        page(BaseAct.currentReplaceFragment.getView(), R.id.xvwpgrSongs, 0).getChildAt(0).performClick();
        AudioCls picked = SongListPagerFragment.alAudio.get(7);
        ArrayList<AudioCls> found = new ArrayList<>();
        found.add(picked);
        // the search screen hands back its list with the picked index as the result code
        BaseAct.currentReplaceFragment.onActivityResult(1, 0, new Intent().putParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST", found));
        assertEquals(picked.getStrSLink(), BaseAct.strSongURL);
        assertEquals(picked.getStrTitle(), BaseAct.strSongTitle);
    }

    private static RecyclerView page(View root, int pager, int position) {
        return (RecyclerView) ((ViewPager) root.findViewById(pager)).findViewWithTag(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsPagesOfFiftyTurnsThemAndSwitchesLanguage() throws Exception {
        BaseAct base = open(2);
        assertTrue(BaseAct.currentReplaceFragment instanceof SongListPagerFragment);
        View root = BaseAct.currentReplaceFragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.select_language).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_marathi).getVisibility());
        assertEquals("1 of 2", text(root, R.id.xtxtvwPageIndicator));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ximgvwLeftArrow).getVisibility());
        RecyclerView first = page(root, R.id.xvwpgrSongs, 0);
        assertEquals(50, first.getChildCount());
        assertEquals("Wedding Hit 1", title(first, 0));

        root.findViewById(R.id.ximgvwRightArrow).performClick();
        Drive.idle(400);
        assertEquals("2 of 2", text(root, R.id.xtxtvwPageIndicator));
        assertEquals(1, ((ViewPager) root.findViewById(R.id.xvwpgrSongs)).getCurrentItem());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ximgvwRightArrow).getVisibility());
        RecyclerView second = page(root, R.id.xvwpgrSongs, 1);
        assertEquals(10, second.getChildCount());
        assertEquals("Wedding Hit 51", title(second, 0));

        root.findViewById(R.id.ximgvwLeftArrow).performClick();
        Drive.idle(400);
        assertEquals("1 of 2", text(root, R.id.xtxtvwPageIndicator));

        root.findViewById(R.id.select_hindi).performClick();
        Drive.idle(400);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_hindi).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_marathi).getVisibility());
        assertEquals("1 of 1", text(root, R.id.xtxtvwPageIndicatorhindi));
        RecyclerView hindi = page(root, R.id.xvwpgrSongshindi, 0);
        assertEquals(20, hindi.getChildCount());
        assertEquals("Wedding Hit 3", title(hindi, 0));

        root.findViewById(R.id.select_marathi).performClick();
        Drive.idle(400);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_marathi).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_hindi).getVisibility());
        assertEquals("1 of 2", text(root, R.id.xtxtvwPageIndicator));
    }
}
