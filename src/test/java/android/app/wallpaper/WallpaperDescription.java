// Works around Robolectric's ShadowWallpaperManager referring to this SDK 36 class, absent from the SDK 35 jar.
package android.app.wallpaper;

public class WallpaperDescription {
}
