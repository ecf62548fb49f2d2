package com.brabelor.musiclib.entity;

public class BaseEntity {

	public boolean IN_APP_REQUIRED = false;
	public String IN_APP_PRODUCT_ID;
}
