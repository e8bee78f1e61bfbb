/*
 * Shared switch state with both flags false, used as a default.
 */
package com.dormeria.feature.user.privacy.model.types

val SWITCH_OFF = SwitchData(false, false)
