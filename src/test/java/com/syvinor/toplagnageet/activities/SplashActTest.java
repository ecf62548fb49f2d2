package com.syvinor.toplagnageet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.brabelor.musiclib.utilities.AppConstants;
import com.google.gson.Gson;
import com.syvinor.toplagnageet.AppHost;
import com.syvinor.toplagnageet.Drive;
import com.syvinor.toplagnageet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppDataStore;
import unnamed.ContentResponse;

/** Job 1: the start, online on a first run and offline from the bundled content. */
@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    @Test
    public void firstRunAsksQualityOffersNewSongsShowsPolicyThenOpensHome() throws Exception {
        AppHost.prepare();
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();

        Dialog quality = Drive.awaitDialog();
        assertEquals("Select Default Audio Quality", Drive.title(quality).toString());
        Drive.chooseItem(quality, 1);
        assertEquals("3G/Wi-Fi", Drive.prefs(splash).getString("com.brabelor.musiclib.STREAMING_QUALITY", ""));

        Drive.until(() -> Drive.dialog() != null && "New Song List".contentEquals(Drive.title(Drive.dialog())));
        assertEquals(2.0f, Drive.prefs(splash).getFloat("VERSION", 1.0f), 0f);
        Drive.press(Drive.dialog(), DialogInterface.BUTTON_POSITIVE);

        Drive.until(() -> Drive.dialog() != null && Drive.dialog().findViewById(R.id.dialog_btn_accept) != null);
        Drive.dialog().findViewById(R.id.dialog_btn_accept).performClick();

        Drive.next(splash, HomeAct.class);
        assertTrue(Drive.prefs(splash).getBoolean("PRIVACY_POLICY", false));
        assertEquals("the server's content, one song newer", 82, AppDataStore.getAudioItems().size());
    }

    @Test
    public void offlineOpensHomeFromTheBundledContent() throws Exception {
        Context app = AppHost.prepare();
        Drive.prefs(Robolectric.setupActivity(android.app.Activity.class)).edit()
                .putString("com.brabelor.musiclib.STREAMING_QUALITY", "HIGH").commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Drive.next(splash, HomeAct.class);
        assertEquals(81, AppDataStore.getAudioItems().size());
        assertEquals(9, AppDataStore.getCategories().size());
    }

    /** Ends a version check whose server answered {@code config}, and waits for the splash to open Home. */
    private static void versionCheckAnswers(SplashAct splash, String config) {
        SplashAct.VersionCheckTask check = splash.new VersionCheckTask();
        check.onPreExecute();
        check.settingsData = new Gson().fromJson(config, ContentResponse.class);
        check.onPostExecute(null);
        Drive.next(splash, HomeAct.class);
    }

    @Test
    public void adConfigWithoutNativeBlockOrEnabledFlagStillOpensHome() throws Exception {
        AppHost.prepare();
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Drive.awaitDialog();
        Drive.prefs(splash).edit().putString("com.brabelor.musiclib.STREAMING_QUALITY", "HIGH").putBoolean("PRIVACY_POLICY", true).commit();
        versionCheckAnswers(splash, "{\"AdMobAppId\":{\"Enabled\":\"true\",\"AdId\":\"app-id\"}}");
        assertEquals("app-id", AppConstants.ADMOB_APP_UNIT_ID);
        versionCheckAnswers(splash, "{\"AdMobBanner\":{\"AdId\":\"banner-id\"}}");
    }
}
