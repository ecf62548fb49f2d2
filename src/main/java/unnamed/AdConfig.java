package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    @SerializedName("Enabled")
    String enabled;
    @SerializedName("AdId")
    String adId;
    @SerializedName("TimeLimit")
    int timeLimit;

    public String getEnabled() {
        return enabled;
    }

    public String getAdId() {
        return adId;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
