/*
 * Turns an incoming web link into a ride-creation destination. parse first rejects intents whose
 * data URI doesn't match the expected scheme, host and path. It then reads four required
 * coordinates, an optional booking time and an optional product id through the Uri helpers, and
 * wraps the three values as confirmed settings. Either parameter exception from those helpers is
 * logged as a warning and becomes null. The nested Dagger module adds this parser to the set of
 * DeepLinkParser bindings.
 */
package com.dormeria.ui.navigation.applink

import android.content.Intent

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Parses app link for creating rides from web to [Destination.Ride.Creation].
 */
public class RideCreationAppLinkParser(private val host: String) : DeepLinkParser {
    /**
     * Returns null both for links that aren't this one and for broken ones, and only the warning
     * log tells the two apart.
     */
    override fun parse(intent: Intent): Destination? {
        val uri = intent.getValidUriOrNull(host)
            ?: return null

        return try {
            val origin = Point(
                latitude = uri.getParameterAsDouble(ORIGIN_LAT),
                longitude = uri.getParameterAsDouble(ORIGIN_LNG),
            )
            val destination = Point(
                latitude = uri.getParameterAsDouble(DESTINATION_LAT),
                longitude = uri.getParameterAsDouble(DESTINATION_LNG),
            )
            // A missing time, or both times set at once, falls back to departing now. An
            // unparsable time throws instead and ends in the second catch.
            val bookingTime = uri.getOptionalBookingTime()
                ?: BookingTime.DepartNow
            val productId = uri.getOptionalProductId()

            Destination.Ride.Creation(
                productId = productId,
                origin = Setting.Confirmed(origin),
                destination = Setting.Confirmed(destination),
                bookingTime = Setting.Confirmed(bookingTime),
            )
        } catch (e: MissingQueryParameterException) {
            // The message string, which includes the full URI with its query, is only built when
            // WARN is loggable.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(
                    tag = this,
                    message = "DeepLink parsing failed. Missing query parameter" +
                        " '${e.name}', URI: $uri",
                )
            }
            null
        } catch (e: InvalidParameterException) {
            // Only the booking-time parsing throws this, so the parse error is attached as the
            // throwable.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(
                    tag = this,
                    message = "DeepLink parsing failed. Invalid parameter" +
                        " '${e.name}', URI: $uri",
                    throwable = e,
                )
            }
            null
        }
    }

    @Module
    public class Provider {
        @Provides
        @IntoSet
        public fun provideRideCreationAppLinkParser(
            environment: Environment,
        ): DeepLinkParser = RideCreationAppLinkParser(host = environment.appLinkHost)
    }
}
