package com.syvinor.toplagnageet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.syvinor.toplagnageet.AppHost;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppDataStore;

/** Jobs 2 and 3: the category grid in the chosen language, its categories and albums, and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActTest {

    private static String tile(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_category_title)).getText().toString();
    }

    /** The entry of the menu the last tap built for BaseAct. */
    private static HomeItemCls menuItem(String title) {
        for (HomeItemCls item : BaseAct.alHomeItems) {
            if (title.equals(item.getStrTitleText())) {
                return item;
            }
        }
        throw new AssertionError(title + " not in the menu");
    }

    @Test
    public void firstRunAsksLanguageAndListsTheCategoriesInIt() throws Exception {
        HomeAct home = Drive.home("");
        Dialog language = Drive.awaitDialog();
        assertEquals("Select Default Language", Drive.title(language).toString());
        Drive.chooseItem(language, 1);
        Drive.idle(200);

        RecyclerView grid = home.findViewById(R.id.rv_categories);
        assertEquals(9, grid.getChildCount());
        assertEquals("Marathi Lagna Geet", tile(grid, 0));
        assertEquals("Videos", tile(grid, 5));
    }

    @Test
    public void audioCategoryOpensItsSongsAndBackAsksToRate() throws Exception {
        HomeAct home = Drive.home("Marathi");
        RecyclerView grid = home.findViewById(R.id.rv_categories);
        assertEquals("मराठी लग्न गीते", tile(grid, 0));

        grid.getChildAt(0).performClick();
        BaseAct base = Drive.next(home, BaseAct.class);
        Drive.idle(200);
        assertTrue(BaseAct.currentReplaceFragment instanceof SongListFragment);
        RecyclerView songs = base.findViewById(R.id.xrclvwSongs);
        assertTrue(songs.getChildCount() > 1);
        assertEquals("the Videos entry lists that category's videos", 4, menuItem("वीडियो").getAlVideo().size());

        home.onBackPressed();
        Dialog rate = Drive.awaitDialog();
        assertEquals("Top Lagna Geet", Drive.title(rate).toString());
        assertNotNull(((android.app.AlertDialog) rate).getButton(Dialog.BUTTON_NEUTRAL));
    }

    @Test
    public void albumOpensItsSubCategoriesAndOneOpensItsSongs() throws Exception {
        HomeAct home = Drive.home("English");
        RecyclerView grid = home.findViewById(R.id.rv_categories);
        assertEquals("Lagna Albums", tile(grid, 4));
        grid.getChildAt(4).performClick();

        SubCategoryAct albums = Drive.next(home, SubCategoryAct.class);
        Drive.idle(200);
        RecyclerView list = albums.findViewById(R.id.rv_sub_categories);
        assertEquals(3, list.getChildCount());
        assertEquals("Mangalashtak", tile(list, 0));
        assertEquals("Lagna Albums", ((TextView) albums.findViewById(R.id.sub_tv_header)).getText().toString());

        list.getChildAt(0).performClick();
        BaseAct base = Drive.next(albums, BaseAct.class);
        Drive.idle(200);
        assertTrue(BaseAct.currentReplaceFragment instanceof SongListFragment);
        assertTrue(((RecyclerView) base.findViewById(R.id.xrclvwSongs)).getChildCount() > 0);
        assertEquals(VideoListFragment.class, menuItem("Wedding Videos").getItemFragment());
        assertEquals(2, menuItem("Wedding Videos").getAlVideo().size());
        assertEquals(SongListPagerFragment.class, menuItem("Sangeet Night").getItemFragment());

        list.getChildAt(1).performClick();
        Drive.next(albums, BaseAct.class);
        assertEquals("only that category's videos", 2, menuItem("Wedding Videos").getAlVideo().size());

        AppDataStore.getSubCategories().get(1).setType("Ringtone");
        grid.getChildAt(4).performClick();
        albums = Drive.next(home, SubCategoryAct.class);
        ((RecyclerView) albums.findViewById(R.id.rv_sub_categories)).getChildAt(1).performClick();
        assertEquals(BaseAct.class.getName(), shadowOf(albums).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SongListPagerFragment.class, menuItem("Sangeet Night").getItemFragment());
    }
}
