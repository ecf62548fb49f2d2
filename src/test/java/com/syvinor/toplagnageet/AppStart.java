package com.syvinor.toplagnageet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The README's start command: runs the manifest's launcher activity and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = AppHost.prepare();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        Dialog dialog = null;
        for (int i = 0; i < 100 && next == null && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            dialog = latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) ? latest : null;
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        if (dialog != null) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
                ListAdapter items = ((AlertDialog) dialog).getListView().getAdapter();
                for (int i = 0; items != null && i < items.getCount(); i++) {
                    System.out.println("  - " + items.getItem(i));
                }
            }
        }
        if (next != null) {
            System.out.println("Opens: " + next.getComponent().getShortClassName());
        }
    }
}
