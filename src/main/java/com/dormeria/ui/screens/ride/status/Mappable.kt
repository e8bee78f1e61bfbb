/*
 * Pairs one emitted value with the instant it was wrapped and the resources and formatters needed
 * to render it, so mapping code needs no injected dependencies.
 */
package com.dormeria.ui.screens.ride.status

import android.content.res.Resources
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import java.time.Instant

/**
 * Covariant in T, so a Mappable of a subtype can be used where a supertype is expected.
 */
class Mappable<out T>(
    val value: T,

    val now: Instant,

    val resources: Resources,
    val timeFormatter: TimeFormatter,
    val timeRangeFormatter: TimeRangeFormatter,
    val addressFormatter: AddressFormatter,
    val formatMoneyAction: FormatMoneyAction,
    val formatPaymentMethodAction: FormatPaymentMethodAction
)
