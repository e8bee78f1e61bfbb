/*
 * Wraps a Signal in a SendSignal action, which SendSignalDelegate publishes to its subject.
 */
@file:JvmName("SendSignalDelegateKt")

package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Signal

fun Signal.asAction(): Action.SendSignal = Action.SendSignal(this)
