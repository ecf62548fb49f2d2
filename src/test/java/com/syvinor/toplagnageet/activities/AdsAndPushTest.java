package com.syvinor.toplagnageet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.musiclib.v2.BaseAct;
import com.google.android.gms.ads.AdView;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: push registration and ads run on their stand-ins (no token, no fill) and no job stops. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPushTest {

    @Test
    public void noPushTokenAndNoAdFillLeaveTheScreensWorking() throws Exception {
        HomeAct home = Drive.home("English");
        assertEquals("", Drive.prefs(home).getString("USER_TOKEN", ""));

        ((RecyclerView) home.findViewById(R.id.rv_categories)).getChildAt(0).performClick();
        BaseAct base = Drive.next(home, BaseAct.class);
        ViewGroup ads = base.findViewById(R.id.ll_ads_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        Drive.idle(1000);
        assertEquals("the banner that never fills is hidden", View.GONE, ads.getVisibility());
        assertFalse(base.isFinishing());
        assertTrue(((RecyclerView) base.findViewById(R.id.xrclvwSongs)).getChildCount() > 0);
    }
}
