package com.syvinor.toplagnageet.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.musiclib.v2.BaseAct;
import com.google.gson.Gson;
import com.syvinor.toplagnageet.AppHost;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.activities.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: a screen that lost its entity asks for a restart, and the app starts again from SplashAct; the app's song and video entities keep their fields through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class EntityMonitorTest {

    @Test
    public void restartBroadcastStartsSplash() throws Exception {
        Application app = AppHost.prepare();
        BaseAct.initBaseEnt(null);
        BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
        Drive.idle(100);
        assertTrue(base.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), started.getComponent().getClassName());
    }

    private static <T extends Parcelable> T throughParcel(T item) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        return parcel.readParcelable(item.getClass().getClassLoader());
    }

    @Test
    public void songAndVideoKeepTheirVideoLinkAndDurationThroughAParcel() {
        AudioModelClass song = new Gson().fromJson("{\"Title\":\"Navri Aali\",\"VLink\":\"http://127.0.0.1:8734/media/clip.mp4\"}", AudioModelClass.class);
        assertEquals("http://127.0.0.1:8734/media/clip.mp4", throughParcel(song).getVideoLink());
        VideoModelClass video = new Gson().fromJson("{\"Title\":\"Shaadi Dance\",\"Dura\":\"0:01\"}", VideoModelClass.class);
        assertEquals("0:01", throughParcel(video).getDuration());
    }
}
