/*
 * Reverse geocodes a point into an address location. The blocking geocoder lookup runs on the IO
 * scheduler and asks for at most one address. The first address found is converted using the
 * address formatter. A failed lookup or an empty result yields no address instead of an error.
 */
package com.dormeria.feature.ride.creation.actions

import android.location.Address
import android.location.Geocoder
import com.dormeria.dagger.Io
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.utils.extensions.mapNotNull
import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import java.io.IOException
import javax.inject.Inject

@Reusable
class DefaultReverseGeocodeAction @Inject constructor(
    private val geoCoder: Geocoder,
    private val addressFormatter: AddressFormatter,
    @Io private val ioScheduler: Scheduler,
) : ReverseGeocodeAction {

    override fun invoke(point: Point): Maybe<Location.Address> =
        Maybe.fromCallable<List<Address>?> {
            try {
                // The synchronous getFromLocation overload is deprecated and blocks the calling
                // thread; that is why the lookup is subscribed on the IO scheduler.
                @Suppress("DEPRECATION")
                geoCoder.getFromLocation(point.latitude, point.longitude, 1)
            } catch (e: IOException) {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this@DefaultReverseGeocodeAction, "Failed to reverse geocode: $point", e)
                }
                null
            }
        }
            .subscribeOn(ioScheduler)
            .mapNotNull { list ->
                list?.firstOrNull()?.toLocation(point, addressFormatter)
            }
}
