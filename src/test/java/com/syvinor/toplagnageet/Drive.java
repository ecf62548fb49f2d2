package com.syvinor.toplagnageet;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvinor.toplagnageet.activities.HomeAct;
import com.syvinor.toplagnageet.activities.SplashAct;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: waits while it works, reads dialogs, follows the screens it opens. */
public final class Drive {
    private Drive() {
    }

    /** Lets the app run (main looper clock and background threads) until the condition holds or 20 s pass. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
        return condition.getAsBoolean();
    }

    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog the user sees now (progress spinners aside), or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
    }

    public static Dialog awaitDialog() {
        until(() -> dialog() != null);
        assertNotNull("a dialog", dialog());
        return dialog();
    }

    public static CharSequence title(Dialog d) {
        return shadowOf(d).getTitle();
    }

    public static void chooseItem(Dialog d, int position) {
        ListView list = ((AlertDialog) d).getListView();
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
    }

    public static void press(Dialog d, int whichButton) {
        ((AlertDialog) d).getButton(whichButton).performClick();
    }

    /** Waits for {@code from} to start the activity {@code cls}, then creates it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        until(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        assertNotNull(cls.getSimpleName() + " started", started[0]);
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    public static SharedPreferences prefs(Activity any) {
        return PreferenceManager.getDefaultSharedPreferences(any.getApplicationContext());
    }

    /** A returning user: quality, language and privacy chosen before, content version known; starts at Home. */
    public static HomeAct home(String language) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(AppHost.prepare()).edit()
                .putString("com.brabelor.musiclib.STREAMING_QUALITY", "3G/Wi-Fi").putString("SELECTED_LANGUAGE", language)
                .putBoolean("PRIVACY_POLICY", true).putFloat("VERSION", 2.0f).putInt("RATE_US", 0).commit();
        Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        return next(splash, HomeAct.class);
    }

    /** Finds the first view under {@code root} showing {@code text}. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
