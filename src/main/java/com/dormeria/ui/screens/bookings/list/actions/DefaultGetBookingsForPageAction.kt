/*
 * Loads one page of booked rides and turns it into Booking items for the list. The ride page, the
 * product catalogue and whether a current ride exists are fetched together. Each ride is matched
 * to its product, and its extra options are derived from the product, the ride's times, receipts
 * and support link. A product Error result, or an error in any source, yields Failure.
 */
package com.dormeria.ui.screens.bookings.list.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.getPayment
import com.dormeria.domain.ride.models.getTicketsData
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.ride.CurrentRideRepository
import com.dormeria.ui.screens.bookings.ReBookingValidator
import com.dormeria.ui.screens.bookings.list.BookedRidesPage
import com.dormeria.ui.screens.bookings.list.BookedRidesProvider
import com.dormeria.ui.screens.bookings.list.Booking
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.time.Duration
import java.time.Instant
import javax.inject.Inject

internal class DefaultGetBookingsForPageAction @Inject constructor(
    private val bookedRidesProvider: BookedRidesProvider,
    private val getAllProductsAction: GetAllProductsAction,
    private val currentRideRepository: CurrentRideRepository,
    private val bookingValidator: ReBookingValidator
) : GetBookingsForPageAction {

    override fun invoke(
        page: Int,
        rideFilterType: ApiRideFilterType
    ): Single<GetBookingsForPageAction.Result> {
        // The three Singles are only created here; they run when the zipped Single below is
        // subscribed.
        val rides = bookedRidesProvider.getRides(page, rideFilterType)
        val allProducts = getAllProductsAction.invoke()
        val hasCurrentRide = currentRideRepository.getCurrentRide().map { it.isPresent }

        // zip waits for all three values; an error from any one of them skips the map and goes to
        // onErrorReturn.
        return Singles.zip(rides, allProducts, hasCurrentRide)
            .map { (bookedRidesPage, allProductsResult, hasCurrentRide) ->
                when (allProductsResult) {
                    is GetAllProductsAction.Result.Success -> mapToSuccessResult(
                        bookedRidesPage = bookedRidesPage,
                        products = allProductsResult.products,
                        hasCurrentRide = hasCurrentRide
                    )
                    is GetAllProductsAction.Result.Error -> GetBookingsForPageAction.Result.Failure
                }
            }
            .onErrorReturn {
                // Only stream errors are logged; a GetAllProductsAction Error result returns
                // Failure without logging.
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Cannot fetch booking list", it)
                }
                GetBookingsForPageAction.Result.Failure
            }
    }

    private fun mapToSuccessResult(
        bookedRidesPage: BookedRidesPage,
        products: List<ApiProduct>,
        hasCurrentRide: Boolean
    ): GetBookingsForPageAction.Result.Success {
        return GetBookingsForPageAction.Result.Success(
            bookings = bookedRidesPage.rides.mapNotNull { apiRide ->
                val rideProduct = products.find { it.id == apiRide.productId } ?: return@mapNotNull null
                Booking(
                    rideId = apiRide.id,
                    state = apiRide.state,
                    failedPayment = false,
                    pickup = apiRide.pickup,
                    origin = apiRide.origin,
                    destination = apiRide.destination,
                    payment = apiRide.getPayment(),
                    product = rideProduct,
                    moreOptions = createMoreOptions(apiRide, hasCurrentRide, rideProduct, products)
                )
            },
            page = bookedRidesPage.page,
            isLastPage = bookedRidesPage.isLastPage
        )
    }

    private fun createMoreOptions(
        apiRide: ApiRideResponse,
        hasCurrentRide: Boolean,
        rideProduct: ApiProduct,
        currentProducts: List<ApiProduct>
    ): Set<Booking.Option> {
        // Options are all or nothing: while a current ride exists, or any product fails the
        // fixed-station check, the booking has no options.
        val hasMoreOptions = hasMoreOptions(apiRide, hasCurrentRide, currentProducts)

        if (!hasMoreOptions) return emptySet()
        // BookAgain and ReturnRide are always present once options are allowed. Tickets is added
        // only when the ride has ticket data.
        return setOfNotNull(
            Booking.Option.BookAgain,
            Booking.Option.ReturnRide,
            apiRide.getTicketsData()?.let {
                Booking.Option.Tickets(it)
            }
        ) +
            (if (rideProduct.supportsPrebookingUiAssistance) {
                setOfNotNull(
                    Booking.Option.Tomorrow,
                    Booking.Option.OneWeek.takeIf { apiRide.oneWeekVisible }
                )
            } else {
                emptySet()
            }) +
            apiRide.receipts.mapNotNull { receipt ->
                receipt.url?.let { Booking.Option.Receipt(receipt.type.displayName, it) }
            } +
            apiRide.supportUri?.let {
                setOf(Booking.Option.Support(it))
            }.orEmpty()
    }

    /**
     * True if either the origin or the destination time is less than seven days back. For example,
     * origin eight days ago with destination six days ago gives true.
     */
    private val ApiRideResponse.oneWeekVisible: Boolean
        get() {
            return isLessThanOneWeekInThePast(origin.time) || isLessThanOneWeekInThePast(
                destination.time
            )
        }

    private fun isLessThanOneWeekInThePast(instant: Instant?): Boolean {
        // A null time counts as not recent. Future times are also greater than the cutoff, so they
        // count as recent.
        return instant != null && instant > Instant.now().minus(Duration.ofDays(7))
    }

    private fun hasMoreOptions(
        apiRide: ApiRideResponse,
        hasCurrentRide: Boolean,
        currentProducts: List<ApiProduct>
    ): Boolean {
        // The check runs against every product in the catalogue, not only the ride's own product,
        // so one matching product suppresses the options.
        return !hasCurrentRide && currentProducts.none {
            bookingValidator.isFixedStationsWithInvalidStationId(apiRide, it)
        }
    }
}
