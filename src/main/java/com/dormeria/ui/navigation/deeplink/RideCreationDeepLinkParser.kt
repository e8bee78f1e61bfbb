package com.dormeria.ui.navigation.deeplink

import android.content.Intent
import android.content.res.Resources
import com.dormeria.R
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Parses the deep link for creating a ride.
 * The link may use the same scheme and authority as any other deep link from our native app.
 * The path should be /createRide.
 * Finally, it requires the following query parameters:
 * - origin_lat
 * - origin_lng
 * - destination_lat
 * - destination_lng
 * It optionally accepts exactly zero or one of:
 * - departure_time
 * - arrival_time
 * These parameters must be formatted in ISO 8601, e.g. 2017-11-01T15:00:00+08:00.
 */
@Deprecated("DeepLinks will be removed in favor of AppLinks.")
class RideCreationDeepLinkParser(private val scheme: String, private val authority: String) : DeepLinkParser {
    /**
     * Intents with no data, or with a different scheme, authority or path, return null so the
     * other parsers can try them.
     */
    override fun parse(intent: Intent): Destination? {
        val uri = intent.data ?: return null
        return when {
            uri.scheme != scheme -> null
            uri.authority != authority -> null
            uri.path != PATH -> null
            else -> {
                try {
                    // A coordinate that is missing or not numeric throws
                    // MissingQueryParameterException. Latitude and longitude ranges are not
                    // checked.
                    val origin = Point(latitude = uri.requireDoubleParam(ORIGIN_LAT), longitude = uri.requireDoubleParam(ORIGIN_LNG))
                    val destination =
                        Point(latitude = uri.requireDoubleParam(DESTINATION_LAT), longitude = uri.requireDoubleParam(DESTINATION_LNG))
                    // Giving no time, or both times, means departing now. A malformed time throws
                    // InvalidParameterException instead.
                    val bookingTime = uri.getBookingTime() ?: BookingTime.DepartNow
                    Destination.Ride.Creation(
                        origin = Setting.Confirmed(origin),
                        destination = Setting.Confirmed(destination),
                        bookingTime = Setting.Confirmed(bookingTime),
                    )
                } catch (ex: MissingQueryParameterException) {
                    // Failures are logged and turned into null. The intent is then left unmarked,
                    // so it can be parsed again.
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(tag = this, "DeepLink parsing failed. Missing query parameter '${ex.name}', URI: $uri")
                    }
                    null
                } catch (ex: InvalidParameterException) {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(tag = this, "DeepLink parsing failed. Invalid parameter '${ex.name}', URI: $uri", ex)
                    }
                    null
                }
            }
        }
    }

    @Module
    class Provider {

        /**
         * Adds this parser to the set that MasterDeepLinkParser consumes. Scheme and authority
         * come from string resources.
         */
        @Provides
        @IntoSet
        fun provide(resources: Resources): DeepLinkParser {
            val scheme: String = resources.getString(R.string.deeplink_scheme)
            val authority: String = resources.getString(R.string.deeplink_authority)
            return RideCreationDeepLinkParser(scheme = scheme, authority = authority)
        }
    }
}
