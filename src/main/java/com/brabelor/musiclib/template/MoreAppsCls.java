package com.brabelor.musiclib.template;

public class MoreAppsCls {

	String strAppName;
	String strAppLink;
	String strTLink;

	public String getStrAppName() {
		return strAppName;
	}

	public String getStrAppLink() {
		return strAppLink;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrAppName(String strAppName) {
		this.strAppName = strAppName;
	}

	public void setStrAppLink(String strAppLink) {
		this.strAppLink = strAppLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}
}
