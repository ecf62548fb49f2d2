/*
 * Holds one wallpaper item: an integer id, two links, a category and a new marker. It parcels them
 * in declaration order (id, strWLink, strTLink, strCategory, strNew), and readFromParcel reads
 * them back in the same order.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WallpapersCls implements Parcelable, Serializable {

	
	int iId;
	String strWLink;
	String strTLink;
	String strCategory;
	String strNew;

	
	public WallpapersCls()
	{
		
	}
	public WallpapersCls(Parcel in)
	{
			readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(iId);
		dest.writeString(strWLink);
		dest.writeString(strTLink);
		dest.writeString(strCategory);
		dest.writeString(strNew);

	}
	
	private void readFromParcel(Parcel in) {
		iId=in.readInt();
		strWLink=in.readString();
		strTLink=in.readString();
		strCategory=in.readString();
		strNew=in.readString();

	}
	/**
	 * Used by Android to rebuild a WallpapersCls from a Parcel.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Creator() {

		@Override
		public WallpapersCls[] newArray(int size) {
			return new WallpapersCls[size];
		}

		@Override
		public WallpapersCls createFromParcel(Parcel in) 
		{
			return new WallpapersCls(in);
		}
	};
	
	public int getiId() {
		return iId;
	}
	
	public String getStrWLink() {
		return strWLink;
	}
	public String getStrTLink() {
		return strTLink;
	}
	public String getStrCategory() {
		return strCategory;
	}

	
	public void setiId(int iId) {
		this.iId = iId;
	}
	public void setStrWLink(String strWLink) {
		// A null link is stored as null; otherwise spaces become %20, so "sky blue.jpg" is stored
		// as "sky%20blue.jpg".
		this.strWLink = (strWLink != null) ? strWLink.replace(" ", "%20") : strWLink;
	}
	/**
	 * Stored unchanged, with no %20 encoding, unlike setStrWLink.
	 */
	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}
	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}
	
	public String getStrNew() {
		return strNew;
	}
	public void setStrNew(String strNew) {
		this.strNew = strNew;
	}
}
