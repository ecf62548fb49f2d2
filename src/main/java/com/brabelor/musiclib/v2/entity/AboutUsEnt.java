/*
 * Plain holder of public, mutable settings with no methods or validation: boolean switches start
 * false, int fields start at 0, and the strings and the Typeface start null until a caller assigns
 * them.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Color;
import android.graphics.Typeface;

public class AboutUsEnt {

	public boolean bRateusRequired = false;
	public int txtvwRateUsID;
	public int res_id_txtvwAboutText;
	
	public int res_layout_aboutus_screen;
	public String strHeaderText;
	/**
	 * Holds a packed ARGB color value rather than a reference, since its default is Color.BLACK,
	 * which is opaque black.
	 */
	public int res_color_aboutContentTextColor = Color.BLACK;
	
	public boolean User_Registration_Required = false;
	public int res_id_imgvwUserRegistration;
	
	public boolean Client_Logo_Required = false;
	public int res_id_imgvwClientLogo;
	public String strClientLink;
	public int res_drawable_clientLogo;
	
	public boolean Brand_Logo_Required = false;
	public int res_id_imgvwBrandLogo;
	public String strBrandLink;
	public int res_drawable_brandLogo;
	public String strAboutusText;
	
	public boolean Typeface_Required = false;
	public Typeface typeface;
}
