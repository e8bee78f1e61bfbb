/*
 * Answers whether the app currently holds one manifest permission.
 */
package com.dormeria.plugins.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Class providing access to given Android permission
 */
class PermissionChecker @Inject constructor(private val context: Context, private val manifestPermission: String) {
    /**
     * Recomputed on every read, so it reflects changes the user makes later in settings.
     */
    val isGranted: Boolean get() {
        return ContextCompat.checkSelfPermission(context, manifestPermission) == PackageManager.PERMISSION_GRANTED
    }
}
