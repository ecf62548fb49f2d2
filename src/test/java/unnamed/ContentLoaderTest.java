package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.syvinor.toplagnageet.AppHost;
import com.syvinor.toplagnageet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 14: the content cache, kept AES-encrypted in the default folder and refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {
    private Context context;
    private ContentLoader loader;
    private String name;
    private File cache;

    @Before
    public void setUp() throws Exception {
        context = AppHost.prepare();
        loader = new ContentLoader(context, "Version");
        name = context.getString(R.string.Json_name_in_assets);
        cache = new File(new DownloadHelper(context).getStrDefaultFolder() + name);
    }

    @Test
    public void bundledContentIsCachedEncryptedThenRefreshedFromTheServer() throws Exception {
        assertTrue(loader.copyAssetToExternalStorage(name));
        String stored = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        assertFalse("encrypted, not plain JSON", stored.contains("Marathi Lagna Geet"));
        ContentResponse bundled = loader.loadContent();
        assertEquals(9, bundled.getCategories().size());
        assertEquals(81, bundled.getAudio().size());

        ContentResponse version = loader.fetchAndSaveVersion(context.getString(R.string.strVerXMLURL), "Version");
        assertEquals(2.0f, version.getVersions().get(0).version, 0f);

        assertTrue(loader.downloadAndSaveJson());
        assertEquals("the server's copy replaced the cache", 82, loader.loadContent().getAudio().size());
    }

    @Test
    public void cacheThatIsNotCiphertextYieldsNoContent() throws Exception {
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), "{\"Category\":[]}".getBytes(StandardCharsets.UTF_8));
        assertNull(loader.loadContent());
    }
}
