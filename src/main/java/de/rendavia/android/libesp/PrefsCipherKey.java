package de.rendavia.android.libesp;

import android.content.Context;

import de.rendavia.mobileshop.ticketmanager.response.ByteSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The key bytes depend on the pref key name, the device id and fixed material, mixed in that
 * order. Changing any of them changes the bytes used for entries already stored.
 */
public final class PrefsCipherKey implements ByteSource {
    // Placeholder key material; supply the real value.
    private static final byte[] keyMaterial = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private List<Byte> keyBytes = new ArrayList<>();
    private Context appContext;

    public PrefsCipherKey(Context ctx, String keySalt) {
        appContext = ctx;
        mixBytes(keySalt.getBytes());
        mixBytes(DeviceIdProvider.getDeviceId(appContext).getBytes());
        mixBytes(keyMaterial);
    }

    // Appends each byte XORed with its mirror byte from the other end of the array.
    private void mixBytes(byte[] bytes) {
        int i = 0;
        for (int k = bytes.length - 1; i < bytes.length; k--) {
            // & binds tighter than ^, so only the mirror byte is masked, and the byte cast gives
            // the same result either way. For example, {1,2,3} gives 2, 0, 2.
            keyBytes.add(Byte.valueOf((byte) (bytes[i] ^ bytes[k] & 255)));
            i++;
        }
    }

    // Interleaves the collected bytes from the front and from the back.
    @Override
    public final byte[] getBytes() {
        // Each collected byte appears twice, so [a,b,c] becomes a,c,b,b,c,a. An empty list gives
        // an empty array.
        byte[] result = new byte[(keyBytes.size() * 2)];
        int i = 0;
        int left = keyBytes.size() - 1;
        int right = 0;
        while (i < result.length) {
            int i2 = i + 1;
            result[i] = keyBytes.get(right).byteValue();
            i = i2 + 1;
            result[i2] = keyBytes.get(left).byteValue();
            left--;
            right++;
        }
        return result;
    }
}
