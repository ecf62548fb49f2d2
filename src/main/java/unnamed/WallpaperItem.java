package unnamed;

import com.google.gson.annotations.SerializedName;

public class WallpaperItem {

    @SerializedName("Id")
    int id;
    @SerializedName("WLink")
    String wallpaperLink;
    @SerializedName("TLink")
    String thumbLink;
    @SerializedName("Category")
    String category;
    @SerializedName("New")
    String newTag;

    public int getId() {
        return id;
    }

    public String getWallpaperLink() {
        return wallpaperLink;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public String getCategory() {
        return category;
    }

    public String getNewTag() {
        return newTag;
    }
}
