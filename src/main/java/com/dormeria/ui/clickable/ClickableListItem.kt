/*
 * Row data holding title, subtitle, click event, and resource ids that default to 0.
 */
package com.dormeria.ui.clickable

import com.dormeria.textref.TextRef

public data class ClickableListItem(
  val title: TextRef,
  val subtitle: TextRef,
  val onClickEvent: ClickEvent,
  val iconId: Int = 0,
  val subtitleColorId: Int = 0,
)
