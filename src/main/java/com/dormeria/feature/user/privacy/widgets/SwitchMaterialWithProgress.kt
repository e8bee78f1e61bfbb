/*
 * Extends the Material switch with a circular progress ring layered over its thumb, created only
 * on Android N and later. On older versions there is no ring, so every drawable call is skipped.
 * setChecked recolors the ring: onPrimary when checked, onBackground when not. setProgressVisible
 * starts the ring after a delay but stops it at once, and detaching from the window stops it and
 * cancels any pending start.
 */
package com.dormeria.feature.user.privacy.widgets

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dormeria.feature.user.privacy.R
import com.dormeria.utils.extensions.dpf
import com.dormeria.utils.extensions.dpi

class SwitchMaterialWithProgress(context: Context, attrs: AttributeSet) : SwitchMaterial(context, attrs) {

    private var progressVisible = false

    private val checkedProgressColor = ContextCompat.getColor(context, R.color.onPrimary)
    private val uncheckedProgressColor = ContextCompat.getColor(context, R.color.onBackground)
    private var progressColor = uncheckedProgressColor
    /**
     * Reads the field when it runs, so it does nothing if no drawable was created.
     */
    private val delayedProgressStarter = Runnable { progressDrawable?.start() }
    private var progressDrawable: CircularProgressDrawable? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressDrawable = createProgressDrawable()
            progressDrawable?.setColorSchemeColors(progressColor)
        }
    }

    override fun setChecked(checked: Boolean) {
        progressColor = if (checked) {
            checkedProgressColor
        } else {
            uncheckedProgressColor
        }
        progressDrawable?.setColorSchemeColors(progressColor)
        super.setChecked(checked)
    }

    fun setProgressVisible(progressVisible: Boolean) {
        this.progressVisible = progressVisible
        // Cancels an earlier pending start, so at most one is scheduled; hiding before the delay
        // ends means the ring never spins.
        removeCallbacks(delayedProgressStarter)
        if (progressVisible) {
            postDelayed(delayedProgressStarter, START_DELAY_MS)
        } else {
            progressDrawable?.stop()
        }
    }

    override fun onDetachedFromWindow() {
        progressDrawable?.stop()
        removeCallbacks(delayedProgressStarter)
        super.onDetachedFromWindow()
    }

    private fun createProgressDrawable() = CircularProgressDrawable(context).apply { strokeWidth = 2.dpf }
        .also { progressDrawable ->
            val layerDrawable = LayerDrawable(arrayOf(thumbDrawable, progressDrawable))
            // Layer index 1 is the progress drawable; a 2.5 dp inset on every side shrinks the
            // ring inside the layered thumb bounds.
            val progressSizeInsetDp = 2.5
            val progressSizeInsetPx = progressSizeInsetDp.dpi
            layerDrawable.setLayerInset(
                1,
                progressSizeInsetPx,
                progressSizeInsetPx,
                progressSizeInsetPx,
                progressSizeInsetPx,

            )
            thumbDrawable = layerDrawable
        }
}
