package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketmanager.R;

import java.io.ByteArrayInputStream;

/**
 * retrieves color Information from the Theme that is used inside this Project
 *
 */
public class   ThemeUtils {

    private static final String TAG = "ak";

    /**
     * gets a colorValue from the Theme based on a resource ID
     * @param context the context
     * @param resId the resourceId
     * @return  a colorValue of the resource ID
     */
    public static int getThemeColor(Context context, int resId) {
        Resources.Theme someTheme = context.getTheme();
        int styleId = findStyleId(context, BackendRegistry.getActiveBackend().getAuthToken());
        if (styleId == 0) {
            styleId = findStyleId(context, "ThemeDefault");
            if (styleId == 0) {
                throw new RuntimeException("No machting Theme found. Even a default Theme is not available.");
            }
        }
        TypedArray typedArray = someTheme.obtainStyledAttributes(styleId, new int[]{resId});
        int colorId = 0;
        try {
            colorId = typedArray.getColor(0, 0);
        } catch (Exception e) {
            context.getResources().getResourceName(resId);
        } finally {
            typedArray.recycle();
        }
        return colorId;
    }

    /**
     * finds the Theme style for this Project by its name
     * @param context context
     * @param authToken the name of the style to look up
     * @return the style resource id, or 0 if none was found
     */
    private static int findStyleId(final Context context, final String authToken) {
        // find the Id of the Style in the package holding the resources
        String packageName = context.getResources().getResourcePackageName(R.raw.info_options);
        return context.getResources().getIdentifier(authToken, "style", packageName);
    }

    /**
     * decodes a Base64 encoded image into a drawable
     * @param context the context
     * @param source the Base64 encoded image data
     * @return a Drawable object with the loaded bitmap
     */
    public static Drawable decodeDrawable(final Context context, final String source) {
        BitmapDrawable bitmapDrawable = null;
        try {
            byte[] decodedString = Base64.decode(source, Base64.DEFAULT);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(decodedString);
            bitmapDrawable = new BitmapDrawable(context.getResources(), inputStream);
        } catch (Exception e) {
            LogCat.stackTrace(TAG, e.getMessage(), e);
            // would crash if an invalid encoded String is used as image.
            bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.fallback_pixel);
        }
        return bitmapDrawable;
    }
}
