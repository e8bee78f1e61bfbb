/*
 * Parses a Bluetooth LE scan result into an iBeacon reading. The constructor checks the Apple
 * manufacturer data and copies out the uuid, the major and minor ids and the calibrated transmit
 * power. It then estimates a distance from that power and the received signal strength. Any record
 * that fails a check throws IllegalArgumentException, so an instance exists only for well-formed
 * beacon data. Equality and hashing use only the device address and the three ids, and leave out
 * timestamp, power and distance, so repeated readings of one beacon compare equal.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.bluetooth.le.ScanResult;

import de.rendavia.mobileshop.ticketkauf.mticket.common.HexUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Beacon implements Cloneable {
    protected static final String TAG = "g";
    /**
     * The -1 default never survives construction, because every path through the constructor
     * either throws or sets the estimate.
     */
    private double distance = -1.0d;
    private ScanResult scanResult;
    private final String address;
    private final byte[] major;
    private final byte[] minor;
    /**
     * Wall-clock time of construction; the tracker compares it with the current time to evict
     * readings older than five seconds.
     */
    private final long timestamp;
    private final byte txPower;
    private final byte[] uuid;

    public Beacon(ScanResult result) {
        if (result == null) {
            throw new IllegalArgumentException("result is null");
        }
        this.scanResult = result;
        this.timestamp = System.currentTimeMillis();
        this.address = result.getDevice().getAddress();
        // 76 is Apple's Bluetooth company identifier
        byte[] manufactData = result.getScanRecord().getManufacturerSpecificData(76);
        if (manufactData == null) {
            throw new IllegalArgumentException("manufactData is null");
        }
        // 23 bytes is the 2 header bytes plus 16 uuid, 2 major, 2 minor and 1 power byte; the
        // second header byte, 21, counts everything after the header.
        if (manufactData.length != 23) {
            throw new IllegalArgumentException("manufactData doesn't match Apples length");
        }
        if (manufactData[0] != 2) {
            throw new IllegalArgumentException("data type of manufactData is wrong, not a beacon");
        }
        if (manufactData[1] != 21) {
            throw new IllegalArgumentException("data length is manufactData wrong, not a beacon");
        }
        // Layout: type, length, 16 bytes uuid, 2 bytes major, 2 bytes minor, calibrated tx power
        this.uuid = new byte[16];
        System.arraycopy(manufactData, 2, this.uuid, 0, 16);
        this.major = new byte[2];
        System.arraycopy(manufactData, 18, this.major, 0, 2);
        this.minor = new byte[2];
        System.arraycopy(manufactData, 20, this.minor, 0, 2);
        byte calibratedPower = manufactData[manufactData.length - 1];
        this.txPower = calibratedPower;
        // Equals 10^((power - rssi) / 20); for example power -59 and rssi -79 give sqrt(10^2) =
        // 10, which toString labels metres, and an rssi equal to the calibrated power gives 1.
        this.distance = Math.sqrt(Math.pow(10.0d, (calibratedPower - this.scanResult.getRssi()) / 10.0d));
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getAddress() {
        return this.address;
    }

    public final short getMajor() {
        // Reads the two bytes big-endian, ByteBuffer's default, so {0x01, 0x02} gives 258; ids
        // from 0x8000 up come back negative.
        return ByteBuffer.wrap(this.major).getShort();
    }

    public final short getMinor() {
        return ByteBuffer.wrap(this.minor).getShort();
    }

    public final double getDistance() {
        return this.distance;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("device=");
        sb.append(this.address);
        sb.append(" uuid=");
        sb.append(HexUtil.toHex(this.uuid));
        sb.append(" major=");
        sb.append((int) getMajor());
        sb.append(" minor=");
        sb.append((int) getMinor());
        sb.append(" txCalibratedPower=");
        sb.append((int) this.txPower);
        sb.append(" distance= ");
        sb.append(this.distance);
        sb.append("m");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = 31 + (this.address == null ? 0 : this.address.hashCode());
        int result2 = ((result * 31) + Arrays.hashCode(this.major)) * 31;
        int result3 = Arrays.hashCode(this.minor);
        return ((result2 + result3) * 31) + Arrays.hashCode(this.uuid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Beacon other = (Beacon) obj;
        if (this.address == null) {
            if (other.address != null) {
                return false;
            }
        } else if (!this.address.equals(other.address)) {
            return false;
        }
        if (!Arrays.equals(this.major, other.major)) {
            return false;
        }
        if (Arrays.equals(this.minor, other.minor)) {
            return Arrays.equals(this.uuid, other.uuid);
        }
        return false;
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies fields shallowly, so a clone shares the id arrays and the scan
            // result with the original; none of these are reassigned after construction.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
