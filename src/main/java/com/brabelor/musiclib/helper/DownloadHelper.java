package com.brabelor.musiclib.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 
 * @description: Class to download xml contents from server and copies default
 *               xmls from assets of project directory.
 * @params: Context
 */
public class DownloadHelper {
	Context context;
	final String TAG = "DownloadHelper";
	String strDefaultFolder = "";

	public DownloadHelper(Context context) {
		this.context = context;
		// The folder is the app's own directory on external storage, built from the package name,
		// and ends with '/'.
		strDefaultFolder = Environment.getExternalStorageDirectory()
				+ "/Android/data/"
				+ context.getApplicationContext().getPackageName() + "/files/";
	}

	/**
	 * @description: To copy the default header.xml from assets of project
	 *               directory into the default folder.
	 * @return: true if the file was copied
	 */
	private boolean copyXmlFromAssets() {
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		File outFile = null;
		String fileName = "header.xml";
		try {
			in = assetManager.open(fileName);
			File directory = new File(strDefaultFolder);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			// Any existing header.xml is replaced.
			outFile = new File(directory + "/" + fileName);
			if (outFile.exists()) {
				outFile.delete();
			}
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(context,
					AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;

		} catch (Exception e) {
			Log.e(TAG, "Failed to copy asset file: " + fileName, e);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @description: To download the file at the given URL into the default
	 *               folder, named after its last path segment without the
	 *               extension.
	 * @params: String
	 * @return: true if the file was written
	 */
	public boolean CopyFileFromServer(String strUrl) {
		String fileName = strUrl.substring(strUrl.lastIndexOf("/") + 1,
				strUrl.lastIndexOf("."));
		MyLog.w(TAG, "writing file " + strUrl + ":" + fileName);
		try {
			URL url = new URL(strUrl);
			URLConnection conn = url.openConnection();
			// This sets a JVM-wide property, so it affects every later HTTP connection in the
			// process, not just this one.
			System.setProperty("http.keepAlive", "false");
			conn.connect();
			InputStream in = null;
			File outFile = null;
			try {
				in = conn.getInputStream();
			} catch (FileNotFoundException e) { // the server has no such file; the card is not at fault
				e.printStackTrace();
				return false;
			}
	
			File directory = new File(strDefaultFolder);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			outFile = new File(directory + "/" + fileName);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			if (outFile.exists()) {
				outFile.delete();
			}
			try (InputStream src = in; OutputStream out = new FileOutputStream(outFile)) {
				copyFile(src, out);
				out.flush();
			}
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(context,
					AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The given name is used as is, without stripping an extension. The caller's stream is closed
	 * when copying ends.
	 */
	public boolean CopyFileFromServer(final String strFileName,
			final InputStream is) {
		MyLog.w("writing file", strFileName + ":" + strFileName);
		try {
			File outFile = null;
			File directory = new File(strDefaultFolder);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			outFile = new File(directory + "/" + strFileName);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			try (InputStream src = is; OutputStream out = new FileOutputStream(outFile)) {
				copyFile(src, out);
				out.flush();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies to end of stream in 1024-byte chunks and closes neither stream.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public String getFileNameWithoutExtension(String strUri) {
		return strUri.substring(strUri.lastIndexOf("/") + 1,
				strUri.lastIndexOf("."));
	}

	// convert InputStream to String
	public String convertStreamToString(InputStream is) {
		StringBuilder buf = new StringBuilder();

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				buf.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buf.toString();
	}

	public String getStrDefaultFolder() {
		return strDefaultFolder;
	}

	/**
	 * Method to check whether the local copy of the URL's file exists in the
	 * default folder.
	 * 
	 * @param strFile URL of the file
	 * @return true if the local file exists
	 */
	public boolean isFileExists(String strFile) {

		try {
			// The name is derived as in CopyFileFromServer(String), so it finds that method's
			// output. A malformed URL is caught and gives false. The folder is created as a side
			// effect.
			String strFileNm = strFile.substring(
					strFile.lastIndexOf("/") + 1, strFile.lastIndexOf("."));
			File dir = new File(strDefaultFolder);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File fileSrc = new File(dir + "/" + strFileNm);
			if (fileSrc.exists()) {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;

	}
}
