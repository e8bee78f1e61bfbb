package de.rendavia.mobileshop.ticketkauf.mticket.services.resources;

import de.rendavia.mobileshop.ticketkauf.mticket.common.HexUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers for downloaded resources.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Returns the SHA-1 of the file's bytes as lower case hex, or null if it cannot be read.
     */
    public static String getSha1(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            copy(in, null, digest);
            return HexUtil.toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            LogCat.stackTrace(TAG, e.getMessage(), e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the stream to the file, creating its folders, and closes the stream. Returns the
     * SHA-1 (lower case hex) of the written bytes if sha1 is set, else the file's path.
     */
    public static String writeStreamToFile(InputStream in, File file, boolean sha1) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            copy(in, out, digest);
            return sha1 ? HexUtil.toHex(digest.digest()) : file.getPath();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            close(out);
            close(in);
        }
    }

    private static void copy(InputStream in, OutputStream out, MessageDigest digest) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            digest.update(buffer, 0, len);
            if (out != null) {
                out.write(buffer, 0, len);
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
