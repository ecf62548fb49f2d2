/*
 * Gson target for the content JSON: each field is filled from the JSON key named in its
 * SerializedName, and keys missing from the JSON leave the field null. ContentLoader builds it by
 * parsing, or by hand through the setters in loadContentFromInternal. Accessor names don't always
 * match the keys, so map fields by their annotation, not by method name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvinor.toplagnageet.entities.AudioModelClass;
import com.syvinor.toplagnageet.entities.CategoryModelClass;
import com.syvinor.toplagnageet.entities.MoreAppsModelClass;
import com.syvinor.toplagnageet.entities.VideoModelClass;
import com.syvinor.toplagnageet.template.AndroidVersionCls;

import java.util.ArrayList;

public class ContentResponse {

    /**
     * The JSON key "AdMobAppId" lands in adMobAppIdConfig, which getAdMobAppId and setAdMobAppId
     * expose.
     */
    @SerializedName("AdMobAppId")
    AdConfig adMobAppIdConfig;
    public AdConfig getAdMobAppId() {
        return adMobAppIdConfig;
    }

    public void setAdMobAppId(AdConfig adMobAppId) {
        adMobAppIdConfig = adMobAppId;
    }


    @SerializedName("Category")
    ArrayList<CategoryModelClass> categories;
    /**
     * These ad entries share the AdConfig type, so each key's object is parsed into the same set
     * of fields.
     */
    @SerializedName("AdMobBanner")
    AdConfig adMobBanner;
    @SerializedName("AdMobInterstitialsTime")
    AdConfig adMobInterstitialsTime;
    @SerializedName("AdMobNativeLarge")
    AdConfig adMobNativeLarge;
    @SerializedName("PrivacyUrl")
    String privacyUrl;
    public void setAndroidVersion(AndroidVersionCls androidVersion) {
        this.androidVersion = androidVersion;
    }


    /**
     * getAudio/getAudioTracks and setAudio/setAudioTracks all read or replace this one list, so
     * each pair sees changes made through the other.
     */
    @SerializedName("Audio")
    ArrayList<AudioModelClass> audio;
    /**
     * Gson matches names case-sensitively, so the keys "Moreapps" and "android" must appear in the
     * feed with exactly this casing, or their fields stay null.
     */
    @SerializedName("Moreapps")
    ArrayList<MoreAppsModelClass> moreApps;
    @SerializedName("Wallpaper")
    ArrayList<WallpaperItem> wallpapers;
    @SerializedName("SubCategory")
    ArrayList<CategoryModelClass> subCategories;

    @SerializedName("Video")
    ArrayList<VideoModelClass> videos;
    @SerializedName("Version")
    ArrayList<VersionInfo> versions;
    @SerializedName("android")
    AndroidVersionCls androidVersion;

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
    public void setSubCategories(ArrayList<CategoryModelClass> subCategories) {
        this.subCategories = subCategories;
    }
    public ArrayList<CategoryModelClass> getSubCategories() {
        return subCategories;
    }

    public void setAdMobNativeLarge(AdConfig adMobNativeLarge) {
        this.adMobNativeLarge = adMobNativeLarge;
    }

    public void setCategories(ArrayList<CategoryModelClass> categories) {
        this.categories = categories;
    }

    public AdConfig getAdMobNativeLarge() {
        return adMobNativeLarge;
    }


    public void setAdMobBanner(AdConfig adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public void setMoreApps(ArrayList<MoreAppsModelClass> moreApps) {
        this.moreApps = moreApps;
    }

    public AndroidVersionCls getAndroidVersion() {
        return androidVersion;
    }

    public void setAdMobInterstitialsTime(AdConfig adMobInterstitialsTime) {
        this.adMobInterstitialsTime = adMobInterstitialsTime;
    }

    public void setVersions(ArrayList<VersionInfo> versions) {
        this.versions = versions;
    }

    /**
     * Getters return the stored lists themselves, so changing a returned list changes this
     * response.
     */
    public ArrayList<CategoryModelClass> getCategories() {

        return categories;
    }

    public void setAudio(ArrayList<AudioModelClass> audio) {
        this.audio = audio;
    }
    public ArrayList<MoreAppsModelClass> getMoreApps() {

        return moreApps;
    }
    public void setAudioTracks(ArrayList<AudioModelClass> audio) {
        this.audio = audio;
    }


    public ArrayList<VersionInfo> getVersions() {
        return versions;
    }

    public void setWallpapers(ArrayList<WallpaperItem> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public void setVideos(ArrayList<VideoModelClass> videos) {
        this.videos = videos;
    }

    public ArrayList<AudioModelClass> getAudio() {
        return audio;
    }
    public ArrayList<AudioModelClass> getAudioTracks() {
        return audio;
    }


    public AdConfig getAdMobBanner() {
        return adMobBanner;
    }

    public AdConfig getAdMobInterstitialsTime() {
        return adMobInterstitialsTime;
    }

    public ArrayList<WallpaperItem> getWallpapers() {
        return wallpapers;
    }

    public ArrayList<VideoModelClass> getVideos() {
        return videos;
    }
    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
