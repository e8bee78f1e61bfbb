/*
 * Wires the time stack: one TimeProvider feeds both the TimeFormatter and a
 * ContinuousTimeOffsetProvider. The formatter feeds the range formatter. The offset provider backs
 * a DateHeaderInterceptor added to the OkHttp interceptor set. Every binding here is a singleton.
 */
package com.dormeria.ui.formatters.time

import android.content.Context
import android.text.format.DateFormat
import com.dormeria.dagger.Device
import com.dormeria.utils.datetime.DateHeaderInterceptor
import com.dormeria.utils.datetime.DefaultTimeProvider
import com.dormeria.utils.datetime.TimeOffsetProvider
import com.dormeria.utils.datetime.TimeProvider
import com.dormeria.utils.datetime.impl.ContinuousTimeOffsetProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.time.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Singleton
import okhttp3.Interceptor

@Module
class DateTimeModule {

    @Provides
    @Singleton
    fun provideTimeProvider(): TimeProvider = DefaultTimeProvider()

    @Provides
    @Singleton
    fun provideTimeFormatter(
        timeProvider: TimeProvider,
        context: Context,
        @Device
        locale: Locale,
    ): TimeFormatter {
        // Reads the device's 12/24-hour time format, converts its SimpleDateFormat pattern into a
        // java.time formatter, and throws ClassCastException if getTimeFormat returns another
        // DateFormat type.
        val timeFormat = DateFormat.getTimeFormat(context)
        val formatter = DateTimeFormatter.ofPattern((timeFormat as SimpleDateFormat).toPattern())
        return DefaultTimeFormatter(timeProvider, locale, formatter)
    }

    @Provides
    @Singleton
    fun provideTimeFrameFormatter(
        timeFormatter: TimeFormatter,
    ): TimeRangeFormatter = DefaultTimeRangeFormatter(timeFormatter)

    @Provides
    @Singleton
    fun provideTimeSynchronizer(
        timeProvider: TimeProvider,
    ): TimeOffsetProvider = ContinuousTimeOffsetProvider(timeProvider)

    /**
     * IntoSet contributes this interceptor to a multibound Set<Interceptor> alongside any others
     * in the graph.
     */
    @Provides
    @IntoSet
    @Singleton
    fun provideTimeOffsetInterceptor(
        timeOffsetProvider: TimeOffsetProvider,
    ): Interceptor = DateHeaderInterceptor(timeOffsetProvider)
}
