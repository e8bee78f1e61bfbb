@file:JvmName("ObservePrivacyDataDelegateKt")

package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.model.Switch

// A switch with a pending operation keeps its value; otherwise it takes the new one.
private fun Switch.copySwitch(value: Boolean): Switch = if (operation == null) copy(enabled = value) else this

/**
 * A null value drops the switch, pending operation included. A value without a switch creates a
 * new switch.
 */
internal fun Switch?.copyNullableSwitch(value: Boolean?): Switch? {
    return when {
        value != null ->
            when (this) {
                null -> Switch(enabled = value)
                else -> copySwitch(value = value)
            }
        else -> null
    }
}
