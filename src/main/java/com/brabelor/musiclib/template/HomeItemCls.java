/*
 * Bundles the data for one item and passes it around as a Parcel or by Java serialization. The
 * data is a title, an icon and a background resource id, four option flags, a more-apps id and
 * link, optional lists of AudioCls, VideoCls and WallpapersCls, and the Class objects of a
 * fragment and an activity. Both parcel methods go through the getters and setters in one fixed
 * order that they must keep in step. The nested lists parcel their own elements in turn.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeItemCls implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	private String strTitleText;
	private String moreAppsLink;
	/**
	 * Both resource ids stay 0 until a setter or readFromParcel assigns them.
	 */
	private int imgvwIconResID = 0;
	private int imgvwBkgResID = 0;
	private boolean Share_App_Required = false;
	private boolean Setting_Required = false;
	private boolean More_Apps_Required = false;
	private int moreAppsID = 0;
	private boolean language_selection_Required = false;
	private ArrayList<AudioCls> alAudio;
	private ArrayList<VideoCls> alVideo;
	private ArrayList<WallpapersCls> alWallpaper;

	/**
	 * Holds Class objects, not instances; they are parcelled with writeSerializable, which works
	 * because Class implements Serializable.
	 */
	private Class<?> itemFragment;
	private Class<?> itemActivity;

	public HomeItemCls() {
	}

	public HomeItemCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The background id is written before the icon id, the reverse of the field declarations.
	 * readFromParcel reads them in that same order, so the two methods must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(getStrTitleText());
		dest.writeInt(getImgvwBkgResID());
		dest.writeInt(getImgvwIconResID());
		dest.writeInt(getMoreAppsID());
		dest.writeString(getMoreAppsLink());
		// Each boolean is boxed and written with writeValue, which tags the value with its type.
		// readFromParcel reads it back with readValue and unboxes it.
		dest.writeValue(isMoreAppsRequired());
		dest.writeValue(isShareAppRequired());
		dest.writeValue(isSettingRequired());
		dest.writeValue(isLanguage_selection_Required());
		// writeList writes each element with its class name; a null list is written as a marker
		// and read back as null.
		dest.writeList(getAlAudio());
		dest.writeList(getAlVideo());
		dest.writeList(getAlWallpaper());
		dest.writeSerializable(getItemFragment());
		dest.writeSerializable(getItemActivity());
	}

	private void readFromParcel(Parcel in) {
		setStrTitleText(in.readString());
		setImgvwBkgResID(in.readInt());
		setImgvwIconResID(in.readInt());
		setMoreAppsID(in.readInt());
		setMoreAppsLink(in.readString());
		// The cast unboxes the Boolean read back. It relies on writeToParcel having put a Boolean
		// at this exact position, since any other value fails the cast.
		setMoreAppsRequired((boolean) in.readValue(Boolean.class.getClassLoader()));
		setShareAppRequired((boolean) in.readValue(Boolean.class.getClassLoader()));
		setSettingRequired((boolean) in.readValue(Boolean.class.getClassLoader()));
		setLanguage_selection_Required((boolean) in.readValue(Boolean.class.getClassLoader()));
		// Each list gets the loader of its element class, so the Parcel can locate that class's
		// CREATOR.
		setAlAudio(in.readArrayList(AudioCls.class.getClassLoader()));
		setAlVideo(in.readArrayList(VideoCls.class.getClassLoader()));
		setAlWallpaper(in.readArrayList(WallpapersCls.class.getClassLoader()));
		// readSerializable returns a plain Serializable; the cast back to Class<?> holds because
		// writeToParcel wrote the Class itself here.
		setItemFragment((Class<?>) in.readSerializable());
		setItemActivity((Class<?>) in.readSerializable());
	}

	/**
	 * Android reads this static field by name to rebuild a HomeItemCls from a Parcel.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Creator() {

		@Override
		public HomeItemCls[] newArray(int size) {
			return new HomeItemCls[size];
		}

		@Override
		public HomeItemCls createFromParcel(Parcel in) {
			return new HomeItemCls(in);
		}
	};

	public String getStrTitleText() {
		return strTitleText;
	}

	public void setStrTitleText(String strTitleText) {
		this.strTitleText = strTitleText;
	}

	public int getImgvwIconResID() {
		return imgvwIconResID;
	}

	public void setImgvwIconResID(int imgvwIconResID) {
		this.imgvwIconResID = imgvwIconResID;
	}

	public int getImgvwBkgResID() {
		return imgvwBkgResID;
	}

	public void setImgvwBkgResID(int imgvwBkgResID) {
		this.imgvwBkgResID = imgvwBkgResID;
	}

	public boolean isShareAppRequired() {
		return Share_App_Required;
	}

	public void setShareAppRequired(boolean Share_App_Required) {
		this.Share_App_Required = Share_App_Required;
	}

	public boolean isSettingRequired() {
		return Setting_Required;
	}

	public void setSettingRequired(boolean setting_Required) {
		Setting_Required = setting_Required;
	}

	public boolean isMoreAppsRequired() {
		return More_Apps_Required;
	}

	public void setMoreAppsRequired(boolean more_Apps_Required) {
		More_Apps_Required = more_Apps_Required;
	}

	public int getMoreAppsID() {
		return moreAppsID;
	}

	public void setMoreAppsID(int moreAppsID) {
		this.moreAppsID = moreAppsID;
	}

	public String getMoreAppsLink() {
		return moreAppsLink;
	}

	public void setMoreAppsLink(String moreAppsLink) {
		this.moreAppsLink = moreAppsLink;
	}

	public Class<?> getItemFragment() {
		return itemFragment;
	}

	public void setItemFragment(Class<?> itemFragment) {
		this.itemFragment = itemFragment;
	}

	public Class<?> getItemActivity() {
		return itemActivity;
	}

	public void setItemActivity(Class<?> itemActivity) {
		this.itemActivity = itemActivity;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<AudioCls> getAlAudio() {
		return alAudio;
	}

	public void setAlAudio(ArrayList<AudioCls> alAudio) {
		this.alAudio = alAudio;
	}

	public ArrayList<VideoCls> getAlVideo() {
		return alVideo;
	}

	public void setAlVideo(ArrayList<VideoCls> alVideo) {
		this.alVideo = alVideo;
	}

	public ArrayList<WallpapersCls> getAlWallpaper() {
		return alWallpaper;
	}

	public void setAlWallpaper(ArrayList<WallpapersCls> alWallpaper) {
		this.alWallpaper = alWallpaper;
	}

	/**
	 * @return the language_selection_Required
	 */
	public boolean isLanguage_selection_Required() {
		return language_selection_Required;
	}

	/**
	 * @param language_selection_Required
	 *            the language_selection_Required to set
	 */
	public void setLanguage_selection_Required(boolean language_selection_Required) {
		this.language_selection_Required = language_selection_Required;
	}
}
