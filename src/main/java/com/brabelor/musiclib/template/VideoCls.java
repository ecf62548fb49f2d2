/*
 * Holds one video item's data and carries it across Android components as a Parcel or through Java
 * serialization. It has an integer id, title, artist, album, two links, duration, category,
 * language, a new marker and a set of fields ending in Mar. writeToParcel and readFromParcel share
 * one fixed sequence that differs from the declaration order. setStrVLink and setStrTlink encode
 * spaces as %20, while the other setters store their argument as given.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoCls implements Parcelable, Serializable {

	
	int iId;
	String strTitle;
	String strArtist;
	String strAlbum;
	String strVLink;
	String strTlink;
	String strTlinkMar;
	String strDura;
	String strCategory;
	String strLanguage;
	String strNew;
	String strTitleMar;
	String strArtistMar;
	String strAlbumMar;
	String strCategoryMar;
	
	public VideoCls()
	{
		
	}
	public VideoCls(Parcel in)
	{
			readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Sequence: id, title, artist, strVLink, strTlink, duration, album, category, language, new,
	 * the four Mar text fields, then strTlinkMar last. readFromParcel reads the same sequence, so
	 * a field added to one method must go at the same place in the other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strArtist);
		dest.writeString(strVLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strAlbum);
		dest.writeString(strCategory);
		dest.writeString(strLanguage);
		dest.writeString(strNew);
		dest.writeString(strTitleMar);
		dest.writeString(strArtistMar);
		dest.writeString(strAlbumMar);
		dest.writeString(strCategoryMar);
		dest.writeString(strTlinkMar);
	}
	
	/**
	 * Must stay value-for-value in step with writeToParcel; a mismatch silently shifts every later
	 * string into the wrong field.
	 */
	private void readFromParcel(Parcel in) {
		iId=in.readInt();
		strTitle=in.readString();
		strArtist = in.readString();
		strVLink=in.readString();
		strTlink=in.readString();
		strDura=in.readString();
		strAlbum = in.readString();
		strCategory=in.readString();
		strLanguage=in.readString();
		strNew=in.readString();
		strTitleMar=in.readString();
		strArtistMar=in.readString();
		strAlbumMar=in.readString();
		strCategoryMar=in.readString();
		strTlinkMar=in.readString();
	}
	/**
	 * Android looks up this field to rebuild a VideoCls from a Parcel; createFromParcel runs the
	 * Parcel constructor.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Creator() {

		@Override
		public VideoCls[] newArray(int size) {
			return new VideoCls[size];
		}

		@Override
		public VideoCls createFromParcel(Parcel in) 
		{
			return new VideoCls(in);
		}
	};
	
	public int getiId() {
		return iId;
	}
	public String getStrTitle() {
		return strTitle;
	}
	public String getStrArtist() {
		return strArtist;
	}
	public String getStrVLink() {
		return strVLink;
	}
	public String getStrTlink() {
		return strTlink;
	}
	public String getStrDura() {
		return strDura;
	}

	public String getStrAlbum() {
		return strAlbum;
	}
	
	public String getStrTlinkMar() {
			return strTlinkMar;
		}
	
	public String getStrCategory() {
		return strCategory;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}
	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}
	/**
	 * Each space becomes %20, so "clip one.mp4" is stored as "clip%20one.mp4". The argument must
	 * be non-null, since replace is called on it directly.
	 */
	public void setStrVLink(String strVLink) {
		this.strVLink = strVLink.replace(" ", "%20");
	}
	/**
	 * Uses the same encoding and the same non-null requirement as setStrVLink.
	 */
	public void setStrTlink(String strTlink) {
		this.strTlink = strTlink.replace(" ", "%20");
	}
	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}
	/**
	 * Stored as given, without the %20 encoding that setStrTlink applies.
	 */
	public void setStrTlinkMar(String strTlinkMar) {
		this.strTlinkMar = strTlinkMar;
	}	
	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}
	
	public String getStrLanguage() {
		return strLanguage;
	}
	public void setStrLanguage(String strLanguage) {
		this.strLanguage = strLanguage;
	}
	public String getStrNew() {
		return strNew;
	}
	public void setStrNew(String strNew) {
		this.strNew = strNew;
	}
	
	public String getStrTitleMar() {
		return strTitleMar;
	}
	public void setStrTitleMar(String strTitleMar) {
		this.strTitleMar = strTitleMar;
	}
	
	public String getStrArtistMar() {
		return strArtistMar;
	}
	public void setStrArtistMar(String strArtistMar) {
		this.strArtistMar = strArtistMar;
	}
	
	public String getStrAlbumMar() {
		return strAlbumMar;
	}
	public void setStrAlbumMar(String strAlbumMar) {
		this.strAlbumMar = strAlbumMar;
	}
	
	public String getStrCategoryMar() {
		return strCategoryMar;
	}
	public void setStrCategoryMar(String strCategoryMar) {
		this.strCategoryMar = strCategoryMar;
	}
}
