/*
 * A text view clipped to a pill shape, whose selected state is shown by swapping its background
 * drawable and text color. The shorter constructors chain to the three-argument one, which
 * installs the outline provider, so every instance gets the rounded clip.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dormeria.R

class ChipView : AppCompatTextView {

    fun setChipSelected(selected: Boolean) {
        if (selected) {
            select()
        } else {
            deselect(this)
        }
    }

    private fun select() {
        background = ResourcesCompat.getDrawable(resources, R.drawable.ripple_selected, context.theme)
        setTextColor(ContextCompat.getColor(context, R.color.onSurface))
    }

    private fun deselect(view: TextView) {
        view.background = ResourcesCompat.getDrawable(view.resources, R.drawable.ripple_deselected, view.context.theme)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.onBackgroundWeak))
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    // The radius is half the current height, so both ends are full semicircles: a
                    // chip 40px tall gets radius 20.
                    val radius = it.height / 2f
                    outline?.setRoundRect(0, 0, it.width, it.height, radius)
                }
            }
        }
        // Without this the outline only shapes shadows; with it the background and ripple are
        // trimmed to the pill too.
        clipToOutline = true
    }
}
