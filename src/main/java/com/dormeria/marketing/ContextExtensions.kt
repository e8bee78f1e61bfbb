/*
 * Resource lookups that return a caller-given default instead of throwing when a resource is
 * absent; AirshipConfiguration builds its settings from them.
 */
package com.dormeria.marketing

import android.content.Context
import android.content.res.Resources

import androidx.annotation.BoolRes
import androidx.annotation.StringRes

import com.dormeria.lib.marketing.R

@SuppressWarnings("TooGenericExceptionCaught")
fun Context.getSafeString(@StringRes id: Int, default: String): String {
    return try {
        val result = getString(id)
        // An empty string counts as not provided, so "" also yields the default.
        result.ifEmpty { default }
    } catch (e: Resources.NotFoundException) {
        default
    }
}

@SuppressWarnings("TooGenericExceptionCaught")
fun Context.getSafeBoolean(@BoolRes id: Int, defaultValue: Boolean = false): Boolean {
    return try {
        resources.getBoolean(id)
    } catch (e: Resources.NotFoundException) {
        defaultValue
    }
}

fun Context.getSafeIdentifier(name: String, type: String, defaultValue: Int): Int {
    val id = resources.getIdentifier(name, type, packageName)
    // getIdentifier returns 0 when no resource with that name and type exists in the app's
    // package.
    return if (id != 0) id else defaultValue
}

fun Context.isAirshipEnabled(): Boolean {
    return getSafeBoolean(R.bool.marketing_enabled)
}
