/*
 * Derives whether the wheelchair and walker options apply from their maximum counts; any count
 * above zero enables them.
 */
@file:JvmName("OptionItemsModuleKt")

package com.dormeria.lib.passenger.options.passengerdialog.options

import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments

internal fun PassengerDialogArguments.getWheelChairEnabled() = constraints.maxWheelchairs > 0
internal fun PassengerDialogArguments.getWalkerEnabled() = constraints.maxWalkers > 0
