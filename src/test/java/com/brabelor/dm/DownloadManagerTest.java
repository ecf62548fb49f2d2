package com.brabelor.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.syvinor.toplagnageet.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
	static final String SERVER = "http://127.0.0.1:8734/media/";
	static final File MEDIA = new File("stubs/server/www/media");

	public static class RecordingAct extends DownloadActivity {
		final List<String> events = new ArrayList<String>();
		final List<Integer> progress = new ArrayList<Integer>();

		@Override
		public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filepath) {
			events.add(status + " " + url);
		}

		@Override
		public void onDownloadStatusChanged(DownloadManager.Status status, String url, String filepath) {
			events.add(status + " " + url);
		}

		@Override
		public void onItemDownloadProgressChanged(String url, int percent) {
			progress.add(percent);
		}
	}

	RecordingAct act;
	DownloadManager dm;

	@Before
	public void setUp() throws Exception {
		ContentServer.start();
		act = Robolectric.buildActivity(RecordingAct.class).setup().get();
		dm = act.getDownloadManager();
		File[] old = new File(new DownloadHelper(act).getStrDefaultFolder()).listFiles();
		for (File f : old == null ? new File[0] : old) {
			f.delete();
		}
	}

	private List<String> media() {
		String[] names = MEDIA.list();
		List<String> list = new ArrayList<String>(Arrays.asList(names == null ? new String[0] : names));
		list.removeIf(n -> n.startsWith(".") || !new File(MEDIA, n).isFile());
		list.sort((a, b) -> (b.endsWith(".mp3") ? 1 : 0) - (a.endsWith(".mp3") ? 1 : 0));
		assertFalse("no media served", list.isEmpty());
		return list;
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	private boolean partExists(String url) {
		File file = new File(dm.getFilePath(url));
		File[] parts = file.getParentFile().listFiles((dir, n) -> n.startsWith(file.getName() + ".") && n.endsWith(".part"));
		return parts != null && parts.length > 0;
	}

	private void assertDownloaded(String name) throws Exception {
		assertEquals(DownloadManager.Status.COMPLETE, dm.getStatus(SERVER + name));
		assertArrayEquals(Files.readAllBytes(new File(MEDIA, name).toPath()),
				Files.readAllBytes(new File(dm.getFilePath(SERVER + name)).toPath()));
		assertFalse(partExists(SERVER + name));
	}

	private void assertNotDownloaded(String url, Downloader.DownloadStatus end) {
		assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(url));
		assertFalse(new File(dm.getFilePath(url)).exists());
		assertFalse(partExists(url));
		assertTrue(act.events.contains(end + " " + url));
		assertTrue(act.events.contains("INCOMPLETE " + url));
		assertFalse(act.events.contains("COMPLETE " + url));
	}

	@Test
	public void songDownloadsWithRisingProgressAndStaysCompleteAfterRestart() throws Exception {
		String name = media().get(0), url = SERVER + name;
		assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(url));
		dm.addToDownloadList(url);
		assertTrue(dm.getStatus(url) == DownloadManager.Status.IN_QUEUE
				|| dm.getStatus(url) == DownloadManager.Status.IN_PROGRESS);
		assertEquals(url, dm.getDownload(0).getUrl());
		waitFor(() -> dm.getDownloadList().isEmpty());
		assertDownloaded(name);
		assertFalse(act.progress.isEmpty());
		for (int i = 1; i < act.progress.size(); i++) {
			assertTrue(act.progress.get(i) > act.progress.get(i - 1));
		}
		assertEquals(100, (int) act.progress.get(act.progress.size() - 1));
		assertTrue(act.events.containsAll(Arrays.asList("DOWNLOADING " + url, "IN_PROGRESS " + url,
				"COMPLETE " + url)));
		assertEquals(DownloadManager.Status.COMPLETE, new DownloadManager(act).getStatus(url));
	}

	@Test
	public void cancelledOrMissingDownloadLeavesNoCompleteFile() throws Exception {
		// a download cancelled while its bytes trickle in from a server that stalls
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final CountDownLatch release = new CountDownLatch(1);
		new Thread(() -> {
			try (Socket s = server.accept()) {
				BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream()));
				for (String l = r.readLine(); l != null && !l.isEmpty(); l = r.readLine()) {
				}
				OutputStream out = s.getOutputStream();
				out.write("HTTP/1.0 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
				out.write(new byte[5000]);
				out.flush();
				release.await(15, TimeUnit.SECONDS);
			} catch (Exception ignored) {
			}
		}).start();
		final String slow = "http://127.0.0.1:" + server.getLocalPort() + "/slow.mp3";
		dm.addToDownloadList(slow);
		waitFor(() -> !act.progress.isEmpty() && act.progress.get(act.progress.size() - 1) > 0);
		assertEquals(DownloadManager.Status.IN_PROGRESS, dm.getStatus(slow));
		assertTrue(partExists(slow));
		dm.cancelDownload(slow);
		assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(slow));
		release.countDown();
		waitFor(() -> !partExists(slow));
		server.close();
		assertNotDownloaded(slow, Downloader.DownloadStatus.CANCELLED);

		// a url the server does not have, and a served one cancelled while it waits its turn
		List<String> names = media();
		String missing = SERVER + "no-such-song.mp3";
		dm.addToDownloadList(missing);
		for (String name : names) {
			dm.addToDownloadList(SERVER + name);
		}
		String last = SERVER + names.get(names.size() - 1);
		for (int i = 0; i < dm.getDownloadList().size(); i++) {
			if (dm.getDownload(i).getUrl().equals(last)) {
				dm.getDownload(i).cancel();
			}
		}
		assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(last));
		waitFor(() -> dm.getDownloadList().isEmpty());
		assertNotDownloaded(missing, Downloader.DownloadStatus.FAILED);
		assertNotDownloaded(last, Downloader.DownloadStatus.CANCELLED);
		for (String name : names.subList(0, names.size() - 1)) {
			assertDownloaded(name);
		}
	}

	@Test
	public void severalDownloadsQueueAndAllFinish() throws Exception {
		List<String> names = media();
		for (String name : names) {
			dm.addToDownloadList(SERVER + name);
			dm.addToDownloadList(SERVER + name);
		}
		assertEquals(names.size(), dm.getDownloadList().size());
		if (names.size() > DownloadManager.MAX_THREADS) {
			assertEquals(DownloadManager.Status.IN_QUEUE, dm.getStatus(SERVER + names.get(names.size() - 1)));
		}
		waitFor(() -> dm.getDownloadList().isEmpty());
		for (String name : names) {
			assertDownloaded(name);
			assertTrue(act.events.contains("COMPLETE " + SERVER + name));
		}
	}
}
