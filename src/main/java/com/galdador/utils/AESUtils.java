package com.galdador.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding with the key's UTF-8 bytes; the cipher text is returned as Base64 without line breaks. */
public class AESUtils {

    /** Standard Base64 alphabet. */
    public static String encrypt(String data, String key) {
        return Base64.encodeToString(cipher(data, key), Base64.NO_WRAP);
    }

    /** URL-safe Base64 alphabet ('-' and '_'), padding kept. */
    public static String encryptURL_SAFE(String data, String key) {
        return Base64.encodeToString(cipher(data, key), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * The key's UTF-8 bytes must be 16, 24 or 32 long for AES. Any other length, a null argument
     * or any cipher failure comes out as IllegalStateException.
     */
    private static byte[] cipher(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of data give 16 bytes of output
            // and 16 bytes give 32.
            return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
