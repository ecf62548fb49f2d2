/*
 * Holds one audio track's data and moves it between Android components, either as a Parcel or
 * through Java serialization. It carries an integer id, two weekly positions, many text fields, a
 * set of fields ending in Mar and a list of CallerTuneCls entries. A Parcel stores values by
 * position with no names, so writeToParcel and readFromParcel must touch the fields in exactly the
 * same order and with the same types. CREATOR builds each instance through the Parcel constructor,
 * which runs readFromParcel. The link setters replace spaces with %20 before storing; the other
 * setters store their argument unchanged.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioCls implements Parcelable,Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to -1 instead of the int default of 0, and keeps that value until setiId or
	 * readFromParcel assigns one.
	 */
	int iId = -1;
	int iPosThisWeek = 0;
	int iPosLastWeek = 0;

	String strTitle;
	String strAlbum;
	String strArtist;
	String strComposer;
	String strDura;
	String strRaga;
	String strPage;
	String strGere;
	String strSLinkHigh;
	String strSLinkMid;
	String strSLinkLow;
	String strCategory;
	String strSLink;
	String strTlink;
	String strLanguage;
	String strNew;
	String strTitleMar;
	String strArtistMar;
	String strAlbumMar;
	String strCategoryMar;
	/**
	 * Null until setAlCallerTuneCls or readFromParcel assigns it; it is parcelled between
	 * strCategory and strLanguage.
	 */
	ArrayList<CallerTuneCls> alCallerTuneCls;

	public AudioCls() {

	}

	/**
	 * Called by CREATOR; the parcel must be positioned at data written by writeToParcel of this
	 * class.
	 */
	public AudioCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the wire format and differs from the field declarations: for example, strSLink
	 * and strTlink come right after strComposer. A field added here must be read at the same
	 * position in readFromParcel, or every later value lands in the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(iId);
		dest.writeInt(iPosThisWeek);
		dest.writeInt(iPosLastWeek);

		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strComposer);
		dest.writeString(strSLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strRaga);
		dest.writeString(strPage);
		dest.writeString(strGere);

		dest.writeString(strSLinkHigh);
		dest.writeString(strSLinkMid);
		dest.writeString(strSLinkLow);

		dest.writeString(strCategory);

		// writeList stores each element with its class name. A null list is written as a marker
		// and comes back as null from readArrayList.
		dest.writeList(alCallerTuneCls);

		dest.writeString(strLanguage);
		dest.writeString(strNew);

		dest.writeString(strTitleMar);
		dest.writeString(strArtistMar);
		dest.writeString(strAlbumMar);
		dest.writeString(strCategoryMar);
	}

	/**
	 * Mirrors writeToParcel one value at a time, so the two methods must always be edited
	 * together.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		iPosThisWeek = in.readInt();
		iPosLastWeek = in.readInt();

		strTitle = in.readString();
		strAlbum = in.readString();
		strArtist = in.readString();
		strComposer = in.readString();
		strSLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strRaga = in.readString();
		strPage = in.readString();
		strGere = in.readString();

		strSLinkHigh = in.readString();
		strSLinkMid = in.readString();
		strSLinkLow = in.readString();

		strCategory = in.readString();
		// The CallerTuneCls class loader lets the Parcel find that class's CREATOR and rebuild
		// each element.
		alCallerTuneCls = in.readArrayList(CallerTuneCls.class.getClassLoader());

		strLanguage = in.readString();
		strNew = in.readString();

		strTitleMar = in.readString();
		strArtistMar = in.readString();
		strAlbumMar = in.readString();
		strCategoryMar = in.readString();
	}

	/**
	 * Android looks up this static field by name when it unparcels an AudioCls. createFromParcel
	 * delegates to the Parcel constructor.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Creator() {

		@Override
		public AudioCls[] newArray(int size) {
			return new AudioCls[size];
		}

		@Override
		public AudioCls createFromParcel(Parcel in) {
			return new AudioCls(in);
		}
	};

	public int getiId() {
		return iId;
	}

	public int getiPosThisWeek() {
		return iPosThisWeek;
	}

	public int getiPosLastWeek() {
		return iPosLastWeek;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public String getStrAlbum() {
		return strAlbum;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public String getStrSLink() {
		return strSLink;
	}

	public String getStrTlink() {
		return strTlink;
	}

	public String getStrDura() {
		return strDura;
	}

	public String getStrComposer() {
		return strComposer;
	}

	public String getStrRaga() {
		return strRaga;
	}

	public String getStrPage() {
		return strPage;
	}

	public String getStrGere() {
		return strGere;
	}

	public String getStrSLinkHigh() {
		return strSLinkHigh;
	}

	/**
	 * Replaces every space with %20, so "my song.mp3" is stored as "my%20song.mp3"; other
	 * characters are kept as given. The argument must be non-null, since replace is called on it
	 * directly.
	 */
	public void setStrSLinkHigh(String strSLink) {
		this.strSLinkHigh = strSLink.replace(" ", "%20");
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setiPosThisWeek(int iPosThisWeek) {
		this.iPosThisWeek = iPosThisWeek;
	}

	public void setiPosLastWeek(int iPosLastWeek) {
		this.iPosLastWeek = iPosLastWeek;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	/**
	 * Uses the same %20 encoding and needs a non-null argument. setStrTlink, setStrSLinkMid and
	 * setStrSLinkLow, by contrast, store null as null.
	 */
	public void setStrSLink(String strSLink) {
		this.strSLink = strSLink.replace(" ", "%20");
	}

	public void setStrTlink(String strTlink) {
		this.strTlink = strTlink == null ? null : strTlink.replace(" ", "%20");
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public void setStrComposer(String strComposer) {
		this.strComposer = strComposer;
	}

	public void setStrRaga(String strRaga) {
		this.strRaga = strRaga;
	}

	public void setStrPage(String strPage) {
		this.strPage = strPage;
	}

	public void setStrGere(String strGere) {
		this.strGere = strGere;
	}

	/**
	 * Null passes through unchanged; otherwise "a b c" becomes "a%20b%20c".
	 */
	public void setStrSLinkMid(String strSLink) {
		this.strSLinkMid = (strSLink != null) ? strSLink.replace(" ", "%20") : strSLink;
	}

	public void setStrSLinkLow(String strSLink) {
		this.strSLinkLow = (strSLink != null) ? strSLink.replace(" ", "%20") : strSLink;
	}

	public String getStrSLinkMid() {
		return strSLinkMid;
	}

	public String getStrSLinkLow() {
		return strSLinkLow;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object and in
	 * what it later parcels.
	 */
	public ArrayList<CallerTuneCls> getAlCallerTuneCls() {
		return alCallerTuneCls;
	}

	public void setAlCallerTuneCls(ArrayList<CallerTuneCls> alCallerTuneCls) {
		this.alCallerTuneCls = alCallerTuneCls;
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
