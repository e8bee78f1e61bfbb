/*
 * A dismissible banner view that shows a title, a message and a tinted icon from an inflated
 * layout. It starts fully transparent and fades in over 300 ms once attached. The dismiss button
 * fades it out and only then calls onDismissClicked, which is left to remove the banner. Each
 * property setter stores its value and pushes it to its child view.
 */
package com.dormeria.ui.widgets

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.setText
import kotlinx.android.synthetic.main.layout_banner.view.*

class Banner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // With attachToRoot true, inflate returns this Banner itself, so view and this name the same
    // view.
    private val view = LayoutInflater.from(context).inflate(R.layout.layout_banner, this, true)

    var onDismissClicked: (() -> Unit)? = null

    // Initial values don't run the setters, so the layout keeps its own contents until a property
    // is assigned.
    var titleText: TextRef = TextRef.EMPTY
        set(value) {
            field = value
            view.titleTextView.setText(value)
        }

    var messageText: TextRef = TextRef.EMPTY
        set(value) {
            field = value
            view.messageTextView.setText(value)
        }

    @DrawableRes
    var icon: Int = R.drawable.ic_build
        set(value) {
            field = value
            view.severityImageView.setImageResource(value)
        }

    @ColorRes
    var iconColor: Int = R.color.onBackground
        set(value) {
            field = value
            // Resolves the color resource with no theme and applies it as a tint for all states.
            view.severityImageView.imageTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(context.resources, value, null)
            )
        }

    init {
        alpha = 0f
        dismissButton.setOnClickListener {
            animate()
                    .alpha(0f)
                    .setDuration(animationDuration)
                    .setListener(object : AnimationEndListener {
                        override fun onAnimationEnd(animation: Animator) {
                            onDismissClicked?.invoke()
                        }
                    })
                    .start()
        }

        // Lets a message longer than the text view scroll inside it.
        messageTextView.movementMethod = ScrollingMovementMethod()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        view.animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .start()
    }

    companion object {
        private const val animationDuration = 300L
    }
}
