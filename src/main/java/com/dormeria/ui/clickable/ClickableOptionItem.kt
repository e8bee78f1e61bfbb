package com.dormeria.ui.clickable

import com.dormeria.textref.TextRef

/** Description of an option. */
public data class ClickableOptionItem(
  val text: TextRef,
  val onClickEvent: ClickEvent,
  val iconId: Int = 0,
)
