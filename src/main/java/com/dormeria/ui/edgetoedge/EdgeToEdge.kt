package com.dormeria.ui.edgetoedge

import android.app.Dialog
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach

/**
 * Lets a window draw behind the system bars and pads the fitted views by the bars' insets, so
 * their content stays clear of them. Views are fitted with [fit]; [build] turns the window edge to
 * edge. The constructor that takes a block runs it and builds.
 */
class EdgeToEdge(private val window: Window) {

    constructor(window: Window, block: EdgeToEdge.() -> Unit) : this(window) {
        block()
        build()
    }

    /** Pads [view] by the insets of the edges that [createEdgeConfiguration] names. */
    fun fit(view: View, createEdgeConfiguration: (EdgeRule) -> Edge): EdgeToEdge {
        val edge = createEdgeConfiguration(EdgeRule)
        val start = view.paddingStart
        val top = view.paddingTop
        val end = view.paddingEnd
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPaddingRelative(
                start,
                top + if (edge.top) insets.top else 0,
                end,
                bottom + if (edge.bottom) insets.bottom else 0
            )
            windowInsets
        }
        view.doOnAttach { ViewCompat.requestApplyInsets(it) }
        return this
    }

    @JvmName("fitView")
    fun View.fit(createEdgeConfiguration: (EdgeRule) -> Edge): EdgeToEdge = fit(this, createEdgeConfiguration)

    fun build() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.requestApplyInsets(window.decorView)
    }
}

/** Lets the dialog's content draw behind the system bars. */
fun Dialog.enableEdgeToEdgeContent() {
    WindowCompat.setDecorFitsSystemWindows(requireWindow(), false)
}

fun Dialog.requireWindow(): Window = checkNotNull(window) { "Dialog $this has no window" }
