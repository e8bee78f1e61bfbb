package com.dormeria.feature.payment.stripe.addsepa

import org.junit.Assert.assertEquals
import org.junit.Test

class IbanFormatterTest {

    private val formatter = IbanFormatter()

    @Test
    fun `IBAN is grouped in blocks of four in upper case`() {
        assertEquals("DE89 3704 0044 0532 0130 00", formatter.format("de89370400440532013000"))
        assertEquals("DE89 3704 0044", formatter.format("DE89 37040 044"))
        // Text that is already grouped comes back unchanged, so the text watcher stops.
        assertEquals("DE89 370", formatter.format("DE89 370"))
    }
}
