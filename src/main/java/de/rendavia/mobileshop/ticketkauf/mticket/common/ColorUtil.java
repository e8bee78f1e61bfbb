package de.rendavia.mobileshop.ticketkauf.mticket.common;

import android.content.Context;
import android.graphics.Color;

/**
 * Helper methods
 *
 */
public class ColorUtil {

	public static final String TAG = "d";
	/**
	 * Convert dip value to pixel value.
	 *
	 * @param dpValue dip value which will be converted
	 * @param context context of this app
	 * @return pixel value from dip
	 */
	public static int dpToPx(float dpValue, Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel; 3dp at
		// density 1.5 gives 4.5 + 0.5, so 5. Negative results are rounded toward zero instead.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Parses a color string and returns the corresponding color-int.
	 * If the string cannot be parsed, return fully transparent color.
	 * @param colorString as html hex color rgb(a) format
	 * @return the corresponding color int for the string, or fully tranparent color if string cannot be parsed.
	 */
	public static int parseColor(String colorString){
		// 0 is fully transparent and is returned for null or unparsable input.
		int color = 0;
		if (colorString != null) {
			// Accepts both "ff0000" and "#ff0000".
			if (!colorString.startsWith("#", 0)){
				colorString = "#" + colorString;
			}
			try {
				color = Color.parseColor(colorString);
			} catch (Exception ex) {
				LogCat.stackTrace(TAG, "Parsing color: " + colorString + " failed!", ex);
			}
		}
		return color;
	}

	public static String toHexString(int color) {
		// Alpha is masked off and the digits are upper case; 0x80FF0000 gives "#FF0000".
		return String.format("#%06X", (0xFFFFFF & color));
	}

}
