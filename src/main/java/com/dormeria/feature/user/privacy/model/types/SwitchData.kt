/*
 * Holds two flags for a switch: enabled and whether its progress is visible.
 */
package com.dormeria.feature.user.privacy.model.types

data class SwitchData(
    val enabled: Boolean,
    val progressVisible: Boolean,
)
