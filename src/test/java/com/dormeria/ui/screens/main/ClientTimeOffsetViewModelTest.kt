package com.dormeria.ui.screens.main

import com.dormeria.utils.datetime.DefaultTimeProvider
import com.dormeria.utils.datetime.impl.ContinuousTimeOffsetProvider
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The clock warning: only an offset to the server's time beyond three minutes, either way, and only once. */
class ClientTimeOffsetViewModelTest {

    @Test
    fun anOffsetBeyondThreeMinutesWarnsOnce() {
        val offsets = ContinuousTimeOffsetProvider(DefaultTimeProvider())
        val warnings = ClientTimeOffsetViewModel(offsets).actionShowTimeOffsetWarning.test()
        offsets.setReferenceTime(ZonedDateTime.now().plusMinutes(2))
        assertEquals(0, warnings.valueCount())
        offsets.setReferenceTime(ZonedDateTime.now().minusMinutes(4))
        assertEquals(1, warnings.valueCount())
        offsets.setReferenceTime(ZonedDateTime.now().plusMinutes(10))
        assertEquals(1, warnings.valueCount())
    }
}
