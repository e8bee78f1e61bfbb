/*
 * Draws a speech-bubble shape with a shadow and then clips the canvas to that same shape. The
 * shape is a rounded rectangle with a small triangle pointing down from its bottom centre. The
 * init block reads the padding and a shadowed paint from resources once. onDraw rebuilds the path
 * from the current width and height on every draw.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.dormeria.libraries.R
import com.dormeria.utils.extensions.px

/**
 * A container view which renders a speech bubble shadow and clips its child views to the shape of a
 * deformed circle chat bubble
 */
class SpeechBubbleClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val pad: Float
    private val paint: Paint

    init {
        // setting view attributes
        clipToOutline = true
        // ViewGroups skip onDraw by default, and without this line no bubble is drawn and no clip
        // is applied.
        setWillNotDraw(false)

        with(context.resources) {
            pad = clipPaddingDp.px(this)
            paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                strokeWidth = 1.0f.px(this@with)
                // The shadow is offset downward by the elevation, which is read only once here.
                setShadowLayer(
                    2.0f.px(this@with),
                    0f,
                    elevation,
                    ResourcesCompat.getColor(context.resources, R.color.onSurfaceWeak, null)
                )
            }
        }

        // setShadowLayer on a path needs software rendering on many API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val h = height.toFloat()
        val w = width.toFloat()

        val speechBubble = Path().apply {
            // main area
            val t = pad
            val l = pad
            // The bottom edge is raised by the elevation to leave space for the triangle and the
            // shadow offset.
            val b = h - pad - elevation
            val r = w - pad
            addRoundRect(
                l,
                t,
                r,
                b,
                (h - pad) / 2,
                (h - pad) / 2,
                Path.Direction.CW
            )

            // addon triangle
            addPath(
                Path().apply {
                    // The triangle's tip sits at the bottom centre. Its base, 2·pad wide, lies on
                    // the rectangle's bottom edge.
                    moveTo(w / 2, h - elevation)
                    lineTo(w / 2 + pad, h - pad - elevation)
                    lineTo(w / 2 - pad, h - pad - elevation)
                    close()
                }
            )
        }

        // The path is drawn before the clip is set, so its shadow can fall outside the bubble.
        canvas.drawPath(speechBubble, paint)
        canvas.clipPath(speechBubble)
    }

    companion object {
        private const val clipPaddingDp = 8.0f
    }
}
