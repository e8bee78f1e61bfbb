/*
 * Reads which passenger types the dialog offers from constraints.supportedPassengerTypes. Infant
 * additionally needs index other than 0, and a collection holding exactly one type marks the
 * single-type case.
 */
@file:JvmName("PassengerItemsModuleKt")

package com.dormeria.lib.passenger.options.passengerdialog.passengers

import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments

internal fun PassengerDialogArguments.isAdultTypeEnabled() = isEnabled(PassengerType.ADULT)
internal fun PassengerDialogArguments.isChildrenTypeEnabled() = isEnabled(PassengerType.CHILD)
internal fun PassengerDialogArguments.isInfantsTypeEnabled() = isEnabled(PassengerType.INFANT) && index != 0

private fun PassengerDialogArguments.isEnabled(type: PassengerType) =
	constraints.supportedPassengerTypes.contains(type)

/**
 * For example, {ADULT, CHILD} gives false and {ADULT} gives true.
 */
internal fun PassengerDialogArguments.getSinglePassengerType() = constraints.supportedPassengerTypes.size == 1
