/*
 * Holds the app's parsed content lists (home items, audio, categories, sub-categories, wallpapers,
 * videos) in static fields, so any screen can read what another one stored. Every accessor is
 * static and swaps the whole list reference. The setters keep the caller's list itself, so later
 * changes to that list show through the getters.
 */
package unnamed;

import com.syvinor.toplagnageet.entities.CategoryModelClass;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.WallpapersCls;

import java.util.ArrayList;

public class AppDataStore {
    /**
     * Each list starts empty, so a getter returns an empty list rather than null until a setter
     * runs. Passing null to a setter makes the matching getter return null.
     */
    public static ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
    public static ArrayList<AudioCls> audioItems = new ArrayList<AudioCls>();
    public static ArrayList<CategoryModelClass> categories = new ArrayList<CategoryModelClass>();
    public static ArrayList<CategoryModelClass> subCategories = new ArrayList<CategoryModelClass>();
    public static ArrayList<WallpapersCls> wallpapers = new ArrayList<WallpapersCls>();
    public static ArrayList<VideoCls> videos = new ArrayList<VideoCls>();

    public static AppDataStore instance;

    /**
     * Returns instance when it has been set; otherwise it builds a new object without assigning it
     * to instance. The object holds no state of its own, since all data lives in the static
     * fields.
     */
    public static AppDataStore getInstance() {
        if (instance != null) {
            return instance;
        }
        return new AppDataStore();
    }

    public static void setHomeItems(ArrayList<HomeItemCls> homeItems) {
        AppDataStore.homeItems = homeItems;
    }


    public static ArrayList<HomeItemCls> getHomeItems() {
        return homeItems;
    }

    public static void setAudioItems(ArrayList<AudioCls> audioItems) {
        AppDataStore.audioItems = audioItems;
    }

    public static ArrayList<AudioCls> getAudioItems() {
        return audioItems;
    }

    public static void setCategories(ArrayList<CategoryModelClass> items) {
        AppDataStore.categories = items;
    }
    public static ArrayList<CategoryModelClass> getCategories() {
        return categories;
    }


    public static void setWallpapers(ArrayList<WallpapersCls> items) {
        AppDataStore.wallpapers = items;
    }
    public static ArrayList<WallpapersCls> getWallpapers() {
        return wallpapers;
    }

    public static void setVideos(ArrayList<VideoCls> items) {
        AppDataStore.videos = items;
    }
    public static ArrayList<VideoCls> getVideos() {
        return videos;
    }
    public static void setSubCategories(ArrayList<CategoryModelClass> items){
    AppDataStore.subCategories = items;
    }
    public static ArrayList<CategoryModelClass> getSubCategories() {
        return subCategories;
    }
}
