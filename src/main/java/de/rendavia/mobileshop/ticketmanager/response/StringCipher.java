/*
 * encrypt draws a fresh IV on each call, so the same text and key give a different output every
 * time. decrypt takes the first 16 decoded bytes as the IV and decrypts the rest with a key that
 * aesKey derives the same way. A failure in encrypt is raised as an IllegalStateException, while
 * decrypt reports a failure as null.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts preference values: AES/CBC with PKCS5 padding, keyed by the SHA-256 of the given key
 * bytes. The output is Base64 of a random 16-byte IV followed by the cipher text.
 */
public final class StringCipher {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringCipher() {
    }

    public static String encrypt(String plain, ByteSource key) {
        if (plain == null) {
            return null;
        }
        try {
            // 16 bytes is the AES block size, which CBC requires as the IV length.
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(UTF8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            // Example: "abc" is 3 bytes and pads to one 16-byte block, so 32 bytes go into Base64
            // and give 44 characters; NO_WRAP keeps them on one line.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }

    /**
     * Returns null when the text was not made by encrypt with the same key.
     */
    public static String decrypt(String encrypted, ByteSource key) {
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            // 16 bytes or fewer hold no cipher block after the IV, so there is nothing to decrypt.
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64 raises IllegalArgumentException, and a wrong key or damaged data usually
            // fails the padding check; both end here as null.
            return null;
        }
    }

    private static SecretKeySpec aesKey(ByteSource key) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so a key of any length becomes an AES-256 key.
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes()), "AES");
    }
}
