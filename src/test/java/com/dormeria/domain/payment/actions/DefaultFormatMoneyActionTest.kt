/*
 * Checks how DefaultFormatMoneyAction turns minor units of three currencies into localized amount
 * text in two locales.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.Money
import com.dormeria.textref.TextRef
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class DefaultFormatMoneyActionTest {

    @Test
    fun `minor units are divided by the currency's divisor and shown in the device locale`() {
        val german = DefaultFormatMoneyAction(Locale.GERMANY)
        val swiss = DefaultFormatMoneyAction(Locale("de", "CH"))

        // 1250 euro minor units / 100 gives 12,50 in the German form, with a no-break space before
        // €. The yen has no minor unit, so 500 stays 500.
        assertEquals(TextRef.string("12,50\u00A0€"), german(Money(1250, "EUR")))
        assertEquals(TextRef.string("500\u00A0¥"), german(Money(500, "JPY")))
        // The lowercase code still resolves: 705 / 100 = 7.05, and the Swiss form puts the code
        // first.
        assertEquals(TextRef.string("CHF\u00A07.05"), swiss(Money(705, "chf")))
    }
}
