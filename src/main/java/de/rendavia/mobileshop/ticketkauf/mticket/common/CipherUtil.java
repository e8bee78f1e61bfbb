package de.rendavia.mobileshop.ticketkauf.mticket.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;

public final class CipherUtil {

    private static final String TAG = "m";

    /**
     * Create a new SecretKey for AES encrypt/decrypt use the secret key of the active backend.
     *
     * @return AES key.
     */
    public static Key createAesKey() {
        byte[] keyBytes = BackendRegistry.getActiveBackend().getSecretKey().getBytes();

        // Make sure we have at least a 128bit key to use. And only use maximum 256bit.
        if (keyBytes.length <= 16) {
            keyBytes = Arrays.copyOf(keyBytes, 16);
        } else if (keyBytes.length <= 24) {
            keyBytes = Arrays.copyOf(keyBytes, 24);
        } else {
            keyBytes = Arrays.copyOf(keyBytes, 32);
        }

        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Decrypt some data using the given AES key.
     *
     * @param data - data to decrypt.
     * @param key  - AES key to use.
     * @return The decrypted data or null on any error.
     */
    public static byte[] decrypt(byte[] data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            byte[] iv = new byte[cipher.getBlockSize()];
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decompress the given data to a String.
     *
     * @throws IOException Error calling {@link GZIPInputStream#read(byte[])} on the data stream.
     */
    public static String decompress(final byte[] data) throws IOException {
        // Collect the raw bytes first so characters split across reads decode correctly
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        GZIPInputStream gzipinputstream = null;
        ByteArrayInputStream bis = null;
        byte[] buf = new byte[32];
        int len;

        try {
            bis = new ByteArrayInputStream(data);
            gzipinputstream = new GZIPInputStream(bis, 32);
            while ((len = gzipinputstream.read(buf)) != -1) {
                buffer.write(buf, 0, len);
            }
        } finally {
            try {
                if (gzipinputstream != null) {
                    gzipinputstream.close();
                }
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return new String(buffer.toByteArray());
    }

}
