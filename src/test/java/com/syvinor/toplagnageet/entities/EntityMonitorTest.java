package com.syvinor.toplagnageet.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brabelor.musiclib.v2.BaseAct;
import com.syvinor.toplagnageet.AppHost;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.activities.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: a screen that lost its entity asks for a restart, and the app starts again from SplashAct. */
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
}
