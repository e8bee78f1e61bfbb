/*
 * Returns the bottom edge whatever rule is passed; the fragment uses it for the footer view.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeRule

internal object FitToBottomSecond : (EdgeRule) -> Edge {
    override fun invoke(fit: EdgeRule): Edge = Edge.Bottom
}
