package com.dormeria.ui.edgetoedge

/**
 * The window edges whose system bar insets a fitted view takes as padding. Combine with `+`.
 */
class Edge private constructor(internal val top: Boolean, internal val bottom: Boolean) {

    operator fun plus(other: Edge): Edge = Edge(top || other.top, bottom || other.bottom)

    companion object {
        @JvmField val Top = Edge(top = true, bottom = false)
        @JvmField val Bottom = Edge(top = false, bottom = true)
    }
}

/**
 * Handed to the edge configuration of [EdgeToEdge.fit], which answers with the [Edge]s to fit.
 */
object EdgeRule
