/*
 * Shows the content categories as a tappable list and, when one is tapped, builds the navigation
 * menu that BaseAct will display, ordered around that category. initData loads categories and
 * audio from AppDataStore and may ask for a language first. setupRecyclerView then routes adapter
 * clicks into onCategoryClicked, which picks a build*Menu method by category type. Each builder
 * clears and refills homeItems, then calls openBaseActivity, which hands the list over through the
 * static BaseAct.alHomeItems and starts BaseAct. A Handler timer shows interstitial ads while the
 * app is in the foreground, gated by the shared BaseAct.bShowAds flag, and the back key leads to a
 * rate-or-exit dialog.
 */
package com.syvinor.toplagnageet.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.entities.CategoryModelClass;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.SongListPagerAct;
import com.brabelor.musiclib.VideoListAct;
import com.brabelor.musiclib.WallPaperAct;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.LanguageUtil;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataStore;
import unnamed.CategoryAdapter;

/**
 * Also registered as an AdapterView item listener; onItemClick sends positions down the same
 * onCategoryClicked path as the RecyclerView adapter, so both kinds of position must index the
 * same categories list.
 */
public class HomeAct extends Activity implements AdapterView.OnItemClickListener {
    Context context;
    Utilities utilities;
    /**
     * Static, so it outlives this activity instance; initData replaces it with the store's list
     * only when the store returns non-null, otherwise the previous contents stay in use.
     */
    static ArrayList<CategoryModelClass> categories = new ArrayList<>();
    AppDataStore dataStore;

    Intent launchIntent;

    /**
     * Static copy of the store's audio list, read by getSongsByCategory; kept from the previous
     * instance when the store has no audio.
     */
    static ArrayList<AudioCls> allAudios = new ArrayList<>();
    /**
     * Static list consulted only by buildDefaultMenu.
     */
    static ArrayList<MoreAppsCls> moreApps = new ArrayList<>();
    /**
     * Rebuilt by each menu builder on every category tap; openBaseActivity publishes this same
     * list object to BaseAct.alHomeItems, so a later clear() here also empties the list BaseAct
     * holds.
     */
    ArrayList<HomeItemCls> homeItems = new ArrayList<>();
    boolean isLoaded = false;
    LanguageUtil languageUtil;
    RecyclerView recyclerView;
    CategoryAdapter categoryAdapter;
    private GridLayoutManager gridLayoutManager;


    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the activity; adTimerTask and restartAdTimer rely on it to run ad checks there.
     */
    Handler handler = new Handler();
    /**
     * Posted with a delay by restartAdTimer; it does not reschedule itself, and the next run is
     * queued only when an ad closes or fails to load, or when the activity resumes.
     */
    Runnable adTimerTask = new Runnable() {

        // Returns true only when a running process whose name equals this package name reports
        // IMPORTANCE_FOREGROUND; a process with any other name, such as a suffixed secondary
        // process, does not count.
        public boolean isAppInForeground() {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            // The system may return null when no process list is available; that is treated as
            // being in the background, so no ad is shown.
            if (runningProcesses == null) {
                return false;
            }
            final String packageName = getPackageName();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }


        // Both conditions must hold: bShowAds is false while paused or while an ad is on screen,
        // and the foreground check stops ads from appearing over other apps.
        @Override
        public void run() {
            if (BaseAct.bShowAds && isAppInForeground()) {
                showInterstitialAd();
            }
        }

    };

    /**
     * Builds a new list of videos whose category equals strCategory, ignoring case; the caller
     * passes the Marathi title when the language is Marathi, because that branch compares against
     * the Marathi category field. Returns an empty list when nothing matches; videos must be
     * non-null.
     */
    private ArrayList<VideoCls> filterVideosByCategory(String strCategory, ArrayList<VideoCls> videos, String selectedLang) {
        ArrayList<VideoCls> alVideo = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // The language test ignores case, so "marathi" or "MARATHI" also selects the Marathi
            // field; any other language value compares against the English category.
            if (selectedLang.equalsIgnoreCase("Marathi") ? videos.get(i).getStrCategoryMar().equalsIgnoreCase(strCategory) : videos.get(i).getStrCategory().equalsIgnoreCase(strCategory)) {
                alVideo.add(videos.get(i));
            }
        }
        return alVideo;
    }

    /**
     * Case-insensitive match on the English category field only, so callers always pass the
     * English title even when the UI language is Marathi. Returns a new list, empty when nothing
     * matches.
     */
    private ArrayList<AudioCls> filterAudiosByCategory(ArrayList<AudioCls> audioItems, String strCategory) {
        ArrayList<AudioCls> alAudio = new ArrayList<>();
        for (int i = 0; i < audioItems.size(); i++) {
            if (audioItems.get(i).getStrCategory().equalsIgnoreCase(strCategory)) {
                alAudio.add(audioItems.get(i));
            }
        }
        return alAudio;
    }

    /**
     * Builds the menu for a "Favourite" category tap: Menu header, a fixed Favourite entry, every
     * other non-Album category, then Setting, Language (optional), Rate Us, Share and About Us.
     * When the store has no audio items it does nothing, so no screen opens.
     */
    private void buildHomeItems(String category, int index) {
        if (AppDataStore.getAudioItems() != null) { // when audio List available
            String selectedLang = languageUtil.getLanguageSavedName();

            // homeItems is initialised at declaration, so this check always passes here; clearing
            // keeps entries from an earlier tap out of the new menu.
            if (homeItems != null)
                homeItems.clear();

            // Index 0 is a title-only header; openBaseActivity asks BaseAct to start at index 1,
            // the entry right after it.
            HomeItemCls itemMenu = new HomeItemCls();
            itemMenu.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "मेनू" : "Menu");
            homeItems.add(itemMenu);


            HomeItemCls itemFavourite = new HomeItemCls();
            itemFavourite.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "माझे आवडते" : "Favourite");
            itemFavourite.setItemActivity(FavouriteListActivity.class);
            itemFavourite.setItemFragment(FavouriteListFragment.class);
            homeItems.add(itemFavourite);

            // Skips the tapped category, matched by English title ignoring case, and every Album
            // category, because albums open SubCategoryAct from onCategoryClicked instead of a
            // menu screen.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getTitle().equalsIgnoreCase(category) || categories.get(i).getType().equalsIgnoreCase("Album")) {
                    continue;
                }

                HomeItemCls item = new HomeItemCls();
                item.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle());

                if (categories.get(i).getType().equalsIgnoreCase("Audio")) {
                    item.setItemActivity(SongListAct.class);
                    item.setItemFragment(SongListFragment.class);
                    // Audio is filtered by the English title even in Marathi mode, while the Video
                    // branch below filters by the localised title.
                    item.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Video")) {
                    item.setItemActivity(VideoListAct.class);
                    item.setItemFragment(VideoListFragment.class);
                    item.setAlVideo(filterVideosByCategory(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle(), AppDataStore.getVideos(), selectedLang));
                } else if (categories.get(i).getType().equalsIgnoreCase("Wallpaper")) {
                    item.setItemActivity(WallPaperAct.class);
                    item.setItemFragment(WallpaperGridFragment.class);
                    // Wallpaper entries receive the whole wallpaper list rather than a
                    // per-category subset.
                    item.setAlWallpaper(AppDataStore.getWallpapers());

                } else if (categories.get(i).getType().equalsIgnoreCase("Pager") || categories.get(i).getType().equalsIgnoreCase("Ringtone")) {
                    item.setItemActivity(SongListPagerAct.class);
                    item.setItemFragment(SongListPagerFragment.class);
                    item.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Favourite")) {
                    item.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "माझे आवडते" : "Favourite");
                    item.setItemActivity(FavouriteListActivity.class);
                    item.setItemFragment(FavouriteListFragment.class);
                }

                // A category whose type matches none of the branches is still added, but with only
                // a title and no target screen.
                homeItems.add(item);
            }

            HomeItemCls itemSetting = new HomeItemCls();
            itemSetting.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "सेटिंग" : "Setting");
            itemSetting.setSettingRequired(true);
            homeItems.add(itemSetting);

            // The Language entry appears only when the app is configured to require a language
            // choice.
            if (AppConstants.isLanguageSelectionRequired) {
                HomeItemCls itemLang = new HomeItemCls();
                itemLang.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "भाषा" : "Language");
                itemLang.setLanguage_selection_Required(AppConstants.isLanguageSelectionRequired);
                homeItems.add(itemLang);
            }

            HomeItemCls itemRate = new HomeItemCls();
            itemRate.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आम्हाला रेट करा" : "Rate Us");
            homeItems.add(itemRate);

            HomeItemCls itemShare = new HomeItemCls();
            itemShare.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "शेयर" : "Share");
            itemShare.setShareAppRequired(true);
            homeItems.add(itemShare);

            HomeItemCls itemAbout = new HomeItemCls();
            itemAbout.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आमच्या विषयी" : "About Us");
            itemAbout.setItemActivity(AboutUsAct.class);
            itemAbout.setItemFragment(AboutUsFragment.class);
            homeItems.add(itemAbout);

            // Passes the tapped position on so BaseAct receives it as LIST_ARTIST_ID.
            openBaseActivity(index);
        }


    }

    /**
     * Same case-insensitive category filter as the audio version, for wallpapers; the menu
     * builders in this class attach the full wallpaper list instead of calling it.
     */
    private ArrayList<WallpapersCls> filterWallpapersByCategory(String category, ArrayList<WallpapersCls> wallpapers) {
        ArrayList<WallpapersCls> alWallpaper = new ArrayList<>();
        for (int i = 0; i < wallpapers.size(); i++) {
            if (wallpapers.get(i).getStrCategory().equalsIgnoreCase(category)) {
                alWallpaper.add(wallpapers.get(i));
            }
        }
        return alWallpaper;
    }

    /**
     * Dispatches on the category type, ignoring case; position must be a valid index into
     * categories. A type with no branch opens nothing, but the analytics event at the end is still
     * sent for every tap.
     */
    private void onCategoryClicked(int position) {

        if (categories.get(position).getType().equalsIgnoreCase("Audio")) {
            buildSongMenu(categories.get(position).getTitle(), position);
        } else if (categories.get(position).getType().equalsIgnoreCase("Video")) {
            buildVideoMenu(categories.get(position).getTitle(), position);
        } else if (categories.get(position).getType().equalsIgnoreCase("Wallpaper")) {
            buildWallpaperMenu(categories.get(position).getTitle(), position);
        } else if (categories.get(position).getType().equalsIgnoreCase("Pager")) {
            // CallerTune is a static flag on the fragment and is set before the menu is built so
            // the pager screen sees it: false for Pager, true for Ringtone.
            SongListPagerFragment.CallerTune = false;
            buildSongPagerMenu(categories.get(position).getTitle(), position);
        } else if (categories.get(position).getType().equalsIgnoreCase("Favourite")) {
            // Favourite categories use buildHomeItems, whose entry at index 1 is the fixed
            // Favourite item.
            buildHomeItems(categories.get(position).getTitle(), position);
        } else if (categories.get(position).getType().equalsIgnoreCase("Album")) {
            // Album categories open a sub-category screen instead of BaseAct; the notification
            // flag is forwarded only when it is present and true.
            Intent intent = new Intent(this, SubCategoryAct.class);
            if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {//From Notification
                intent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
            }
            // Sub-categories are chosen by comparing each one's group field with this album's
            // English title, ignoring case.
            intent.putParcelableArrayListExtra(SubCategoryAct.SUB_CATEGORY_LIST_EXTRA, filterCategoriesByGroup(categories.get(position).getTitle(), AppDataStore.getSubCategories()));
            // The screen heading uses the Marathi title when the saved language is Marathi.
            intent.putExtra(SubCategoryAct.CATEGORY_NAME_EXTRA, languageUtil.getLanguageSavedName().equalsIgnoreCase("Marathi") ? categories.get(position).getTitleMarathi() : categories.get(position).getTitle());
            startActivity(intent);
        } else if (categories.get(position).getType().equalsIgnoreCase("Ringtone")) {
            SongListPagerFragment.CallerTune = true;
            buildSongPagerMenu(categories.get(position).getTitle(), position);
        }

        // The event always uses the English title, whatever the UI language.
        AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("Category Selected", "Category Selected : " + categories.get(position).getTitle(), "Category Selected : " + categories.get(position).getTitle(), null);
    }

    /**
     * Stores the chosen language name under the key LanguageUtil reads; any exception is printed
     * and swallowed so the language dialog can still dismiss and build the grid.
     */
    private void saveLanguage(String selectedLanguage) {
        try {
            utilities.saveInPreferences(LanguageUtil.SELECTED_LANGUAGE, selectedLanguage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Menu for an Audio tap: Menu header, the tapped category at index 1 with its filtered songs,
     * the other non-Album categories, then Setting, Language (optional), Rate Us, Share and About
     * Us. Nothing happens when the store has no audio items.
     */
    private void buildSongMenu(String category, int index) {
        if (AppDataStore.getAudioItems() != null) {
            String selectedLang = languageUtil.getLanguageSavedName();

            if (homeItems != null)
                homeItems.clear();

            HomeItemCls itemMenu = new HomeItemCls();
            itemMenu.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "मेनू" : "Menu");
            homeItems.add(itemMenu);

            HomeItemCls item = new HomeItemCls(); //ACTIVITTY ITEM
            // The label is the English category title as passed in, even in Marathi mode, unlike
            // the pager and video builders, which localise it.
            item.setStrTitleText(category);
            item.setItemActivity(SongListAct.class);
            item.setItemFragment(SongListFragment.class);
            item.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), category));
            homeItems.add(item);

            // Same skip rule as the other builders: the tapped category and all Album categories
            // are left out.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getTitle().equalsIgnoreCase(category) || categories.get(i).getType().equalsIgnoreCase("Album")) {
                    continue;
                }

                HomeItemCls item1 = new HomeItemCls();
                item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle());
                if (categories.get(i).getType().equalsIgnoreCase("Audio")) {
                    item1.setItemActivity(SongListAct.class);
                    item1.setItemFragment(SongListFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));
                } else if (categories.get(i).getType().equalsIgnoreCase("Video")) {
                    item1.setItemActivity(VideoListAct.class);
                    item1.setItemFragment(VideoListFragment.class);
                    item1.setAlVideo(filterVideosByCategory(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle(), AppDataStore.getVideos(), selectedLang));
                } else if (categories.get(i).getType().equalsIgnoreCase("Wallpaper")) {
                    item1.setItemActivity(WallPaperAct.class);
                    item1.setItemFragment(WallpaperGridFragment.class);
                    item1.setAlWallpaper(AppDataStore.getWallpapers());
                } else if (categories.get(i).getType().equalsIgnoreCase("Pager") || categories.get(i).getType().equalsIgnoreCase("Ringtone")) {
                    item1.setItemActivity(SongListPagerAct.class);
                    item1.setItemFragment(SongListPagerFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));
                } else if (categories.get(i).getType().equalsIgnoreCase("Favourite")) {
                    item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "माझे आवडते" : "Favourite");
                    item1.setItemActivity(FavouriteListActivity.class);
                    item1.setItemFragment(FavouriteListFragment.class);
                }


                homeItems.add(item1);
            }

            HomeItemCls itemSetting = new HomeItemCls();
            itemSetting.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "सेटिंग" : "Setting");
            itemSetting.setSettingRequired(true);
            homeItems.add(itemSetting);

            if (AppConstants.isLanguageSelectionRequired) {
                HomeItemCls itemLang = new HomeItemCls();
                itemLang.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "भाषा" : "Language");
                itemLang.setLanguage_selection_Required(AppConstants.isLanguageSelectionRequired);
                homeItems.add(itemLang);
            }

            HomeItemCls itemRate = new HomeItemCls();
            itemRate.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आम्हाला रेट करा" : "Rate Us");
            homeItems.add(itemRate);

            HomeItemCls itemShare = new HomeItemCls();
            itemShare.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "शेयर" : "Share");
            itemShare.setShareAppRequired(true);
            homeItems.add(itemShare);

            HomeItemCls itemAbout = new HomeItemCls();
            itemAbout.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आमच्या विषयी" : "About Us");
            itemAbout.setItemActivity(AboutUsAct.class);
            itemAbout.setItemFragment(AboutUsFragment.class);
            homeItems.add(itemAbout);

            // index is the tapped category's position in categories, not its position in
            // homeItems.
            openBaseActivity(index);
        }
    }


    /**
     * Returns the shared allAudios list itself (not a copy) for "All Songs" in any case; otherwise
     * a new list of songs whose category matches, ignoring case. A null category gives an empty
     * list.
     */
    private ArrayList<AudioCls> getSongsByCategory(String category) {
        ArrayList<AudioCls> alAudios = new ArrayList<>();

        if (category != null) {
            if (category.equalsIgnoreCase("All Songs")) {
                alAudios = allAudios;
            } else {

                for (int i = 0; i < allAudios.size(); i++) {
                    // An empty category string never matches, so it also yields an empty list.
                    if (!category.equals("") && allAudios.get(i).getStrCategory().equalsIgnoreCase(category)) {
                        alAudios.add(allAudios.get(i));
                    }
                }
            }
        }
        return alAudios;
    }

    /**
     * Starts BaseAct with the freshly built homeItems. If this activity was launched with
     * SongListFragment=true while the shared player is playing, it brings the existing BaseAct
     * forward and finishes itself. Otherwise HomeAct stays in the back stack behind a new or
     * reordered BaseAct.
     */
    private void openBaseActivity(int index) {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getBoolean("SongListFragment")) {
            // A null player and a stopped player both take the else branch.
            if (BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.isPlaying()) {
                Intent intent = new Intent(context, BaseAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // The menu travels through a static field rather than an intent extra, so BaseAct
                // works on this same list object.
                BaseAct.alHomeItems = homeItems;

                intent.putParcelableArrayListExtra("WALLPAPER_LIST", AppDataStore.getWallpapers());
                // LIST_ARTIST_ID carries the tapped category's position, and NUM_OF_ARTIST the
                // total category count.
                intent.putExtra("LIST_ARTIST_ID", index);
                intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
                intent.putExtra("NUM_OF_ARTIST", categories.size());

                // The SONGURL extra is forwarded unchanged when this activity received one.
                if(getIntent().hasExtra("SONGURL")){
                    intent.putExtra("SONGURL",getIntent().getExtras().getString("SONGURL"));
                }
                if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {//From Notification Play Button
                    intent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
                }

                intent.putExtra("SongListFragment", true);
                startActivity(intent);
                // finish() runs before the progress dialog is hidden; the method returns here so
                // the normal launch below does not start a second BaseAct.
                finish();
                utilities.hideProgressDialog();
                return;
            } else {
                // Nothing is playing, so the playback notification is removed before the normal
                // launch.
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(BaseAct.iNotificationID);
            }
        }

        utilities.hideProgressDialog();


        Intent intent = new Intent(context, BaseAct.class);


        BaseAct.alHomeItems = homeItems;

        if(getIntent().hasExtra("SONGURL")){
            intent.putExtra("SONGURL",getIntent().getExtras().getString("SONGURL"));
        }
        intent.putParcelableArrayListExtra("WALLPAPER_LIST", AppDataStore.getWallpapers());

        intent.putExtra("LIST_ARTIST_ID", index);
        // Index 1 is the entry right after the Menu header, which every builder fills with the
        // tapped category, or with the Favourite item in buildHomeItems.
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);


        // Only a true NOTIFICATION_CLICK flag is forwarded; a false or missing one leaves the
        // extra unset.
        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {//From Notification Play Button
            intent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
        }
        // REORDER_TO_FRONT reuses a BaseAct already in the task instead of stacking another; this
        // path does not finish HomeAct.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

    }

    /**
     * Menu for Pager and Ringtone taps; same layout as buildSongMenu, but the index-1 label is
     * localised from categories.get(index), while songs are still filtered by the English
     * category.
     */
    private void buildSongPagerMenu(String category, int index) {
        if (AppDataStore.getAudioItems() != null) {
            String selectedLang = languageUtil.getLanguageSavedName();

            if (homeItems != null)
                homeItems.clear();

            HomeItemCls itemMenu = new HomeItemCls();
            itemMenu.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "मेनू" : "Menu");
            homeItems.add(itemMenu);


            HomeItemCls item = new HomeItemCls(); //ACTIVITTY ITEM
            // Reads the title through index, so index and category must refer to the same entry or
            // the label and songs will disagree.
            item.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(index).getTitleMarathi() : categories.get(index).getTitle());
            item.setItemActivity(SongListPagerAct.class);
            item.setItemFragment(SongListPagerFragment.class);
            item.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), category));
            homeItems.add(item);

            // Same skip rule: the tapped category and all Album categories are left out.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getTitle().equalsIgnoreCase(category) || categories.get(i).getType().equalsIgnoreCase("Album")) {
                    continue;
                }

                HomeItemCls item1 = new HomeItemCls();
                item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle());

                if (categories.get(i).getType().equalsIgnoreCase("Audio")) {
                    item1.setItemActivity(SongListAct.class);
                    item1.setItemFragment(SongListFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Video")) {
                    item1.setItemActivity(VideoListAct.class);
                    item1.setItemFragment(VideoListFragment.class);
                    item1.setAlVideo(filterVideosByCategory(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle(), AppDataStore.getVideos(), selectedLang));
                } else if (categories.get(i).getType().equalsIgnoreCase("Wallpaper")) {
                    item1.setItemActivity(WallPaperAct.class);
                    item1.setItemFragment(WallpaperGridFragment.class);
                    item1.setAlWallpaper(AppDataStore.getWallpapers());

                } else if (categories.get(i).getType().equalsIgnoreCase("Pager") || categories.get(i).getType().equalsIgnoreCase("Ringtone")) {
                    item1.setItemActivity(SongListPagerAct.class);
                    item1.setItemFragment(SongListPagerFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Favourite")) {
                    item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "माझे आवडते" : "Favourite");
                    item1.setItemActivity(FavouriteListActivity.class);
                    item1.setItemFragment(FavouriteListFragment.class);
                }

                homeItems.add(item1);
            }

            HomeItemCls itemSetting = new HomeItemCls();
            itemSetting.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "सेटिंग" : "Setting");
            itemSetting.setSettingRequired(true);
            homeItems.add(itemSetting);

            if (AppConstants.isLanguageSelectionRequired) {
                HomeItemCls itemLang = new HomeItemCls();
                itemLang.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "भाषा" : "Language");
                itemLang.setLanguage_selection_Required(AppConstants.isLanguageSelectionRequired);
                homeItems.add(itemLang);
            }

            HomeItemCls itemRate = new HomeItemCls();
            itemRate.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आम्हाला रेट करा" : "Rate Us");
            homeItems.add(itemRate);

            HomeItemCls itemShare = new HomeItemCls();
            itemShare.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "शेयर" : "Share");
            itemShare.setShareAppRequired(true);
            homeItems.add(itemShare);

            HomeItemCls itemAbout = new HomeItemCls();
            itemAbout.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आमच्या विषयी" : "About Us");
            itemAbout.setItemActivity(AboutUsAct.class);
            itemAbout.setItemFragment(AboutUsFragment.class);
            homeItems.add(itemAbout);

            // Opens BaseAct positioned on the pager entry at index 1.
            openBaseActivity(index);
        }

    }

    /**
     * Menu for Wallpaper taps, gated on the store having wallpapers rather than audio. After the
     * categories it adds only Share and About Us, with no Setting, Language or Rate Us entries.
     */
    private void buildWallpaperMenu(String category, int index) {
        if (AppDataStore.getWallpapers() != null) {
            String selectedLang = languageUtil.getLanguageSavedName();

            if (homeItems != null)
                homeItems.clear();

            HomeItemCls itemMenu = new HomeItemCls();
            itemMenu.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "मेनू" : "Menu");
            homeItems.add(itemMenu);

            HomeItemCls item = new HomeItemCls(); //ACTIVITTY ITEM
            // The label is the English title as passed in, as in buildSongMenu.
            item.setStrTitleText(category);
            item.setItemActivity(WallPaperAct.class);
            item.setItemFragment(WallpaperGridFragment.class);
            // The tapped entry gets the full wallpaper list, not one filtered by category.
            item.setAlWallpaper(AppDataStore.getWallpapers());

            homeItems.add(item);

            // Same skip rule: the tapped category and all Album categories are left out.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getTitle().equalsIgnoreCase(category) || categories.get(i).getType().equalsIgnoreCase("Album")) {
                    continue;
                }

                HomeItemCls item1 = new HomeItemCls();
                item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle());

                if (categories.get(i).getType().equalsIgnoreCase("Audio")) {
                    item1.setItemActivity(SongListAct.class);
                    item1.setItemFragment(SongListFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Video")) {
                    item1.setItemActivity(VideoListAct.class);
                    item1.setItemFragment(VideoListFragment.class);
                    item1.setAlVideo(filterVideosByCategory(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle(), AppDataStore.getVideos(), selectedLang));
                } else if (categories.get(i).getType().equalsIgnoreCase("Wallpaper")) {
                    item1.setItemActivity(WallPaperAct.class);
                    item1.setItemFragment(WallpaperGridFragment.class);
                    item1.setAlWallpaper(AppDataStore.getWallpapers());

                } else if (categories.get(i).getType().equalsIgnoreCase("Pager") || categories.get(i).getType().equalsIgnoreCase("Ringtone")) {
                    item1.setItemActivity(SongListPagerAct.class);
                    item1.setItemFragment(SongListPagerFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Favourite")) {
                    item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "माझे आवडते" : "Favourite");
                    item1.setItemActivity(FavouriteListActivity.class);
                    item1.setItemFragment(FavouriteListFragment.class);
                }

                homeItems.add(item1);
            }


            HomeItemCls itemShare = new HomeItemCls();
            itemShare.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "शेयर" : "Share");
            itemShare.setShareAppRequired(true);
            homeItems.add(itemShare);

            HomeItemCls itemAbout = new HomeItemCls();
            itemAbout.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आमच्या विषयी" : "About Us");
            itemAbout.setItemActivity(AboutUsAct.class);
            itemAbout.setItemFragment(AboutUsFragment.class);
            homeItems.add(itemAbout);

            // Opens BaseAct positioned on the wallpaper entry at index 1.
            openBaseActivity(index);
        }

    }

    /**
     * Menu for Video taps, gated on the store having videos. It has no Setting entry but keeps
     * Language (when enabled), Rate Us, Share and About Us after the categories.
     */
    private void buildVideoMenu(String category, int index) {
        if (AppDataStore.getVideos() != null) {
            String selectedLang = languageUtil.getLanguageSavedName();

            if (homeItems != null)
                homeItems.clear();

            HomeItemCls itemMenu = new HomeItemCls();
            itemMenu.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "मेनू" : "Menu");
            homeItems.add(itemMenu);


            HomeItemCls item = new HomeItemCls(); //ACTIVITTY ITEM
            // In Marathi mode both the label and the filter use the Marathi title; otherwise
            // "English" is passed, which makes filterVideosByCategory compare the English category
            // field.
            if (selectedLang.equalsIgnoreCase("Marathi")) {
                item.setStrTitleText(categories.get(index).getTitleMarathi());
                item.setAlVideo(filterVideosByCategory(categories.get(index).getTitleMarathi(), AppDataStore.getVideos(), "Marathi"));
            } else {
                item.setStrTitleText(categories.get(index).getTitle());
                item.setAlVideo(filterVideosByCategory(categories.get(index).getTitle(), AppDataStore.getVideos(), "English"));
            }

            item.setItemActivity(VideoListAct.class);
            item.setItemFragment(VideoListFragment.class);

            homeItems.add(item);

            // Same skip rule: the tapped category and all Album categories are left out.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getTitle().equalsIgnoreCase(category) || categories.get(i).getType().equalsIgnoreCase("Album")) {
                    continue;
                }

                HomeItemCls item1 = new HomeItemCls();
                item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle());

                if (categories.get(i).getType().equalsIgnoreCase("Audio")) {
                    item1.setItemActivity(SongListAct.class);
                    item1.setItemFragment(SongListFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Video")) {
                    item1.setItemActivity(VideoListAct.class);
                    item1.setItemFragment(VideoListFragment.class);
                    item1.setAlVideo(filterVideosByCategory(selectedLang.equalsIgnoreCase("Marathi") ? categories.get(i).getTitleMarathi() : categories.get(i).getTitle(), AppDataStore.getVideos(), selectedLang));
                } else if (categories.get(i).getType().equalsIgnoreCase("Wallpaper")) {
                    item1.setItemActivity(WallPaperAct.class);
                    item1.setItemFragment(WallpaperGridFragment.class);
                    item1.setAlWallpaper(AppDataStore.getWallpapers());

                } else if (categories.get(i).getType().equalsIgnoreCase("Pager") || categories.get(i).getType().equalsIgnoreCase("Ringtone")) {
                    item1.setItemActivity(SongListPagerAct.class);
                    item1.setItemFragment(SongListPagerFragment.class);
                    item1.setAlAudio(filterAudiosByCategory(AppDataStore.getAudioItems(), categories.get(i).getTitle()));

                } else if (categories.get(i).getType().equalsIgnoreCase("Favourite")) {
                    item1.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "माझे आवडते" : "Favourite");
                    item1.setItemActivity(FavouriteListActivity.class);
                    item1.setItemFragment(FavouriteListFragment.class);
                }

                homeItems.add(item1);
            }

            if (AppConstants.isLanguageSelectionRequired) {
                HomeItemCls itemLang = new HomeItemCls();
                itemLang.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "भाषा" : "Language");
                itemLang.setLanguage_selection_Required(AppConstants.isLanguageSelectionRequired);
                homeItems.add(itemLang);
            }

            HomeItemCls itemRate = new HomeItemCls();
            itemRate.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आम्हाला रेट करा" : "Rate Us");
            homeItems.add(itemRate);

            HomeItemCls itemShare = new HomeItemCls();
            itemShare.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "शेयर" : "Share");
            itemShare.setShareAppRequired(true);
            homeItems.add(itemShare);

            HomeItemCls itemAbout = new HomeItemCls();
            itemAbout.setStrTitleText(selectedLang.equalsIgnoreCase("Marathi") ? "आमच्या विषयी" : "About Us");
            itemAbout.setItemActivity(AboutUsAct.class);
            itemAbout.setItemFragment(AboutUsFragment.class);

            homeItems.add(itemAbout);

            // Opens BaseAct positioned on the video entry at index 1.
            openBaseActivity(index);
        }

    }

    /**
     * If the launch intent names a category in HEADER_TEXT, the first category whose English title
     * matches it exactly (case-sensitive, unlike the other matches here) is opened as if tapped. A
     * null, empty or unmatched header does nothing.
     */
    private void handleHeaderIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.brabelor.musiclib.v2.HEADER_TEXT")) {
            String headerText = intent.getStringExtra("com.brabelor.musiclib.v2.HEADER_TEXT");
            // categories is read after initData has filled it, which is why onCreate calls this
            // second.
            if (headerText != null && !headerText.equals("") && categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    if (headerText.equals(categories.get(i).getTitle())) {
                        onCategoryClicked(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Gathers the shared data and decides what to show first. context must be set before Utilities
     * is built because Utilities receives it; with no categories only an alert is shown and the
     * grid is never set up.
     */
    private void initData() {
        context = this;
        launchIntent = getIntent();
        languageUtil = new LanguageUtil(this);

        dataStore = AppDataStore.getInstance();
        utilities = new Utilities(context);

        // A null result keeps the previous static list rather than clearing it.
        if (dataStore.getCategories() != null)
            categories = dataStore.getCategories();

        if (AppDataStore.getAudioItems() != null)
            allAudios = AppDataStore.getAudioItems();

        if (categories != null && categories.size() > 0) {
            // getLanguageSaved() returning -1 means no language has been stored, so the dialog is
            // shown and the grid is built on its dismissal instead of here.
            if (AppConstants.isLanguageSelectionRequired && languageUtil.getLanguageSaved() == -1) {//LANGUAGE SELECTION REQUIRED
                showLanguageDialog();
            } else {
                setupRecyclerView();
            }
        } else {
            // Reached when categories is null or empty; the message comes from string resources.
            utilities.showAlertDialog(getResources().getString(R.string.data_not_available), context);
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must pick an item. The preselected row comes
     * from getSavedLanguageIndex, where -1 leaves no row checked. Picking saves the language and
     * dismisses, and the dismiss listener then builds the category grid.
     */
    @TargetApi(17)
    private void showLanguageDialog() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(HomeAct.this);
        alt_bld.setTitle("Select Default Language");
        alt_bld.setSingleChoiceItems(
                LanguageUtil.LanguageItems,
                getSavedLanguageIndex(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // onLanguageSelected ignores positions above 2, so such a pick dismisses
                        // the dialog without saving.
                        onLanguageSelected(item);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

        alt_bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        alt_bld.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    // Any failure while building the grid is printed and swallowed, leaving the
                    // screen without a list.
                    setupRecyclerView();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alt_bld.setCancelable(false);

        alt_bld.show();
    }

    /**
     * Sets up the category list: a two-column grid whose every item spans both columns, so items
     * appear one per row. Adapter clicks go to onCategoryClicked with the same positions as
     * categories.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_categories);
        gridLayoutManager = new GridLayoutManager(HomeAct.this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returning the full span count of 2 for each position gives every item a
                // full-width row.
                return 2;
            }
        });

        // Tells the RecyclerView that adapter content changes will not change its size, so it can
        // skip some layout passes.
        recyclerView.setHasFixedSize(true);

        categoryAdapter = new CategoryAdapter(this, categories);
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position, View view) {
                onCategoryClicked(position);
            }
        });
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Builds a fixed Marathi-labelled menu from the first category and all audio, returning false
     * with a toast when categories or allAudios is null. categories must also be non-empty,
     * because entry 0 is read.
     */
    private boolean buildDefaultMenu() {
        homeItems.clear();
        if (categories == null || allAudios == null) {
            Toast.makeText(this, AppConstants.DataNotAvailable, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Menu order here: header, first category, Setting, Favourite, Share, About Us.
        homeItems.clear();
        HomeItemCls itemMenu = new HomeItemCls();
        itemMenu.setStrTitleText("मेनू");
        homeItems.add(itemMenu);

        //FIRST CATEGORY
        HomeItemCls item = new HomeItemCls(); //ACTIVITTY ITEM
        // The first category's songs come from getSongsByCategory, which returns all songs for
        // "All Songs".
        item.setAlAudio(getSongsByCategory(categories.get(0).getTitle()));
        item.setStrTitleText(categories.get(0).getTitle());
        item.setItemFragment(HomeItemCls.class);
        item.setItemActivity(SongListAct.class);
        item.setItemFragment(SongListFragment.class);
        item.setAlAudio(allAudios);
        homeItems.add(item);


        if (moreApps != null) {
            for (int j = 0; j < moreApps.size(); j++) {
                MoreAppsCls appItem = new MoreAppsCls();
                appItem.setStrAppName(moreApps.get(j).getStrAppName());
                appItem.setStrAppLink(moreApps.get(j).getStrAppLink());
                appItem.setStrTLink(moreApps.get(j).getStrTLink());
                moreApps.add(appItem);
            }
        }
        HomeItemCls itemSetting = new HomeItemCls();
        itemSetting.setStrTitleText("सेटिंग");
        itemSetting.setSettingRequired(true);
        homeItems.add(itemSetting);

        HomeItemCls itemFavourite = new HomeItemCls();
        itemFavourite.setStrTitleText("माझे आवडते");
        itemFavourite.setItemActivity(FavouriteListActivity.class);
        itemFavourite.setItemFragment(FavouriteListFragment.class);
        homeItems.add(itemFavourite);

        HomeItemCls itemShare = new HomeItemCls();
        itemShare.setStrTitleText("शेयर");
        itemShare.setShareAppRequired(true);
        homeItems.add(itemShare);

        HomeItemCls itemAbout = new HomeItemCls();
        itemAbout.setStrTitleText("आमच्या विषयी");
        itemAbout.setItemActivity(AboutUsAct.class);
        itemAbout.setItemFragment(AboutUsFragment.class);

        homeItems.add(itemAbout);

        return true;

    }

    /**
     * Same two launch paths as openBaseActivity, but homeItems is sent as a Parcelable extra under
     * HOME_ITEMS_LIST, with no category index, song URL or notification extras.
     */
    private void openHomeActivity() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getBoolean("SongListFragment")) {
            if (BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.isPlaying()) {
                Intent intent = new Intent(context, BaseAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST", homeItems);
                intent.putParcelableArrayListExtra("WALLPAPER_LIST", AppDataStore.getWallpapers());

                intent.putExtra("SongListFragment", true);
                startActivity(intent);
                // When the player is playing, this activity is finished and the method returns
                // before the normal launch below.
                finish();
                utilities.hideProgressDialog();
                return;
            } else {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(BaseAct.iNotificationID);
            }
        }

        utilities.hideProgressDialog();
        Intent intent = new Intent(context, BaseAct.class);
        intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST", homeItems);
        intent.putParcelableArrayListExtra("WALLPAPER_LIST", AppDataStore.getWallpapers());
        // The normal launch starts BaseAct at index 1 and keeps this activity in the back stack.
        intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * RATE_US stays 0 until the user taps Rate Us, so the rate dialog appears on each back press
     * until then, and the plain exit confirmation after that. An exception while reading
     * preferences falls back to the exit confirmation; a null utilities shows nothing.
     */
    private void handleBackPress() {
        try {
            if (utilities != null) {
                if (utilities.getFromPreferences("RATE_US", 0) == 0) {
                    showRateDialog();
                } else {
                    showExitConfirmDialog();
                }
            }
        } catch (Exception e) {
            showExitConfirmDialog();
        }
    }

    /**
     * Opens the app's store listing with request code 101, which onActivityResult turns into a
     * thank-you exit dialog. An empty package name opens nothing.
     */
    private void openRatingPage() {
        final String appPackageName = getApplicationContext().getPackageName();
        if (appPackageName != null && !appPackageName.equalsIgnoreCase("")) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)), 101);
            } catch (ActivityNotFoundException anfe) {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)), 101);
            }
        }
    }

    /**
     * Returns the position in LanguageItems of the saved language name, compared ignoring case;
     * for example, a saved value equal to LanguageItems[2] gives 2. It returns -1 when nothing is
     * saved or nothing matches.
     */
    public int getSavedLanguageIndex() {
        int index = 0;
        String strLang = utilities.getFromPreferences(LanguageUtil.SELECTED_LANGUAGE, "");

        for (String str_language : LanguageUtil.LanguageItems) {
            if (str_language.equalsIgnoreCase(strLang))
                return index;

            index++;
        }

        return -1;
    }

    /**
     * Returns a new list of the sub-categories whose group field equals group, ignoring case;
     * subCategories must be non-null.
     */
    public ArrayList<CategoryModelClass> filterCategoriesByGroup(String group, ArrayList<CategoryModelClass> subCategories) {
        ArrayList<CategoryModelClass> alCategories = new ArrayList<>();
        for (int i = 0; i < subCategories.size(); i++) {
            if (subCategories.get(i).getCategory().equalsIgnoreCase(group)) {
                alCategories.add(subCategories.get(i));
            }
        }
        return alCategories;
    }

    //LANGUGAE SELECTION
    public void onLanguageSelected(int position) {

        // Only positions 0 to 2 map to a language, so LanguageItems must hold at least three
        // entries; any other position returns without saving anything.
        String language = "";
        switch (position) {
            case 0:
                language = LanguageUtil.LanguageItems[0];
                break;

            case 1:
                language = LanguageUtil.LanguageItems[1];
                break;

            case 2:
                language = LanguageUtil.LanguageItems[2];
                break;

            default:
                return;
        }

        // Saves the name rather than the position; getSavedLanguageIndex later maps the name back
        // to its position.
        saveLanguage(language);
    }
    //EOF LANGUGAE SELECTION

    public void showExitDialog(String strTitle) {
        // Dialog construction and display sit inside a try, so a failure is only printed and the
        // activity stays open.
        try {

            ContextThemeWrapper themedContext = new ContextThemeWrapper(HomeAct.this, android.R.style.Theme_DeviceDefault);
            AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
            builder.setTitle(strTitle);
            builder.setMessage("Do you want to exit now?")
                    // Add action buttons
                    .setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {

                        @Override
                        @SuppressLint("NewApi")
                        public void onClick(DialogInterface dialog, int which) {
                            // finishAffinity closes every activity of this task in the current
                            // stack, and System.exit(0) then ends the process.
                            dialog.dismiss();
                            finishAffinity();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Continue just closes the dialog and leaves the app running.
                            dialog.dismiss();
                        }
                    });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread and creates a fresh InterstitialAd on every call. The unit id comes
     * from preferences, falling back to the built-in constant, and each request is tagged for
     * child-directed treatment.
     */
    protected void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final InterstitialAd ad = new InterstitialAd(HomeAct.this);
                ad.setAdUnitId(utilities.getFromPreferences("ADMOB_INTERSTITIALS_ID", AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID));
                AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
                ad.loadAd(adRequest);
                ad.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // Closing and load failure both restart the timer and re-enable bShowAds,
                        // which keeps the periodic ad cycle going.
                        restartAdTimer();
                        BaseAct.bShowAds = true;
                        AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdClosed", "Admob Interstitial AdClosed", null);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        restartAdTimer();
                        BaseAct.bShowAds = true;
                        AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdFailedToLoad : " + errorCode, "Admob Interstitial AdFailedToLoad : " + errorCode, null);
                    }

                    @Override
                    public void onAdLoaded() {
                        // bShowAds is checked here and again after the 2-second delay, because
                        // onPause may clear it in between; in that case the loaded ad is never
                        // shown.
                        if (BaseAct.bShowAds) {
                            Toast.makeText(getApplicationContext(), "Loading Ad.", Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (BaseAct.bShowAds) {
                                        ad.show();
                                        // Cleared while the ad is on screen so a timer run in that
                                        // window cannot start a second ad; onAdClosed sets it
                                        // back.
                                        BaseAct.bShowAds = false;
                                        AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdLoaded", "Admob Interstitial AdLoaded", null);
                                    }
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // Only logs the opening; the flags were already set when the ad was shown.
                        super.onAdOpened();
                        AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdOpened", "Admob Interstitial AdOpened", null);
                    }
                });
            }
        });

    }

    /**
     * Removing before posting keeps at most one pending run. iAdsAfterTimeLimit is in seconds; for
     * example, 30 gives a delay of 30000 ms.
     */
    public void restartAdTimer() {
        handler.removeCallbacks(adTimerTask);

        handler.postDelayed(adTimerTask, AppConstants.iAdsAfterTimeLimit * 1000);
    }

    /**
     * The labels sit on swapped button slots: the positive slot reads "No" and only closes the
     * dialog, while the negative slot reads "Yes", finishes the activity and kills the process.
     * Rate Us stores RATE_US=1 before opening the store, so later back presses go to the plain
     * exit confirmation.
     */
    public void showRateDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(getApplicationInfo().labelRes));
        builder.setMessage("Are you sure you want to exit?");
        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                utilities.saveInPreferences("RATE_US", 1);
                openRatingPage();
            }
        });
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Exits the app completely: it releases the shared player, removes the playback notification,
     * then finishes and kills the process.
     */
    @SuppressLint("InlinedApi")
    public void showExitConfirmDialog() {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setTitle(getString(getApplicationInfo().labelRes));

        builder.setMessage("Are you sure you want to exit?")
                // Add action buttons
                .setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A playing player is stopped before reset, an idle one is only reset,
                            // and both end with the static reference cleared so other screens see
                            // no player. Any exception here is printed and the exit continues.
                            if (BaseAct.mediaPlayer != null) {
                                if (BaseAct.mediaPlayer.isPlaying()) {
                                    BaseAct.mediaPlayer.stop();
                                    BaseAct.mediaPlayer.reset();

                                } else {
                                    BaseAct.mediaPlayer.reset();
                                }

                                BaseAct.mediaPlayer = null;


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // This cancels the id held by BaseActivity, while openBaseActivity and
                        // openHomeActivity cancel BaseAct.iNotificationID.
                        mNotificationManager.cancel(BaseActivity.iNotificationID);
                        dialog.dismiss();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.show();

    }

    /**
     * Request code 101 is set by openRatingPage; 102 is a sharing code that nothing in this class
     * starts. Any other code returns without a dialog. resultCode is not checked, so leaving the
     * store screen by any means shows the thank-you dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String strTitle = "";

        switch (requestCode) {
            case 101:
                strTitle = "Thank You For Rating App.";
                break;
            case 102:
                strTitle = "Thank You For Sharing App.";
                break;
            default:
                return;

        }

        showExitDialog(strTitle);
    }

    /**
     * super is never called, so the back key alone never closes this screen; exiting goes through
     * the dialogs.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The fullscreen flag is set before the layout is inflated. initData must run before
     * handleHeaderIntent, which reads the loaded categories.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        initData();
        handleHeaderIntent();
    }

    /**
     * Removes any pending ad run so it cannot fire after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(adTimerTask);
        super.onDestroy();
    }

    /**
     * Goes through the same dispatch as adapter taps; position is treated as an index into
     * categories.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onCategoryClicked(position);
    }

    /**
     * Only the flag is cleared; a pending timer run still fires but shows nothing while bShowAds
     * is false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BaseAct.bShowAds = false;
    }

    /**
     * bShowAds is re-enabled on every resume, but the timer restarts only when interstitials are
     * enabled in AppConstants.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseAct.bShowAds = true;
        if (AppConstants.bShowAdMobInterstitials) {
            restartAdTimer();
        }
    }

    /**
     * Starts the analytics session for the "Home" screen; onStop ends it with the same name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Home");
    }

    @Override
    protected void onStop() {
        // Stops the "Home" analytics session before the superclass stop runs.
        AnalyticsHelper.getInstance(this).onStop("Home");
        super.onStop();
    }

}
