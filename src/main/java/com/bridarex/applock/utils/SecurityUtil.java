/*
 * Runs strings through AES with a key held in the class. encrypt turns UTF-8 bytes into Base64
 * text, and decrypt undoes those steps in reverse order. Any failure inside the cipher, such as a
 * wrong length or bad padding, surfaces as IllegalStateException. Text that is not valid Base64
 * fails earlier, in Base64.decode.
 */
package com.bridarex.applock.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Encrypts the stored pattern (AES, Base64 text), so that it is not kept in plain text.
 * Empty in, empty out.</p>
 */
public class SecurityUtil {

    /**
     * Built once when the class loads; Cipher.init accepts it only if its bytes are 16, 24 or 32
     * long.
     */
    private static final SecretKeySpec KEY =
            new SecretKeySpec("com.bridarex.app".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        byte[] bytes = crypt(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the stored text on a single line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        byte[] bytes = crypt(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] input) {
        try {
            // A new Cipher is made on each call because a Cipher keeps state between init and
            // doFinal. PKCS5 padding lets input of any length through.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
