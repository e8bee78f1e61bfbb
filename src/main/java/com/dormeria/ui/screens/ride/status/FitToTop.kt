/*
 * Returns the top edge whatever rule is passed; the fragment uses it for the top bar.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeRule

internal object FitToTop : (EdgeRule) -> Edge {
    override fun invoke(fit: EdgeRule): Edge = Edge.Top
}
