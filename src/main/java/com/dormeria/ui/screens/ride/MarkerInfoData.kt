package com.dormeria.ui.screens.ride

import androidx.annotation.ColorRes
import com.dormeria.textref.TextRef
import java.time.Instant

/**
 * Data holder with information to display on a specified [type] of map marker
 */
data class MarkerInfoData(
    val title: TextRef,
    val subtitle: TextRef,
    @ColorRes val tintColorRes: Int,
    val eventTime: Instant?,
    val type: MarkerType,
)
