package com.dormeria.lib.ui.utils.widgets

import theme.ColorResources
import extensions.ViewExtensions
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat

/**
 * A [FrameLayout] clipped to a speech bubble shape: a rounded rectangle with a little pointer
 * at its bottom center.
 */
class SpeechBubbleClipView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  /** Corner radius of whole view, in dp. */
  private val cornerRadius = 8f

  /** Inset from view boundary for the main view area, 8dp in pixels. */
  private val inset = ViewExtensions.dpToPx(8f, resources)

  /** Paint for the bubble, with a drop shadow. */
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    strokeWidth = ViewExtensions.dpToPx(1f, resources)
    // The elevation is read once, at construction, so later changes don't move the shadow.
    setShadowLayer(
        /* r = */ ViewExtensions.dpToPx(2f, resources),
      /* dx = */ 0f,
      /* dy = */ elevation,
      /* color = */ ResourcesCompat.getColor(
          resources,
          ColorResources.shadow,
        /* theme = */ null,
      ),
    )
  }

  init {
    // Children are also clipped to the view outline.
    clipToOutline = true
    // A FrameLayout skips onDraw by default, and the bubble would never be drawn.
    setWillNotDraw(false)
    // On some API levels, a shadow layer on paths only renders in software.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // The full view height
    val outerHeight = height.toFloat()
    // This equals outerHeight, so every (outerHeight - innerHeight) term is zero. The arrow tip
    // sits at height - elevation, and its base is inset above the tip.
    val innerHeight = outerHeight

    val width = width.toFloat()

    // Drawing path:
    // - Round rect for the main content
    // - Little arrow triangle below it
    val path = Path().also { path ->
      // Main round rect
      path.addRoundRect(
        /* left = */ inset,
        /* top = */ inset,
        /* right = */ width - inset,
        /* bottom = */ outerHeight - inset - elevation,
        /* rx = */ (outerHeight - inset) / 2,
        /* ry = */ (outerHeight - inset) / 2,
        Path.Direction.CW,
      )

      // Arrow part
      path.addPath(
        Path().apply {
          // Moves to the tip at the bottom center of this view
          moveTo(width / 2, innerHeight + (outerHeight - innerHeight) - elevation)
          // Extends to the top right of the arrow
          lineTo(
            (width / 2) + inset,
            innerHeight - inset + (outerHeight - innerHeight) - elevation,
          )
          // Extends to the top left of the arrow
          lineTo(
            (width / 2) - inset,
            innerHeight - inset + (outerHeight - innerHeight) - elevation,
          )
          // Closes back to the tip
          close()
        },
      )
    }

    // Draw drawing path, and then apply clipping for it
    canvas.drawPath(path, paint)
    // The clip applies only to drawing that follows, so the bubble and its shadow are drawn
    // unclipped.
    canvas.clipPath(path)
  }
}
