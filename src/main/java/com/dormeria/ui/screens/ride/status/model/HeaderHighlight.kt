/*
 * Header highlight is either nothing, a title and subtitle text pair, or an image picked by
 * integer id.
 */
package com.dormeria.ui.screens.ride.status.model

import com.dormeria.textref.TextRef

sealed class HeaderHighlight {
  object None : HeaderHighlight()
  data class Text(
    val title: TextRef,
    val subtitle: TextRef,
  ) : HeaderHighlight()
  data class Image(val imageId: Int) : HeaderHighlight()
}
