package com.syvinor.toplagnageet.template;

import com.google.gson.annotations.SerializedName;

public class VersionCls {

    @SerializedName("android")
    AndroidVersionCls androidVersionCls;

    public AndroidVersionCls getAndroidVersionCls() {
        return androidVersionCls;
    }

    public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
        this.androidVersionCls = androidVersionCls;
    }
}
