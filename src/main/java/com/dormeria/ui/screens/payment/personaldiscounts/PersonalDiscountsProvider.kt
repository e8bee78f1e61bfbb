/*
 * Turns the user's personal discounts from the service into display text and exposes the discount
 * types that are available for purchase. One lazily created request for the user's discounts feeds
 * two text streams. The promotion and operator-assigned stream shows only the first match, and the
 * purchased and referral stream joins every match with line breaks. A stream emits Absent when
 * nothing matches or the result is not a Success.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.R
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.utils.datetime.TimeProvider
import com.dormeria.utils.extensions.safeLet
import io.reactivex.Single
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional
import javax.inject.Inject

class PersonalDiscountsProvider @Inject constructor(
    val iokiService: IokiService,
    private val timeFormatter: TimeFormatter,
    private val timeProvider: TimeProvider
) {
    /**
     * Created on first access and shared by both text properties below.
     */
    private val myDiscounts by lazy {
        iokiService.getMyPersonalDiscounts()
    }

    val promotionOrOperatorAssignedDiscountText: Single<Optional<TextRef>> by lazy {
        myDiscounts.filterDiscounts {
            it.channel == ApiPersonalDiscount.Channel.PROMOTION ||
                it.channel == ApiPersonalDiscount.Channel.OPERATOR_ASSIGNED
        }.map {
            // Only the first matching discount is shown, in the order the service returned them.
            if (it.isEmpty()) Absent
            else it.first().toTextRef().toOptional()
        }
    }

    val availableItems: Single<Result<List<ApiPersonalDiscountType>>> by lazy {
        iokiService.getAvailablePersonalDiscountTypes()
    }

    val purchasedOrReferralDiscountText: Single<Optional<TextRef>> by lazy {
        myDiscounts.filterDiscounts {
            it.channel == ApiPersonalDiscount.Channel.PURCHASED ||
                it.channel == ApiPersonalDiscount.Channel.REFERRAL
        }.map {
            // Every match is shown. Three matches give "A\nB\nC" through reduce, and reduce cannot
            // fail here because the empty case already returned Absent.
            if (it.isEmpty()) Absent
            else it.map { it.toTextRef() }.reduce { a, b ->
                a.concatWithLineSeparator(b)
            }.toOptional()
        }
    }

    private fun Single<Result<List<ApiPersonalDiscount>>>.filterDiscounts(
        filter: (ApiPersonalDiscount) -> Boolean
    ): Single<List<ApiPersonalDiscount>> {
        // A non-success result counts as no discounts, so the text properties emit Absent rather
        // than failing.
        return map { result ->
            if (result is Result.Success) {
                result.data.filter(filter)
            } else {
                emptyList()
            }
        }
    }

    private fun TextRef.concatWithLineSeparator(other: TextRef): TextRef =
        TextRef.string("%s\n%s", this, other)

    /**
     * The date takes priority: if validUntil is set, it is formatted in the device timezone with
     * the medium date style. Otherwise the remaining count is maximumUsages minus usages, so a
     * maximum of 10 with 3 used gives 7. The bare title is used when safeLet yields null.
     */
    private fun ApiPersonalDiscount.toTextRef(): TextRef =
        validUntil?.let {
            TextRef.stringRes(
                R.string.nav_item_passes_subtitle_valid_until,
                title,
                timeFormatter.format(it, timeProvider.getDeviceTimezone(), TimeFormatter.Style.DATE_MEDIUM)
            )
        } ?: run {
            safeLet(
                usages,
                maximumUsages
            ) { usages, max ->
                TextRef.stringRes(R.string.nav_item_passes_subtitle_usages, title, max - usages)
            } ?: TextRef.string(title)
        }
}
