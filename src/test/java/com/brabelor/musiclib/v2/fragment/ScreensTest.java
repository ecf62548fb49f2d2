package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.activities.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** Jobs 11, 12, 13: wallpapers, their full view and popup, About Us, the callertune dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static BaseAct open(int tile) throws Exception {
        HomeAct home = Drive.home("English");
        ((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(tile).performClick();
        BaseAct base = Drive.next(home, BaseAct.class);
        Drive.idle(300);
        return base;
    }

    private static Intent started(Activity from, String action) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null && !action.equals(i.getAction())) {
        }
        assertNotNull(action + " started", i);
        return i;
    }

    @Test
    public void wallpaperGridOpensTheTappedOneWhoseButtonSetsTheWallpaper() throws Exception {
        BaseAct base = open(6);
        assertTrue(BaseAct.currentReplaceFragment instanceof WallpaperGridFragment);
        RecyclerView grid = base.findViewById(R.id.xrclvwWallpapers);
        assertEquals(4, grid.getChildCount());

        grid.getChildAt(2).performClick();
        PhotoViewerAct viewer = Drive.next(base, PhotoViewerAct.class);
        ViewPager pager = viewer.findViewById(R.id.xpagerPhoto);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        viewer.findViewById(R.id.btn_set_wallpaper).performClick();
        assertTrue("wallpaper set", Drive.until(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWallpaperStillDownloadingShowsNoDownloadButtonWhenTheGridIsShownAgain() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) { // a server that has not answered yet
            BaseAct base = open(6);
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/media/wallpaper/slow.jpg";
            ((WallpaperGridFragment) BaseAct.currentReplaceFragment).alWallpaper.get(1).setStrWLink(url);
            ((RecyclerView) base.findViewById(R.id.xrclvwWallpapers)).getChildAt(1).findViewById(R.id.ximgvwWallpaperDownload).performClick();
            assertTrue(Drive.until(() -> BaseAct.downloadManager.getStatus(url) == DownloadManager.Status.IN_PROGRESS));

            ViewGroup toolbar = base.findViewById(R.id.xtoolbar);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            Drive.chooseItem(Drive.awaitDialog(), 0); // the wallpapers again
            Drive.idle(300);
            RecyclerView grid = base.findViewById(R.id.xrclvwWallpapers);
            assertEquals(4, grid.getChildCount());
            assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.ximgvwWallpaperDownload).getVisibility());
            assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.ximgvwWallpaperDownload).getVisibility());
        }
    }

    @Test
    public void closingTheWallpaperPopupAsksOnceAndStopKeepsItAway() throws Exception {
        BaseAct base = open(0);
        Duration repeat = Duration.ofSeconds(AppConstants.WALLPAPER_POPUP_REPEAT_TIME);
        shadowOf(Looper.getMainLooper()).idleFor(repeat);
        DialogFragment popup = (DialogFragment) base.getSupportFragmentManager().findFragmentByTag(WallpaperPopupFragment.TAG);
        assertTrue("the popup shows", popup.getDialog().isShowing());

        popup.getDialog().findViewById(R.id.iv_close).performClick();
        Dialog ask = Drive.awaitDialog();
        assertEquals("Do you want to keep seeing the wallpapers?", shadowOf((AlertDialog) ask).getMessage().toString());
        Drive.press(ask, DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idleFor(repeat.plusSeconds(1));
        assertNull("no popup after the repeat time", base.getSupportFragmentManager().findFragmentByTag(WallpaperPopupFragment.TAG));
        assertNull(Drive.dialog());
    }

    @Test
    public void aboutUsShowsItsTextAndTheLogosAndRateUsOpenTheirLinks() throws Exception {
        BaseAct base = open(0);
        ViewGroup toolbar = base.findViewById(R.id.xtoolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AlertDialog menu = (AlertDialog) Drive.awaitDialog();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if ("About Us".equals(menu.getListView().getAdapter().getItem(i))) {
                Drive.chooseItem(menu, i);
            }
        }
        Drive.idle(300);
        assertTrue(BaseAct.currentReplaceFragment instanceof AboutUsFragment);
        View root = BaseAct.currentReplaceFragment.getView();
        TextView text = root.findViewById(R.id.xtxtAboutText);
        assertEquals(base.getString(R.string.about_us_content), text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        root.findViewById(R.id.ximgvwBrandLogo).performClick();
        assertEquals("http://www.brand-site.example", started(base, Intent.ACTION_VIEW).getDataString());
        root.findViewById(R.id.ximgvwClientLogo).performClick();
        assertEquals(base.getString(R.string.web_link_client), started(base, Intent.ACTION_VIEW).getDataString());
        root.findViewById(R.id.xtxtvwRateus).performClick();
        assertEquals("market://details?id=" + base.getPackageName(), started(base, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void callertuneListsTheSongsOperatorsAndActivateTextsTheChosenOnesCode() throws Exception {
        BaseAct base = open(3);
        RecyclerView songs = (RecyclerView) BaseAct.currentReplaceFragment.getView().findViewById(R.id.xvwpgrSongs).findViewWithTag(0);
        songs.getChildAt(1).findViewById(R.id.ximgvwCallerTune).performClick();
        Drive.idle(200);
        View dialog = ((CallertuneDialogFragment) base.getSupportFragmentManager().findFragmentByTag("CallertuneDialogFragment")).getView();
        assertEquals("Dhol Tasha", ((TextView) dialog.findViewById(R.id.xtxtvwSongTitle)).getText().toString());
        TextView carrier = dialog.findViewById(R.id.xtxtvwCarrier);
        assertEquals("Airtel", carrier.getText().toString());

        carrier.performClick();
        Dialog operators = Drive.awaitDialog();
        ListView list = operators.findViewById(R.id.xlstvwDropdown);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Jio", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertFalse(operators.isShowing());
        assertEquals("Jio", carrier.getText().toString());

        dialog.findViewById(R.id.xbtnActivate).performClick();
        Intent sms = started(base, Intent.ACTION_SENDTO);
        assertEquals("smsto:56789", sms.getDataString());
        assertEquals("JT 1069", sms.getStringExtra("sms_body"));
    }
}
