package de.rendavia.mobileshop.ticketkauf.mticket.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Holds some information about the device that is running the application
 * <p>
 * This class holds the result of several calls to device information Android API. Some information is
 * cached to avoid reloading it.
 */
public final class DeviceInfo {
	/** stores the number of threads for the device. -1 if information not loaded */
	private static int threadCount = -1;

	/** stores the number of processors in the device. -1 if information not loaded */
	private static int processorCount = -1;

	/** stores the memory class of the device. -1 if information not loaded */
	private static int memoryClass = -1;

	/**
	 * Returns the number of threads that may run in parallel on the used device.
	 * <p>
	 * If large heaps of memory are available we assume that the device is powerful, so we return
	 * a thread count that corresponds to the number of available processors. Otherwise 1 thread is
	 * allocated.
	 * 
	 * @param ctx	context of the application
	 * @return	the number of threads that should be used for tasks that uses threads
	 */
	public static int getThreadCount(Context ctx) {
		// Computed on the first call and cached in static fields for the rest of the process.
		if (threadCount < 0) {
			if (memoryClass < 0) {
				ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
				if (am != null) {
					memoryClass = am.getMemoryClass();
				}
			}
			// getMemoryClass is in megabytes. If no ActivityManager was returned, memoryClass
			// stays -1 and a single thread is used. A memory class of 64 on 4 processors gives 5
			// threads.
			if (memoryClass <= 32) {
				threadCount = 1;
			} else {
				if (processorCount < 0) {
					processorCount = Runtime.getRuntime().availableProcessors();
				}
				// use available processors and one thread for I/O
				threadCount = processorCount + 1; 
			}
		}
		return threadCount; 
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connManager =
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo info = connManager.getActiveNetworkInfo();
			if ((info != null) && info.isAvailable() && info.isConnectedOrConnecting()) {
				return true;
			}
			// fall back to checking all networks
			for (NetworkInfo i : connManager.getAllNetworkInfo()) {
				if (i.isAvailable() && i.isConnectedOrConnecting()) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getDeviceModel() {
		// Format is "MODEL (DEVICE)".
		return Build.MODEL + " (" + Build.DEVICE + ")";
	}

	public static String getBuildDisplay() {
		return Build.DISPLAY;
	}

	public static String getAndroidVersion() {
		// Produces text such as "Android 9 (SDK: 28)".
		String osVersion = "Android " + Build.VERSION.RELEASE;
		osVersion += " (SDK: " + Build.VERSION.SDK_INT + ")";
		return osVersion;
	}
}
