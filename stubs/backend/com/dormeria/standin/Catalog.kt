// Stand-in for the app's backend (see BackendStandIn): the operator's set-up it serves, i.e. the
// provider with its features and payment method types, the product with its service area and
// stations, the stations' public-transport lines and departures, the client info, the passes on sale
// and the promo codes that can be redeemed.
package com.dormeria.standin

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiBoundingBox
import com.dormeria.api.models.ApiCancellationStatement
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiMoney
import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.api.models.ApiPoint
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.models.ApiProvider.PaymentServiceProvider
import com.dormeria.api.models.ApiPublicTransportType
import com.dormeria.api.models.ApiPublicTransportType.BUS
import com.dormeria.api.models.ApiPublicTransportType.TRAIN_REGIONAL
import com.dormeria.api.models.ApiPublicTransportType.TRAIN_SUBURBAN_TRAIN
import com.dormeria.api.models.ApiPublicTransportType.TRAM
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.api.models.ApiRideRatingCriteria
import com.dormeria.api.models.ApiSchedule
import com.dormeria.api.models.ApiStation
import com.dormeria.api.models.ApiStripeType
import com.dormeria.api.models.ApiTipping
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

internal const val CURRENCY = "CHF"

internal fun money(amount: Int) = ApiMoney(amount, CURRENCY)

internal fun formatMoney(cents: Int) = "%.2f %s".format(cents / 100.0, CURRENCY)

/** A public-transport line that stops at a station every [everyMinutes] minutes. */
internal class Line(val type: ApiPublicTransportType, val name: String, val direction: String, val everyMinutes: Int, val platform: String)

internal class DiscountType(val model: ApiPersonalDiscountType, val percent: Int, val days: Long, val maximumUsages: Int?)

internal class PromoCode(val type: ApiPromoCodeType, val title: String, val description: String, val percent: Int = 0, val credit: Int = 0)

internal class Catalog(private val base: String) {

    /** The payment service provider; a control path switches it, as operators differ in it. */
    var psp = PaymentServiceProvider.STRIPE

    /** Whether the operator requires an e-mail address of its users; tests switch it, as operators differ in it. */
    var userEmailRequired = false

    /** Products beside [product] that the operator offers; with more than one, the app asks the user to pick one. */
    val otherProducts = mutableListOf<ApiProduct>()

    /** The offered product of [id]; 404 for others. */
    fun product(id: String) = (listOf(product) + otherProducts).firstOrNull { it.id == id } ?: fail(404, "not_found", "No product $id.")

    fun usePsp(name: String) {
        psp = PaymentServiceProvider.values().firstOrNull { it.name.equals(name, true) }
            ?: fail(400, "bad_request", "psp must be stripe, logpay or none")
    }

    private val lines = mapOf(
        "main-station" to listOf(
            Line(TRAIN_SUBURBAN_TRAIN, "S1", "Thun", 15, "3"), Line(TRAIN_REGIONAL, "RE", "Biel", 30, "5"),
            Line(BUS, "10", "Ostring", 10, "B"),
        ),
        "market-square" to listOf(Line(TRAM, "6", "Worb", 8, "1"), Line(BUS, "12", "Zentrum Paul Klee", 10, "2")),
        "hospital" to listOf(Line(BUS, "11", "Holligen", 12, "A")),
        "university" to listOf(Line(BUS, "20", "Wankdorf", 6, "C")),
        "stadium" to listOf(Line(TRAM, "9", "Wabern", 6, "1"), Line(TRAIN_SUBURBAN_TRAIN, "S4", "Langnau", 15, "2")),
    )

    val stations = listOf(
        station("main-station", "Main Station", 46.9489, 7.4393, "Bahnhofplatz", "1"),
        station("market-square", "Market Square", 46.9480, 7.4474, "Marktgasse", "20"),
        station("hospital", "Hospital", 46.9466, 7.4237, "Freiburgstrasse", "8"),
        station("university", "University", 46.9530, 7.4380, "Hochschulstrasse", "4"),
        station("stadium", "Stadium", 46.9630, 7.4650, "Papiermühlestrasse", "71"),
    )

    private fun station(id: String, name: String, lat: Double, lng: Double, street: String, number: String) = ApiStation(
        id = id, lat = lat, lng = lng, locationName = name, streetName = street, streetNumber = number,
        postalCode = "3011", city = "Bern", county = "Bern", country = "CH", description = "Stop of the on-demand shuttle",
        avatar = null, publicTransportTypes = lines[id].orEmpty().map { it.type }.distinct(),
        publicTransportScheduleUrl = base + "schedules/" + id,
    )

    private val min = ApiPoint(46.925, 7.400)
    private val max = ApiPoint(46.975, 7.490)

    fun inArea(lat: Double?, lng: Double?) = lat != null && lng != null && lat in min.lat..max.lat && lng in min.lng..max.lng

    val product = ApiProduct(
        id = "city-shuttle", version = 1, name = "City shuttle", description = "On-demand rides between the city's stops",
        timezone = ZoneId.of("Europe/Zurich"),
        area = ApiArea("MultiPolygon", listOf(listOf(listOf(
            listOf(min.lng, min.lat), listOf(max.lng, min.lat), listOf(max.lng, max.lat), listOf(min.lng, max.lat), listOf(min.lng, min.lat),
        )))),
        boundingBox = ApiBoundingBox(min, max),
        rideOptions = ApiRideOptions(
            passengers = ApiRideOptions.Passenger(
                passengerTypes = listOf(ApiPassengerType.ADULT, ApiPassengerType.CHILD, ApiPassengerType.INFANT).map { ApiRideOptions.Passenger.Type(it) },
                wheelchair = true, walker = true, bahncard = false, bluebadge = false, publicTransportTicket = true,
                nameRequiredIfNoPublicTransportTicket = false,
            ),
            destinationTimeBasedMatching = false, maxWheelchairs = MAX_WHEELCHAIRS, maxWalkers = MAX_WALKERS,
            preBookingThreshold = ApiRideOptions.PreBookingThreshold(minSeconds = 15 * 60, maxSeconds = 7 * 24 * 3600),
        ),
        prebookable = true, adHocBookable = true, supportsPrebookingUiAssistance = false, requiresFixedStation = true,
        fixedStations = stations, announcement = null,
        tipping = ApiTipping(money(100), listOf(money(100), money(200), money(500))),
        supportsUpdatingPassengersOnRide = true,
        cancellationStatements = listOf(
            ApiCancellationStatement("plans-changed", "My plans changed"),
            ApiCancellationStatement("too-long", "The wait is too long"),
        ),
        supportsPassengerCancellationReason = true,
        rideRatingCriteria = listOf(ApiRideRatingCriteria.RIDE_RATING, ApiRideRatingCriteria.DRIVER_RATING, ApiRideRatingCriteria.VEHICLE_RATING),
        avatar = null,
    )

    val creditPackages = listOf(ApiOfferedCreditPackage(money(2000), money(2200)), ApiOfferedCreditPackage(money(5000), money(6000)))

    /** The provider; its payment method types follow [psp]. */
    fun provider(): ApiProvider {
        // The methods a user stores are of the provider's PSP type; the provider lists them as psp_provided.
        val pspType = if (psp == PaymentServiceProvider.NONE) emptySet() else setOf(ApiPaymentMethodType.PSP_PROVIDED)
        return ApiProvider(
            name = "Dormeria", paymentServiceProvider = psp,
            ridePaymentMethodTypes = pspType + ApiPaymentMethodType.CASH + ApiPaymentMethodType.SERVICE_CREDITS,
            serviceCreditPaymentMethodTypes = pspType, personalDiscountPaymentMethodTypes = pspType + ApiPaymentMethodType.SERVICE_CREDITS,
            tipPaymentMethodTypes = pspType,
            stripeTypes = setOf(ApiStripeType.CARD, ApiStripeType.SEPA_DEBIT).takeIf { psp == PaymentServiceProvider.STRIPE },
            logPayTypes = setOf(ApiLogPayType.CARD, ApiLogPayType.SEPA_DEBIT, ApiLogPayType.PAYPAL).takeIf { psp == PaymentServiceProvider.LOGPAY },
            creditOptions = ApiProvider.CreditOptions(creditPackages),
            stripeAccountId = "acct_standin".takeIf { psp == PaymentServiceProvider.STRIPE },
            features = ApiProvider.Features(
                paymentEnabled = psp != PaymentServiceProvider.NONE, serviceCreditsEnabled = true, concessionaryFaresEnabled = true,
                personalDiscountsEnabled = true, promoCodesEnabled = true, analyticsTracking = true, userEmailRequired = userEmailRequired,
                marketingAutomation = true, referrals = ApiProvider.Features.Referrals("Invite friends: they ride once for free."),
                minimumAgeConfirmation = null, failedPaymentHandling = true, newsletterEnabled = true, receiptsEnabled = true,
                supportsApplyForConcessionaryFare = true,
            ),
            avatar = null,
        )
    }

    val client = ApiClientInfo(
        distributionUrl = base + "pages/distribution", termsOfServiceUrl = base + "pages/terms",
        privacyPolicyUrl = base + "pages/privacy", imprintUrl = base + "pages/imprint", helpUrl = base + "pages/help",
        supportEmail = "support@dormeria.example", supportWebsiteUrl = base + "pages/support",
        smsPhoneNumber = "+41790000000", phoneNumber = "+41310000000",
        mapCenterLat = 46.9480, mapCenterLng = 7.4474, mapZoomLevel = 13f,
    )

    private val pages = mapOf(
        "distribution" to "Get the latest app version", "terms" to "Terms of service", "privacy" to "Privacy policy",
        "imprint" to "Imprint", "help" to "Help", "support" to "Support",
    )

    fun pageTitle(name: String) = pages[name] ?: fail(404, "not_found", "No page $name")

    val discountTypes = listOf(
        DiscountType(ApiPersonalDiscountType("monthly-pass", "Monthly pass", "Half price on every ride for 30 days", money(4900)), 50, 30, null),
        DiscountType(ApiPersonalDiscountType("ten-rides", "10-ride card", "A quarter off your next 10 rides", money(2000)), 25, 365, 10),
    )

    val referralDiscount = DiscountType(ApiPersonalDiscountType("referral", "Friend's invitation", "One free ride", money(0)), 100, 90, 1)

    val promoCodes = mapOf(
        "WELCOME" to PromoCode(ApiPromoCodeType.PROMO, "Welcome", "20% off your next 5 rides", percent = 20),
        // Credit codes take the app's credit code form, ####-####-####-####.
        "CRED-IT10-CHF0-2026" to PromoCode(ApiPromoCodeType.CREDIT, "10 CHF credit", "10 CHF of service credits", credit = 1000),
    )

    /** The departures at a station in the hour from [time]: each line every few minutes. */
    fun schedules(stationId: String, time: Instant): List<ApiSchedule> {
        val stationLines = lines[stationId] ?: fail(404, "not_found", "No station $stationId")
        val midnight = time.truncatedTo(ChronoUnit.DAYS)
        return stationLines.flatMapIndexed { index, line ->
            val offset = index * 3L
            val minutesSince = Duration.between(midnight, time).toMinutes() - offset
            val first = offset + (minutesSince + line.everyMinutes - 1).floorDiv(line.everyMinutes) * line.everyMinutes
            generateSequence(first) { it + line.everyMinutes }.takeWhile { it < first + 60 }.map { minute ->
                ApiSchedule(
                    transportType = line.type, direction = line.direction, name = line.name,
                    scheduledDeparture = midnight.plus(Duration.ofMinutes(minute)), scheduledPlatform = line.platform,
                    currentDeparture = null, currentPlatform = null, type = "departure",
                )
            }.toList()
        }.sortedBy { it.scheduledDeparture }
    }

    companion object {
        const val MAX_PASSENGERS = 6
        const val MAX_WHEELCHAIRS = 1
        const val MAX_WALKERS = 2
        const val MAX_STORAGE_SPACES = 2
    }
}
