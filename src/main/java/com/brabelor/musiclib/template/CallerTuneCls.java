/*
 * Holds one caller-tune entry: an integer id, an integer flag and three strings. It travels as an
 * element of the list that AudioCls parcels. writeToParcel and readFromParcel share one fixed
 * order (id, the three strings, then iIsCalling), and that order alone ties each value back to its
 * field.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CallerTuneCls implements Parcelable, Serializable {



	int iIsCalling;
	int iId;
	String strNP_Name;
	String strSmsNo;
	String strSmsCode;
	
	public CallerTuneCls()
	{
		
	}
	public CallerTuneCls(Parcel in)
	{
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * iIsCalling is written last even though it is declared first; readFromParcel must follow this
	 * order, not the declaration order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(iId);
		dest.writeString(strNP_Name);
		dest.writeString(strSmsNo);
		dest.writeString(strSmsCode);
		dest.writeInt(iIsCalling);
	}
	
	private void readFromParcel(Parcel in) {
		iId=in.readInt();
		strNP_Name=in.readString();
		strSmsNo=in.readString();
		strSmsCode=in.readString();
		iIsCalling=in.readInt();
	}
	/**
	 * Found by name when a Parcel holding a CallerTuneCls, such as the list inside AudioCls, is
	 * read back.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Creator() {

		@Override
		public CallerTuneCls[] newArray(int size) {
			return new CallerTuneCls[size];
		}

		@Override
		public CallerTuneCls createFromParcel(Parcel in) 
		{
			return new CallerTuneCls(in);
		}
	};
	
	public String getStrNP_Name() {
		return strNP_Name;
	}
	public String getStrSmsNo() {
		return strSmsNo;
	}
	public String getStrSmsCode() {
		return strSmsCode;
	}
	public int getiId() {
		return iId;
	}
	public int getiIsCalling() {
		return iIsCalling;
	}

	public void setStrNP_Name(String strNP_Name) {
		this.strNP_Name = strNP_Name;
	}
	public void setStrSmsNo(String strSmsNo) {
		this.strSmsNo = strSmsNo;
	}
	public void setStrSmsCode(String strSmsCode) {
		this.strSmsCode = strSmsCode;
	}
	public void setiId(int iId) {
		this.iId = iId;
	}
	public void setiIsCalling(int iIsCalling) {
		this.iIsCalling = iIsCalling;
	}
}
