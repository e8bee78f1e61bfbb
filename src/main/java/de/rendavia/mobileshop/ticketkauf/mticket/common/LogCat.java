package de.rendavia.mobileshop.ticketkauf.mticket.common;

import android.os.Bundle;
import android.util.Log;

/**
 * This class acts as a drop in replacement for the usual Android log API. It has the following
 * characteristics / differences:
 * <ul>
 * <li>All messages are printed if {@link #DEBUG} is <code>true</code>.
 * <li>If {@link #DEBUG} is <code>false</code>, only errors and stack traces are printed.
 * <li>Messages longer than 4000 characters are split into several separate messages.
 * </ul>
 *
 */
public class LogCat {

	private LogCat() {
		// Utility class, no instances
	}

	/**
	 * Activates all log messages if set to true
	 */
	public final static boolean DEBUG = false;

	/**
	 * Split long messages into several log entries.
	 */
	private final static boolean PRINT_LONG_MSGS = true;

	/**
	 * Used to format a Bundles into a printable string.
	 *
	 * @param bundle object that is formated, maybe <code>null</code>
	 * @return String representation, <code>"null"</code> if bundle is <code>null</code>
	 */
	public static String formatBundle(Bundle bundle){
		if (bundle ==  null) {
			return "null";
		}
		// touch the bundle before printing it
		bundle.get("");
		return bundle.toString();
	}

	/**
	 * Prints a message at priority level {@link Log#VERBOSE}.
	 *
	 * @param tag to identify the place
	 * @param msg the message to print
	 */
	public static void v(String tag, String msg) {
		if (DEBUG) {
			print(Log.VERBOSE, tag, msg);
		}
	}
	
	/**
	 * Prints a message at priority level {@link Log#DEBUG}.
	 *
	 * @param tag to identify the place
	 * @param msg the message to print
	 */
	public static void d(String tag, String msg) {
		if (DEBUG) {
			print(Log.DEBUG, tag, msg);
		}
	}
	
	/**
	 * Prints a message at priority level {@link Log#INFO}.
	 *
	 * @param tag to identify the place
	 * @param msg the message to print
	 */
	public static void i(String tag, String msg) {
		if (DEBUG) {
			print(Log.INFO, tag, msg);
		}
	}
	
	/**
	 * Prints a message at priority level {@link Log#WARN}.
	 *
	 * @param tag to identify the place
	 * @param msg the message to print
	 */
	public static void w(String tag, String msg) {
		if (DEBUG) {
			print(Log.WARN, tag, msg);
		}
	}

	/**
	 * Prints a message at priority level {@link Log#ERROR}.
	 *
	 * @param tag to identify the place
	 * @param msg the message to print
	 */
	public static void e(String tag, String msg) {
		print(Log.ERROR, tag, msg);
	}

	/**
	 * Prints the given exception, normally called when a forwarding of the exception is
	 * not desired, but a warning is sufficient - or you just printed a message about the exception
	 * <code>t</code> before.
	 *
	 * @param tag tag to identify the place.
	 * @param t exception that is printed.
	 */
	public static void stackTrace(String tag, Throwable t) {
		// Goes straight to print at WARN level, so stack traces are logged even when DEBUG is
		// false.
		print(Log.WARN, tag, Log.getStackTraceString(t));
	}

	/**
	 * Prints the given exception, normally called when a forwarding of the exception is
	 * not desired, but a warning is sufficient.
	 *
	 * @param tag tag to identify the place.
	 * @param message message that is printed 
	 * @param t exception that is printed.
	 */
	public static void stackTrace(String tag, String message, Throwable t) {
		print(Log.WARN, tag, message + ":\n" + Log.getStackTraceString(t));
	}
	
	/**
	 * A null message is dropped without output. A message over 4000 characters is split at the
	 * last newline within its first 4000 characters, and that newline is not printed. For example,
	 * 5000 characters with a newline at index 3000 give entries of 3000 and 1999 characters.
	 */
	private static void print(int priority, String tag, String message) {
		if (message == null) {
			return;
		}
		// Logcat truncates long entries, so each printed chunk holds at most 4000 characters.
		while(PRINT_LONG_MSGS && message.length() > 4000) {
			String submessage = message.substring(0, 4000);
			int index = submessage.lastIndexOf('\n');
			// With no newline the cut is hard at 4000. A newline at index 0 prints an empty entry
			// but still consumes one character, so the loop always advances.
			if (index < 0) { // no new line in the first 4000 characters
				Log.println(priority, tag, submessage);
				message = message.substring(4000);
			} else {
				submessage = submessage.substring(0, index);
				Log.println(priority, tag, submessage);
				message = message.substring(index + 1);
			}
		}
		Log.println(priority, tag, message);
	}
}
