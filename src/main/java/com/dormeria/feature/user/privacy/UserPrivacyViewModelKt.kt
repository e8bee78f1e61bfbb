@file:JvmName("UserPrivacyViewModelKt")

package com.dormeria.feature.user.privacy

import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.Switch
import com.dormeria.feature.user.privacy.model.types.SwitchData
import de.halfbit.knot.Effect

/**
 * enablingOrEnabled becomes the switch value, and the progress flag is true whenever operation is
 * non-null.
 */
internal fun Switch.toSwitchWithProgress(): SwitchData =
    SwitchData(enablingOrEnabled, operation != null)

// Runs the block only for a ready state; any other state stays unchanged without an action.
internal inline fun State.whenReady(block: State.Ready.() -> Effect<State, Action>): Effect<State, Action> =
    if (this is State.Ready) block() else Effect.WithAction(this, null)
