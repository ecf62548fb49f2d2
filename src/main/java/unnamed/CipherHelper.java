/*
 * Encrypts and decrypts strings with AES under a key derived from the application's package name,
 * so the same package always yields the same key. encrypt turns text into Base64 of the cipher
 * output and decrypt reverses that. Both use getSecretKey, while getShortSecretKey builds a
 * 16-byte variant from the same derivation. One shared instance is kept, and each getInstance call
 * replaces its context.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    static CipherHelper instance;
    private int maxCacheSize = 5 * 1024 * 1024;
    Context context;

    private CipherHelper(Context context) {
        this.context = context;
    }

    /**
     * The first call builds the instance; later calls reuse it but swap in the newest context,
     * which the key methods read on every use.
     */
    public static CipherHelper getInstance(Context context) throws NoSuchAlgorithmException {
        if (instance != null) {
            instance.context = context;
        }
        else {
            instance = new CipherHelper(context);
        }
        return instance;
    }


    /**
     * Fits the package name to exactly 16 characters: longer names are cut, and shorter names are
     * doubled until they reach at least 16 and are then cut. For a 3-character name, i = 16/3 = 5,
     * and the length goes 3, 6, 12, 24, then is cut to 16.
     */
    private byte[] getPackageKeyBytes(){
        String key = context.getApplicationContext().getPackageName();
        if (key.length() > 16){
            key = key.substring(0,16);
        }
        else if (key.length() < 16){
            final int i = 16/key.length();

            for (int k=0; k<i; k++){
                if(key.length() < 16){
                    key += key;
                }
                else break;
            }

            if (key.length() > 16){
                key = key.substring(0,16);
            }
        }
        return key.getBytes();
    }

    public String encrypt(String message) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException{
        byte[] mes=message.getBytes();

        // "AES" with no mode or padding uses the provider's default transformation; decrypt asks
        // for the same string, so it reverses this output.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        byte[] encrypted = cipher.doFinal(mes);

        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public Key getShortSecretKey() {
        return new SecretKeySpec(getPackageKeyBytes(), "AES");
    }

    public String decrypt(String message) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException{
        byte[] mes= Base64.decode(message,Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey());
        byte[] original = cipher.doFinal(mes);

        // Bytes become text with the platform default charset, which matches message.getBytes() in
        // encrypt.
        return new String(original);
    }

    public Key getSecretKey() {
        return new SecretKeySpec(getKeyBytes(), "AES");
    }

    /**
     * Package name fitted to 16 characters and then doubled, giving a 32-byte key.
     */
    public byte[] getKeyBytes() {
        // Repeats the fitting in getPackageKeyBytes step for step, so both keys share the same
        // first 16 characters. Changing one copy alone makes the two keys diverge.
        String key = context.getApplicationContext().getPackageName();
        if (key.length() > 16){
            key = key.substring(0,16);
        }
        else if (key.length() < 16){
            final int i = 16/key.length();

            for (int k=0; k<i; k++){
                if(key.length() < 16){
                    key += key;
                }
                else break;
            }

            if (key.length() > 16){
                key = key.substring(0,16);
            }
        }
        key = key+key;
        return key.getBytes();
    }
}
