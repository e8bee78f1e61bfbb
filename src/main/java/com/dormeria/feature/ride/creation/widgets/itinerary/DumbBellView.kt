/*
 * Fills the view with a diagonal two-colour gradient, clipped to a dumbbell outline made of a
 * circle at the top and bottom ends joined by a thin vertical bar. onSizeChanged rebuilds the
 * gradient paint for the new bounds, and onDraw rebuilds the clip path from the current width and
 * height on every draw. Drawing therefore relies on a size change having put the shader on the
 * paint first.
 */
package com.dormeria.feature.ride.creation.widgets.itinerary

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dormeria.feature.ride.creation.R

internal class DumbBellView : View {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    private val startColor by lazy { ResourcesCompat.getColor(resources, R.color.rideStart, null) }
    private val endColor by lazy { ResourcesCompat.getColor(resources, R.color.rideEnd, null) }
    private var gradientPaint = Paint()

    init {
        initView()
    }

    private fun initView() {}

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        // The gradient runs from the top-left corner to the bottom-right corner, and CLAMP extends
        // the end colours beyond it.
        val linearGradient = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        gradientPaint = Paint()
        gradientPaint.shader = linearGradient
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Clip shape: a circle at each end joined by a narrow vertical bar
        val r = width.toFloat() / 2
        val path = Path()

        // Each circle's radius is half the width, so it touches both sides of the view.
        path.addCircle(width / 2f, r, r, Path.Direction.CW)

        path.addCircle(width / 2f, height - r, r, Path.Direction.CW)

        // For width 20 and height 100, r is 10, the circles are centred at y 10 and y 90, and the
        // bar spans x 7.5 to 12.5 between those centres.
        path.addRect(width / 2f - r / 4, r, width / 2f + r / 4, height - r, Path.Direction.CW)

        canvas?.apply {
            clipPath(path)
        }

        // Covers the whole view, but only pixels inside the clip path are painted.
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint)
    }
}
