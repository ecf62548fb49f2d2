package com.brabelor.musiclib.entity;

import android.graphics.Color;

public class AboutUsEntity {

	public int aboutuslayoutid;
	public int txtvwAboutTextID;
	public String headerText;
	public String aboutusText;
	public int aboutContentTextColor = Color.BLACK;
	public boolean Exit_From_Here = false;

	public boolean User_Registration_Required = false;
	public int imgvwRegisterID;

	public boolean Client_Logo_Required = false;
	public int imgvwClientLogoID;
	public int imgClientLogoResID;
	public String strClientLink;

	public boolean Brand_Logo_Required = false;
	public int imgBrandLogoResID;
	public String strBrandLink;
}
