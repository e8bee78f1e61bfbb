/*
 * Returns the text of a string resource looked up by name at runtime, or the name itself when no
 * such resource exists.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.res.Resources;

import de.rendavia.mobileshop.ticketmanager.R;

public final class LocaleStrings {
    private static String packageName = null;

    public static CharSequence getLocaleText(final Resources resources) {
        if (packageName == null) {
            // The package name is found once through a known raw resource and cached in a static
            // field for later calls.
            packageName = resources.getResourcePackageName(R.raw.info_options);
        }
        int resId = resources.getIdentifier("tickeos_locale", "string",
                packageName);
        if (resId != 0) {
            return resources.getText(resId);
        } else {
            // getIdentifier returns 0 for an unknown name, so the lookup key doubles as the
            // fallback text.
            return "tickeos_locale";
        }
    }
}
