package com.dormeria.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

/**
 * Cache for `BitmapDescriptor`s created from vector assets
 */
class BitmapCache(
    val context: Context
) {

    /**
     * Creates ***(if needed)*** a [BitmapDescriptor] out of a vector asset. If color is
     * specified the vector's color will overwritten.
     *
     * Caches the created [BitmapDescriptor]
     *
     * @param drawableRes resource id of a vector asset
     * @param colorRes color to tint the asset with
     * @return the [BitmapDescriptor] or null
     */
    fun getBitmapDescriptor(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int? = null): BitmapDescriptor? {

        // The key includes night mode, so one asset gets separate entries for day and night; no
        // tint counts as 0.
        val hash = hash(drawableRes, colorRes ?: 0, context.isNightModeEnabled())

        // A failed conversion is not cached, so it is retried on the next call.
        if (cache[hash] == null) {
            convertVectorToBitmap(context, drawableRes, colorRes)?.also {
                cache[hash] = it
            }
        } else {
            if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(this, "$drawableRes:$colorRes: Cache Hit!")
        }

        return cache[hash]
    }

    /**
     * A rendered bitmap
     */
    private fun convertVectorToBitmap(
        context: Context,
        @DrawableRes id: Int,
        @ColorRes tint: Int? = null
    ): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, id) ?: return null
        val h = vectorDrawable.intrinsicHeight
        val w = vectorDrawable.intrinsicWidth
        vectorDrawable.setBounds(0, 0, w, h)
        // The drawable needs a positive intrinsic size; createBitmap throws on zero or negative
        // dimensions.
        val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (tint != null) DrawableCompat.setTint(vectorDrawable, ContextCompat.getColor(context, tint))
        vectorDrawable.draw(Canvas(bm))
        return BitmapDescriptorFactory.fromBitmap(bm)
    }

    private fun hash(drawable: Int, color: Int = 0, nightMode: Boolean): Int {
        // Example: drawable 1, color 0, night mode on gives ((527 + 1) * 31 + 0) * 31 + 0 =
        // 507408.
        var result = 17 * 31
        result += drawable
        result = result * 31 + color
        return result * 31 + (if (nightMode) 0 else 1)
    }

    companion object {
        /**
         * Kept in the companion object, so the cache is shared by all instances and lasts for the
         * process.
         */
        private val cache = HashMap<Int, BitmapDescriptor>()
    }
}
