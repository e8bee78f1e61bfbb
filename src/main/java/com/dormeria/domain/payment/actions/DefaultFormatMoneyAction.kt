/*
 * Formats a Money value as localized currency text, optionally wrapped as approximate: the stored
 * value is scaled by a per-currency divisor, then formatted with a currency NumberFormat for the
 * device locale.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.dagger.Device
import com.dormeria.domain.payment.models.Money
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class DefaultFormatMoneyAction @Inject constructor(
    @Device private val locale: Locale,
) : FormatMoneyAction {

    override operator fun invoke(money: Money, approximate: Boolean): TextRef {
        val amount = money.toRealAmount()
        val formattedPrice = money
            .currency
            .getNumberFormat()
            .format(amount)

        return if (approximate) {
            TextRef.stringRes(R.string.common_approx, formattedPrice)
        } else {
            TextRef.string(formattedPrice)
        }
    }

    /**
     * Example: if the divisor for the currency is 100, a value of 1250 becomes 12.5; a currency
     * without a divisor throws IllegalArgumentException.
     */
    private fun Money.toRealAmount() = value.toDouble() / (currencyDivisors[currency] ?: throw IllegalArgumentException("Unsupported currency: $currency"))

    private fun String.getNumberFormat() = Currency.getInstance(this)
        .let { currency ->
            NumberFormat.getCurrencyInstance(locale).apply {
                this.currency = currency
                // Ensures at least the currency's default decimals, so 12.5 in a two-decimal
                // currency prints as 12.50.
                minimumFractionDigits = currency.defaultFractionDigits
            }
        }
}
