/*
 * Returns the bottom edge whatever rule is passed; the fragment uses it for the bottom sheet.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeRule

internal object FitToBottomFirst : (EdgeRule) -> Edge {
    override fun invoke(fit: EdgeRule): Edge = Edge.Bottom
}
