/*
 * Process-wide singleton that runs one Bluetooth LE scan, filtered to a single iBeacon uuid, while
 * at least one listener is registered. Each scan result is parsed into a Beacon and handed to a
 * BeaconTracker. The tracker's two callbacks are forwarded to every registered listener. The scan
 * starts when the listener set goes from empty to one entry and stops when it becomes empty again,
 * so each addListener needs a matching removeListener.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import de.rendavia.mobileshop.ticketkauf.mticket.common.HexUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconScanner implements BeaconTracker.BeaconTrackerListener {
    private static final String TAG = "j";
    private static final byte[] beaconUuid = HexUtil.fromHex("A77A1B6849A74DBF914C760D07FBB87B");
    private static BeaconScanner instance = null;
    private BluetoothAdapter bluetoothAdapter;
    private final BeaconTracker beaconTracker = new BeaconTracker();
    /**
     * Copy-on-write, so the forwarding loops iterate a snapshot and a callback may add or remove
     * listeners; as a set it rejects duplicates, so adding one returns false.
     */
    private final CopyOnWriteArraySet<BeaconListener> listeners = new CopyOnWriteArraySet<>();
    private BluetoothLeScanner leScanner = null;
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public final void onScanResult(int callbackType, ScanResult result) {
            if (result != null) {
                // Records that are not valid iBeacon data make the Beacon constructor throw;
                // catching here logs and skips that record without ending the scan.
                try {
                    Beacon beacon = new Beacon(result);
                    BeaconScanner.this.beaconTracker.addBeacon(beacon);
                } catch (IllegalArgumentException e) {
                    LogCat.w(BeaconScanner.TAG, e.getClass().getSimpleName() + " in onScanResult() " + e.getMessage());
                }
            }
        }

        @Override
        public final void onBatchScanResults(List<ScanResult> results) {
            // Batched results are only logged and never reach the tracker.
            LogCat.i(BeaconScanner.TAG, "onBatchScanResults");
            for (ScanResult result : results) {
                LogCat.v(BeaconScanner.TAG, result.toString());
            }
        }

        @Override
        public final void onScanFailed(int errorCode) {
            LogCat.w(BeaconScanner.TAG, "onScanFailed errorCode=".concat(String.valueOf(errorCode)));
        }
    };

    private BeaconScanner() {
    }

    public static synchronized BeaconScanner getInstance() {
        if (instance == null) {
            instance = new BeaconScanner();
        }
        return instance;
    }

    private static boolean hasBluetoothPermission(Context context) {
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.BLUETOOTH", context.getPackageName());
    }

    private static boolean hasBluetoothAdminPermission(Context context) {
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.BLUETOOTH_ADMIN", context.getPackageName());
    }

    public final boolean addListener(Context context, BeaconListener listener) {
        if (listener == null) {
            return false;
        }
        boolean ret = this.listeners.add(listener);
        // Scanning is set up only on the transition to exactly one listener; a duplicate add
        // leaves the size unchanged, and later additions do not repeat the permission and adapter
        // checks.
        if (this.listeners.size() == 1) {
            // BluetoothLeScanner exists only from API level 21, so on older devices the listener
            // is registered but no scan runs.
            if (Build.VERSION.SDK_INT < 21) {
                return ret;
            }
            LogCat.v(TAG, "startScan");
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!hasBluetoothPermission(context) || !hasBluetoothAdminPermission(context) || this.bluetoothAdapter == null || !this.bluetoothAdapter.isEnabled()) {
                return ret;
            }
            this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
            // The tracker reports back to this object, which forwards each report to the listener
            // set.
            this.beaconTracker.setListener(this);
            BluetoothLeScanner scanner = this.leScanner;
            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter.Builder builder = new ScanFilter.Builder();
            // iBeacon prefix (type 2, length 21) followed by the uuid to look for
            ByteBuffer manufacturerData = ByteBuffer.allocate(beaconUuid.length + 2);
            manufacturerData.put(0, (byte) 2);
            manufacturerData.put(1, (byte) 21);
            for (int i = 0; i < beaconUuid.length; i++) {
                manufacturerData.put(i + 2, beaconUuid[i]);
            }
            // Only these 18 bytes are given, with no mask, so a record must start with exactly
            // them while the major, minor and power bytes after them are unconstrained.
            builder.setManufacturerData(76, manufacturerData.array());
            filters.add(builder.build());
            ScanSettings.Builder builder2 = new ScanSettings.Builder();
            builder2.setScanMode(0);
            scanner.startScan(filters, builder2.build(), this.scanCallback);
        } else if (ret && this.beaconTracker.getClosestBeacon() != null) {
            listener.onClosestBeaconChanged(this.beaconTracker.getClosestBeacon());
        }
        return ret;
    }

    public final boolean removeListener(Context context, BeaconListener listener) {
        boolean ret = this.listeners.remove(listener);
        // Stopping happens only when the last listener leaves; detaching the tracker's listener
        // keeps its pending eviction timer from calling back into this object.
        if (this.listeners.size() == 0 && Build.VERSION.SDK_INT >= 21) {
            LogCat.v(TAG, "stopScan");
            if (hasBluetoothPermission(context) && hasBluetoothAdminPermission(context) && this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled() && this.leScanner != null) {
                this.leScanner.stopScan(this.scanCallback);
                this.beaconTracker.setListener(null);
            }
        }
        return ret;
    }

    @Override
    public final void onClosestBeaconChanged(Beacon beacon) {
        LogCat.d(TAG, "onClosestBeaconChanged ".concat(String.valueOf(beacon)));
        Iterator<BeaconListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            BeaconListener L = it.next();
            L.onClosestBeaconChanged(beacon);
        }
    }

    @Override
    public final void onBeaconListEmpty() {
        // Reaches listeners on the tracker's Timer thread.
        LogCat.d(TAG, "onBeaconListEmpty()");
        Iterator<BeaconListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            BeaconListener L = it.next();
            L.onBeaconListEmpty();
        }
    }
}
