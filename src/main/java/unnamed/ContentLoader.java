/*
 * Loads the app's content JSON into a ContentResponse and keeps an encrypted copy on the device.
 * loadContent picks the source: an existing cached file; else the bundled asset, copied to
 * external or internal storage and read back; else a network download through fetchContent. Files
 * written here pass through CipherHelper.encrypt first, and reads decrypt before Gson parses, so
 * these steps must stay paired. The file name and URL come from string resources read once in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvinor.toplagnageet.R;
import com.syvinor.toplagnageet.entities.AudioModelClass;
import com.syvinor.toplagnageet.entities.MoreAppsModelClass;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ContentLoader {
    Context context;
    private DownloadHelper downloadHelper;
    Utilities utilities;

    String jsonFileName;
    String jsonUrl;
    CipherHelper cipherHelper;

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so callers
     * close both.
     */
    private void copyStream(InputStream input, OutputStream output)
            throws IOException
    {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * cipherHelper stays null if getInstance throws; later encrypt or decrypt calls then throw a
     * NullPointerException.
     */
    public ContentLoader(Context context, String jsonResponse) {
        this.context = context;
        downloadHelper = new DownloadHelper(context);
        utilities = new Utilities(context);

        jsonFileName = context.getString(R.string.Json_name_in_assets);
        jsonUrl = context.getString(R.string.str_json_url);
        try {
            cipherHelper = CipherHelper.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ContentResponse loadContent(){
        try {
            // The path joins the folder string and the file name with no separator added.
            // loadContentFromFile and copyAssetToExternalStorage build it the same way, so all
            // three point at one file.
            File file = new File (downloadHelper.getStrDefaultFolder()+jsonFileName);
            if(!file.exists()){
                // Whether external storage is mounted decides where the asset copy goes: the
                // default download folder when mounted, otherwise the app's private files
                // directory.
                Boolean checkSdCard = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);

                if (checkSdCard) {
                    /**
                     * Json file is not in the default folder, so copy it
                     * there from the assets
                     */
                    if (copyAssetToExternalStorage(jsonFileName)) {
                        // Read json from sd card
                        return loadContentFromFile(jsonUrl, jsonFileName);
                    } else {
                        /**
                         * If copying the file failed, fetch the content
                         */
                        return fetchContent(jsonUrl, jsonFileName);
                    }
                } else {


                    /**
                     * If external sd card not present than copy the asset to internal
                     * storage
                     */
                    if (copyAssetToInternalStorage(jsonFileName)) {
                        // Read json from internal storage
                        return loadContentFromInternal(jsonUrl, jsonFileName);
                    } else {
                        /**
                         * If copying the file failed, fetch the content
                         */
                        return fetchContent(jsonUrl, jsonFileName);
                    }
                }
            }
            else{

                // A cached file from an earlier run wins here; no network check is made when it
                // exists.
                return loadContentFromFile(jsonUrl, jsonFileName);
            }
        }catch (Exception e) {
            // Any exception from copying, decrypting or parsing ends in null, so callers must
            // handle a null response.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the cached file, decrypts it and parses the whole response. It returns null when the
     * file is absent. If the file fails to decrypt, the exception propagates, and loadContent
     * turns it into null.
     */
    public ContentResponse loadContentFromFile(String json_url, String json_file_name) throws Exception{

        GsonBuilder gsonBuilder = new GsonBuilder();
        // The date pattern applies to any Date fields inside the parsed model classes.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        ContentResponse contentResponse = null;

        File file = new File (downloadHelper.getStrDefaultFolder()+json_file_name);
        if(file.exists()){
            InputStream isJSON = new FileInputStream(file);
            String strJSON = readStreamToString(isJSON);
            strJSON = cipherHelper.decrypt(strJSON);
            contentResponse = gson.fromJson(strJSON, ContentResponse.class);
        }
        else{
            MyLog.e("parseArticlesOffline : ", "File Not Found");
        }

        return contentResponse;
    }

    /**
     * Encodes the string as UTF-8; null is returned only if that encoding step throws.
     */
    public InputStream toInputStream(String string) {
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * readLine strips line terminators and nothing adds them back, so lines "a", "b", "c" come
     * back as "abc". Closing the reader also closes input. An IOException midway returns whatever
     * was read so far.
     */
    public String readStreamToString(InputStream input) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input));
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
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
        return builder.toString();
    }

    /**
     * Writes the stream to the default folder plus "/" plus fileName, creating the folder first
     * and deleting any older file of that name. It closes is on success. On any exception it
     * returns false and leaves both streams as they are.
     */
    public boolean writeFile(String fileName, InputStream is) {
        OutputStream output = null;
        MyLog.w("writing file", fileName + ":" + fileName);
        try {
            File defaultFolder = new File(
                    new DownloadHelper(context).getStrDefaultFolder());
            // create directory if it doesn't exist
            if (!defaultFolder.exists()) {
                defaultFolder.mkdirs();
            }

            File filePath = new File(new DownloadHelper(context)
                    .getStrDefaultFolder() + "/" + fileName);

            MyLog.d("DOWNOAD HELPER", "to " + filePath.getPath());
            if (filePath.exists()) {
                filePath.delete();
            }
            output = new FileOutputStream(filePath);
            copyStream(is, output);
            is.close();
            output.flush();
            output.close();


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ContentResponse fetchContent(String json_url, String json_file_name) throws Exception{

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();

        ContentResponse contentResponse = null;
        String strJSON;
        // When online, the response is parsed as plain JSON, then an encrypted copy is saved for
        // offline use. A failure anywhere in this block is only logged. The result may therefore
        // be null, or parsed even though the save failed, since writeFile's return value is not
        // checked.
        if (utilities.isOnline(context)) {
            try {
                URL url = new URL(json_url);
                URLConnection connection = url.openConnection();
                System.setProperty("http.keepAlive", "false");
                connection.connect();

                InputStream input = connection.getInputStream();

                strJSON = readStreamToString(input);

                contentResponse = gson.fromJson(strJSON, ContentResponse.class);
                InputStream is = toInputStream(cipherHelper.encrypt(strJSON));
                writeFile(json_file_name,is);


            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else{
            // Local Json Parsing;
            File file = new File (downloadHelper.getStrDefaultFolder()+jsonFileName);
            // When offline, it reads the file named by the jsonFileName field, not the
            // json_file_name argument, then decrypts and parses it. If there is no file, the
            // result stays null.
            if(file.exists()){
                InputStream isJSON = new FileInputStream(file);
                String strSavedJSON = readStreamToString(isJSON);
                strSavedJSON = cipherHelper.decrypt(strSavedJSON);
                contentResponse = gson.fromJson(strSavedJSON, ContentResponse.class);
            }
            else{
                MyLog.e("parseArticles : ", "File Not Found");
            }
        }
        return contentResponse;
    }

    /**
     * Downloads jsonUrl and saves it through DownloadHelper.CopyFileFromServer, returning that
     * call's result. If encryption throws, strJSON still holds the downloaded text, and that is
     * what gets saved. Only IOException is caught here.
     */
    public boolean downloadAndSaveJson() {
        try {
            URL url = new URL(jsonUrl);
            URLConnection connection = url.openConnection();
            System.setProperty("http.keepAlive", "false");
            connection.connect();

            InputStream input = connection.getInputStream();

            String strJSON = readStreamToString(input);
            try {
                strJSON = cipherHelper.encrypt(strJSON);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (downloadHelper.CopyFileFromServer(jsonFileName, toInputStream(strJSON))) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The fileName argument is replaced at once by the jsonFileName field, so every call copies
     * that one asset. It reads the whole asset, encrypts it and writes the result to the default
     * folder. It returns false only on IOException.
     */
    public boolean copyAssetToExternalStorage(String fileName) {
        fileName = jsonFileName;
        MyLog.d("ParserCls", "started copying file from assets");
        AssetManager assetManager = context.getAssets();

        String destinationPath = downloadHelper.getStrDefaultFolder() + fileName;
        File defaultFolder = new File(
                downloadHelper.getStrDefaultFolder() + "/");
        if (!defaultFolder.exists()) {
            defaultFolder.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File f = new File(destinationPath);
            in = assetManager.open(fileName);
            String jsonFile = readStreamToString(in);
            try {
                // in is swapped for a stream over the encrypted text only when encryption
                // succeeds.
                jsonFile = cipherHelper.encrypt(jsonFile);
                in = toInputStream(jsonFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            out = new FileOutputStream(f);
            copyStream(in, out);
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
            MyLog.d("ParserCls", "success copying file from assets");
            return true;
        } catch (IOException e) {
            MyLog.d("ParserCls", "failure copying file from assets");
            e.printStackTrace();

            return false;
        }

    }

    /**
     * Returns a fresh ContentResponse holding only the audio and more-apps lists from the saved
     * file; every other field stays null. A missing file gives that empty object rather than null.
     * If decryption throws, the raw file text is parsed instead.
     */
    public ContentResponse loadContentFromInternal(String json_url, String json_file_name) throws Exception{
        ContentResponse contentResponse = new ContentResponse();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        File file = new File(context.getFilesDir() + File.separator + json_file_name);
        if(file.exists()){
            InputStream isJSON = new FileInputStream(file);
            String strJSON = readStreamToString(isJSON);


                try {
                    strJSON = cipherHelper.decrypt(strJSON);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            // Gson returns null for empty input, and the next line then throws; loadContent's
            // catch receives that exception.
            ContentResponse savedResponse = gson.fromJson(strJSON, ContentResponse.class);
            ArrayList<AudioModelClass> audios = savedResponse.getAudio();
            ArrayList<MoreAppsModelClass> moreApps = savedResponse.getMoreApps();


            contentResponse.setAudio(audios);
            contentResponse.setMoreApps(moreApps);


        }else{
            MyLog.e("parseArticlesOffline : ", "File Not Found");
        }

        return contentResponse;
    }


    /**
     * The argument is overwritten as in copyAssetToExternalStorage. The asset is encrypted and
     * written into the app's files directory.
     */
    public boolean copyAssetToInternalStorage(String fileName) {
        fileName = jsonFileName;
        MyLog.d("TAG", "copyFileFromAssetsToInternalStorage started copying file from assets");

        try {
            BufferedWriter jsonWriter = new BufferedWriter(new FileWriter(
                    new File(context.getFilesDir() + File.separator + fileName)));
            InputStream in = context.getAssets().open(fileName);
            String jsonFile = readStreamToString(in);

            try {
                jsonFile = cipherHelper.encrypt(jsonFile);
                in = toInputStream(jsonFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonWriter.write(jsonFile);
            jsonWriter.close();

            // openFileOutput writes to the same files-directory path as the FileWriter above, and
            // MODE_PRIVATE truncates it, so the file ends up holding one copy of the encrypted
            // text.
            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(jsonFile.getBytes());
            outputStream.close();
            MyLog.d("TAG",
                    "copyFileFromAssetsToInternalStorage finished copying file from assets");
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
        return false;
    }

    /**
     * Works like the online branch of fetchContent, but saves under file_name plus ".json" and
     * returns null when offline. The encrypt call fetches the CipherHelper instance again instead
     * of using the field.
     */
    public ContentResponse fetchAndSaveVersion(String json_url, String file_name) throws Exception{

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();

        ContentResponse contentResponse = null;
        String strJSON;
        if (utilities.isOnline(context)) {
            try {
                URL url = new URL(json_url);
                URLConnection connection = url.openConnection();
                System.setProperty("http.keepAlive", "false");
                connection.connect();

                InputStream input = connection.getInputStream();

                strJSON = readStreamToString(input);

                contentResponse = gson.fromJson(strJSON, ContentResponse.class);
                InputStream is = toInputStream(CipherHelper.getInstance(context).encrypt(strJSON));
                writeFile(file_name + ".json",is);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return contentResponse;
    }
}
