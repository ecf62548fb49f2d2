package unnamed;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("version")
    public float version;
}
