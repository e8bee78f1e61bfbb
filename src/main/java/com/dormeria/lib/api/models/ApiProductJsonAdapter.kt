/*
 * Converts between ApiProduct and its snake_case JSON object by streaming through the members once
 * and handing each value to a child adapter. Child adapters are looked up from the Moshi instance
 * in the constructor, and several of them serve more than one field. fromJson collects values into
 * nullable locals and only builds ApiProduct after the whole object is read. Seventeen fields are
 * required and non-null, and twelve accept null or absence. toJson writes the same 29 names in the
 * same order as options, so a name changed in one place must be changed in the other two.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import rating.RideRatingCriteria
import java.time.ZoneId

class ApiProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct>() {

    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * 0 to 28 depend on it, so inserting or reordering a name shifts every later branch onto the
     * wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "version",
        "name",
        "description",
        "timezone",
        "area",
        "bounding_box",
        "default_map_bounding_box",
        "ride_options",
        "product_ride_options",
        "passenger_types",
        "passenger_options",
        "prebookable",
        "ad_hoc_bookable",
        "requires_fixed_station",
        "fixed_stations",
        "announcements",
        "tipping",
        "display_stations_on_map",
        "cancellation_statements",
        "features",
        "ride_rating_criteria",
        "avatar",
        "avatar_darkmode",
        "help_url",
        "support_email",
        "support_website_url",
        "support_phone_number",
        "payment_method_required_on_booking",
    )

    /**
     * Also reads and writes name, since both id and name are non-null strings; its null result is
     * rejected by the caller, not the adapter.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    /**
     * Shared by description, helpUrl, supportEmail, supportWebsiteUrl and supportPhoneNumber, all
     * of which keep a JSON null as null instead of throwing.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Because lookup runs in the constructor, a Moshi instance that cannot supply a ZoneId adapter
     * fails when this adapter is built, not on the first parse.
     */
    private val timezoneAdapter: JsonAdapter<ZoneId> = moshi.adapter(ZoneId::class.java, emptySet(), "timezone")

    private val areaAdapter: JsonAdapter<ApiArea?> = moshi.adapter(ApiArea::class.java, emptySet(), "area")

    /**
     * Used for both bounding_box and default_map_bounding_box, each of which may be null or
     * absent.
     */
    private val boundingBoxAdapter: JsonAdapter<ApiBoundingBox?> = moshi.adapter(
        ApiBoundingBox::class.java,
        emptySet(),
        "boundingBox",
    )

    private val rideOptionsAdapter: JsonAdapter<ApiRideOptions> = moshi.adapter(
        ApiRideOptions::class.java,
        emptySet(),
        "rideOptions",
    )

    private val productRideOptionsAdapter: JsonAdapter<List<ApiProduct.RideOptions>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiProduct.RideOptions::class.java),
        emptySet(),
        "productRideOptions",
    )

    private val passengerTypesAdapter: JsonAdapter<List<ApiProduct.PassengerType>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiProduct.PassengerType::class.java),
        emptySet(),
        "passengerTypes",
    )

    private val passengerOptionsAdapter: JsonAdapter<List<ApiProduct.PassengerOption>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiProduct.PassengerOption::class.java),
        emptySet(),
        "passengerOptions",
    )

    /**
     * One adapter covers all six Boolean fields. Every Boolean here is required, so each call site
     * turns a JSON null into unexpectedNull for that field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "prebookable")

    private val fixedStationsAdapter: JsonAdapter<List<ApiStationResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiStationResponse::class.java),
        emptySet(),
        "fixedStations",
    )

    private val announcementsAdapter: JsonAdapter<List<ApiAnnouncement>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiAnnouncement::class.java),
        emptySet(),
        "announcements",
    )

    private val tippingAdapter: JsonAdapter<ApiTipping?> = moshi.adapter(ApiTipping::class.java, emptySet(), "tipping")

    /**
     * The only list field that may be null or absent. The other list fields throw on a null value.
     */
    private val cancellationStatementsAdapter: JsonAdapter<List<ApiCancellationStatement>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiCancellationStatement::class.java),
        emptySet(),
        "cancellationStatements",
    )

    private val featuresAdapter: JsonAdapter<ApiProduct.Features> = moshi.adapter(
        ApiProduct.Features::class.java,
        emptySet(),
        "features",
    )

    private val rideRatingCriteriaAdapter: JsonAdapter<List<RideRatingCriteria>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RideRatingCriteria::class.java),
        emptySet(),
        "rideRatingCriteria",
    )

    /**
     * Serves both avatar and avatar_darkmode, and either may be null.
     */
    private val avatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")

    /**
     * Reports two kinds of error. An explicit JSON null in a required field throws unexpectedNull
     * as soon as it is read, naming both the Kotlin property and the JSON key, for example
     * rideOptions and ride_options. A required key that never appears throws missingProperty only
     * after endObject. Optional fields end up null whether the key was null or absent.
     */
    override fun fromJson(reader: JsonReader): ApiProduct {
        var id: String? = null
        var version: Int? = null
        var name: String? = null
        var description: String? = null
        var timezone: ZoneId? = null
        var area: ApiArea? = null
        var boundingBox: ApiBoundingBox? = null
        var defaultMapBoundingBox: ApiBoundingBox? = null
        var rideOptions: ApiRideOptions? = null
        var productRideOptions: List<ApiProduct.RideOptions>? = null
        var passengerTypes: List<ApiProduct.PassengerType>? = null
        var passengerOptions: List<ApiProduct.PassengerOption>? = null
        var prebookable: Boolean? = null
        var adHocBookable: Boolean? = null
        var requiresFixedStation: Boolean? = null
        var fixedStations: List<ApiStationResponse>? = null
        var announcements: List<ApiAnnouncement>? = null
        var tipping: ApiTipping? = null
        var displayStationsOnMap: Boolean? = null
        var cancellationStatements: List<ApiCancellationStatement>? = null
        var features: ApiProduct.Features? = null
        var rideRatingCriteria: List<RideRatingCriteria>? = null
        var avatar: ApiAvatar? = null
        var darkmodeAvatar: ApiAvatar? = null
        var helpUrl: String? = null
        var supportEmail: String? = null
        var supportWebsiteUrl: String? = null
        var supportPhoneNumber: String? = null
        var paymentMethodRequiredOnBooking: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins. For an optional
            // field, a later null clears an earlier value.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader,
                )
                2 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // No null check here. With {"description": null} or no description key at all,
                // description stays null and is passed through unchanged.
                3 -> description = descriptionAdapter.fromJson(reader)
                4 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timezone",
                    "timezone",
                    reader,
                )
                5 -> area = areaAdapter.fromJson(reader)
                6 -> boundingBox = boundingBoxAdapter.fromJson(reader)
                7 -> defaultMapBoundingBox = boundingBoxAdapter.fromJson(reader)
                8 -> rideOptions = rideOptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rideOptions", "ride_options", reader)
                9 -> productRideOptions = productRideOptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productRideOptions", "product_ride_options", reader)
                10 -> passengerTypes = passengerTypesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengerTypes", "passenger_types", reader)
                11 -> passengerOptions = passengerOptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengerOptions", "passenger_options", reader)
                // With "prebookable": null, parsing stops right here with unexpectedNull, before
                // any later member is read. A missing prebookable key is reported only during
                // construction below.
                12 -> prebookable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prebookable", "prebookable", reader)
                13 -> adHocBookable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adHocBookable", "ad_hoc_bookable", reader)
                14 -> requiresFixedStation = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requiresFixedStation", "requires_fixed_station", reader)
                15 -> fixedStations = fixedStationsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fixedStations", "fixed_stations", reader)
                16 -> announcements = announcementsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("announcements", "announcements", reader)
                17 -> tipping = tippingAdapter.fromJson(reader)
                18 -> displayStationsOnMap = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayStationsOnMap", "display_stations_on_map", reader)
                19 -> cancellationStatements = cancellationStatementsAdapter.fromJson(reader)
                20 -> features = featuresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("features", "features", reader)
                21 -> rideRatingCriteria = rideRatingCriteriaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rideRatingCriteria", "ride_rating_criteria", reader)
                22 -> avatar = avatarAdapter.fromJson(reader)
                23 -> darkmodeAvatar = avatarAdapter.fromJson(reader)
                24 -> helpUrl = descriptionAdapter.fromJson(reader)
                25 -> supportEmail = descriptionAdapter.fromJson(reader)
                26 -> supportWebsiteUrl = descriptionAdapter.fromJson(reader)
                27 -> supportPhoneNumber = descriptionAdapter.fromJson(reader)
                28 -> paymentMethodRequiredOnBooking = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "paymentMethodRequiredOnBooking",
                        "payment_method_required_on_booking",
                        reader,
                    )
                -1 -> {
                    // selectName leaves an unknown name unread, so skipName consumes it before
                    // skipValue discards its value, whether that value is a scalar, array or
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after the closing brace, because a key may appear
        // anywhere in the object.
        reader.endObject()
        // Named arguments are evaluated in the order written, so when several required keys are
        // missing, only the first in this order is reported. An object lacking both version and
        // features throws missingProperty for version.
        return ApiProduct(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            area = area,
            boundingBox = boundingBox,
            defaultMapBoundingBox = defaultMapBoundingBox,
            rideOptions = rideOptions ?: throw Util.missingProperty("rideOptions", "ride_options", reader),
            productRideOptions = productRideOptions
                ?: throw Util.missingProperty("productRideOptions", "product_ride_options", reader),
            passengerTypes = passengerTypes
                ?: throw Util.missingProperty("passengerTypes", "passenger_types", reader),
            passengerOptions = passengerOptions
                ?: throw Util.missingProperty("passengerOptions", "passenger_options", reader),
            prebookable = prebookable ?: throw Util.missingProperty("prebookable", "prebookable", reader),
            adHocBookable = adHocBookable
                ?: throw Util.missingProperty("adHocBookable", "ad_hoc_bookable", reader),
            requiresFixedStation = requiresFixedStation
                ?: throw Util.missingProperty("requiresFixedStation", "requires_fixed_station", reader),
            fixedStations = fixedStations
                ?: throw Util.missingProperty("fixedStations", "fixed_stations", reader),
            announcements = announcements
                ?: throw Util.missingProperty("announcements", "announcements", reader),
            tipping = tipping,
            displayStationsOnMap = displayStationsOnMap
                ?: throw Util.missingProperty("displayStationsOnMap", "display_stations_on_map", reader),
            cancellationStatements = cancellationStatements,
            features = features ?: throw Util.missingProperty("features", "features", reader),
            rideRatingCriteria = rideRatingCriteria
                ?: throw Util.missingProperty("rideRatingCriteria", "ride_rating_criteria", reader),
            avatar = avatar,
            darkmodeAvatar = darkmodeAvatar,
            helpUrl = helpUrl,
            supportEmail = supportEmail,
            supportWebsiteUrl = supportWebsiteUrl,
            supportPhoneNumber = supportPhoneNumber,
            paymentMethodRequiredOnBooking = paymentMethodRequiredOnBooking
                ?: throw Util.missingProperty(
                    "paymentMethodRequiredOnBooking",
                    "payment_method_required_on_booking",
                    reader,
                ),
        )
    }

    /**
     * A null product is rejected outright, and callers that need nullable output must wrap this
     * adapter with nullSafe. Every field, including the nullable ones, gets its name written and
     * its value handed to the matching child adapter. Output order is therefore fixed and matches
     * options, so this output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ApiProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        // description and the four support strings may be null here. The shared nullable string
        // adapter receives the null, and the writer's own settings decide how it appears.
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value.timezone)
        writer.name("area")
        areaAdapter.toJson(writer, value.area)
        writer.name("bounding_box")
        boundingBoxAdapter.toJson(writer, value.boundingBox)
        writer.name("default_map_bounding_box")
        boundingBoxAdapter.toJson(writer, value.defaultMapBoundingBox)
        writer.name("ride_options")
        rideOptionsAdapter.toJson(writer, value.rideOptions)
        writer.name("product_ride_options")
        productRideOptionsAdapter.toJson(writer, value.productRideOptions)
        writer.name("passenger_types")
        passengerTypesAdapter.toJson(writer, value.passengerTypes)
        writer.name("passenger_options")
        passengerOptionsAdapter.toJson(writer, value.passengerOptions)
        writer.name("prebookable")
        booleanAdapter.toJson(writer, value.prebookable)
        writer.name("ad_hoc_bookable")
        booleanAdapter.toJson(writer, value.adHocBookable)
        writer.name("requires_fixed_station")
        booleanAdapter.toJson(writer, value.requiresFixedStation)
        writer.name("fixed_stations")
        fixedStationsAdapter.toJson(writer, value.fixedStations)
        writer.name("announcements")
        announcementsAdapter.toJson(writer, value.announcements)
        writer.name("tipping")
        tippingAdapter.toJson(writer, value.tipping)
        writer.name("display_stations_on_map")
        booleanAdapter.toJson(writer, value.displayStationsOnMap)
        writer.name("cancellation_statements")
        cancellationStatementsAdapter.toJson(writer, value.cancellationStatements)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.name("ride_rating_criteria")
        rideRatingCriteriaAdapter.toJson(writer, value.rideRatingCriteria)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.name("avatar_darkmode")
        avatarAdapter.toJson(writer, value.darkmodeAvatar)
        writer.name("help_url")
        descriptionAdapter.toJson(writer, value.helpUrl)
        writer.name("support_email")
        descriptionAdapter.toJson(writer, value.supportEmail)
        writer.name("support_website_url")
        descriptionAdapter.toJson(writer, value.supportWebsiteUrl)
        writer.name("support_phone_number")
        descriptionAdapter.toJson(writer, value.supportPhoneNumber)
        writer.name("payment_method_required_on_booking")
        booleanAdapter.toJson(writer, value.paymentMethodRequiredOnBooking)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact result length: 21 for the prefix, 10 for ApiProduct, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiProduct").append(')')
    }
}
