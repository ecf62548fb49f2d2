package com.syvinor.toplagnageet.template;

import com.google.gson.annotations.SerializedName;

public class AndroidVersionCls {

    @SerializedName("current")
    int iCurrent;
    @SerializedName("threshold")
    int iThreshold;
    @SerializedName("currentName")
    String strCurrentName;

    public int getiCurrent() {
        return iCurrent;
    }

    public int getiThreshold() {
        return iThreshold;
    }

    public String getStrCurrentName() {
        return strCurrentName;
    }
}
