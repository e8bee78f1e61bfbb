/*
 * Converts between JSON objects and ApiProduct through Moshi, handing each field to a per-type
 * adapter obtained once from the Moshi instance in the constructor. fromJson reads names in
 * whatever order they arrive, matches each against the options table by index, keeps every value
 * in a local variable, and builds the ApiProduct only after the object closes, so an absent
 * required field is reported at the end. toJson writes every property in a fixed order under its
 * snake_case name, using the same adapters, so its output uses exactly the names fromJson
 * recognises.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZoneId

class ApiProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiProduct>() {
    /**
     * selectName returns a name's position in this list, and each when branch in fromJson is keyed
     * by that position, so inserting or reordering a name shifts every later branch onto the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "version", "name", "description", "timezone", "area", "bounding_box",
        "ride_options", "prebookable", "ad_hoc_bookable",
        "supports_prebooking_ui_assistance", "requires_fixed_station",
        "fixed_stations", "announcement", "tipping",
        "supports_updating_passengers_on_ride", "cancellation_statements",
        "supports_passenger_cancellation_reason", "ride_rating_criteria",
        "avatar")

    /**
     * Serves both the id and name fields, which are required strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")

    /**
     * Separate from stringAdapter because description is optional and may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val zoneIdAdapter: JsonAdapter<ZoneId> =
        moshi.adapter(ZoneId::class.java, emptySet(), "timezone")

    private val nullableApiAreaAdapter: JsonAdapter<ApiArea?> =
        moshi.adapter(ApiArea::class.java, emptySet(), "area")

    private val nullableApiBoundingBoxAdapter: JsonAdapter<ApiBoundingBox?> =
        moshi.adapter(ApiBoundingBox::class.java, emptySet(), "boundingBox")

    private val apiRideOptionsAdapter: JsonAdapter<ApiRideOptions> =
        moshi.adapter(ApiRideOptions::class.java, emptySet(), "rideOptions")

    /**
     * One Boolean adapter serves all six boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(),
            "prebookable")

    /**
     * Class objects carry no generic arguments, so Types.newParameterizedType builds the
     * List<ApiStation> type at runtime for Moshi to look up an adapter.
     */
    private val listOfApiStationAdapter: JsonAdapter<List<ApiStation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiStation::class.java), emptySet(), "fixedStations")

    private val nullableApiAnnouncementAdapter: JsonAdapter<ApiAnnouncement?> =
        moshi.adapter(ApiAnnouncement::class.java, emptySet(), "announcement")

    private val nullableApiTippingAdapter: JsonAdapter<ApiTipping?> =
        moshi.adapter(ApiTipping::class.java, emptySet(), "tipping")

    /**
     * Built the same way as the station list but typed nullable, so a JSON null or absent
     * cancellation_statements leaves the field null instead of failing.
     */
    private val nullableListOfApiCancellationStatementAdapter:
        JsonAdapter<List<ApiCancellationStatement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiCancellationStatement::class.java), emptySet(),
            "cancellationStatements")

    private val listOfApiRideRatingCriteriaAdapter:
        JsonAdapter<List<ApiRideRatingCriteria>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiRideRatingCriteria::class.java), emptySet(), "rideRatingCriteria")

    private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> =
        moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")

    /**
     * Fixed text naming the model type, shown when the adapter is printed; 32 is only the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiProduct").append(')') }

    /**
     * A repeated key overwrites its local, so the last occurrence wins. Required fields fail in
     * two places: a present JSON null throws unexpectedNull inside its branch, while an absent key
     * throws missingProperty after the loop. For example, {"id":null} fails in branch 0, whereas
     * {} passes the loop and fails when the constructor arguments are built.
     */
    override fun fromJson(reader: JsonReader): ApiProduct {
        reader.beginObject()
        // Null here means "not seen yet"; for optional fields it also stands for an explicit JSON
        // null, and the two cases end up identical.
        var id: String? = null
        var version: Int? = null
        var name: String? = null
        var description: String? = null
        var timezone: ZoneId? = null
        var area: ApiArea? = null
        var boundingBox: ApiBoundingBox? = null
        var rideOptions: ApiRideOptions? = null
        var prebookable: Boolean? = null
        var adHocBookable: Boolean? = null
        var supportsPrebookingUiAssistance: Boolean? = null
        var requiresFixedStation: Boolean? = null
        var fixedStations: List<ApiStation>? = null
        var announcement: ApiAnnouncement? = null
        var tipping: ApiTipping? = null
        var supportsUpdatingPassengersOnRide: Boolean? = null
        var cancellationStatements: List<ApiCancellationStatement>? = null
        var supportsPassengerCancellationReason: Boolean? = null
        var rideRatingCriteria: List<ApiRideRatingCriteria>? = null
        var avatar: ApiAvatar? = null
        while (reader.hasNext()) {
            // Any name not in options yields -1, which routes to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis throw turns a JSON null for a required field into an error that
                    // names both the Kotlin property and the JSON key.
                    id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    version = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    // Optional: both JSON null and an absent key leave description null.
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    timezone = zoneIdAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                }
                5 -> {
                    area = nullableApiAreaAdapter.fromJson(reader)
                }
                6 -> {
                    boundingBox = nullableApiBoundingBoxAdapter.fromJson(reader)
                }
                7 -> {
                    // The Kotlin name and the JSON key differ here, so the error carries both
                    // rideOptions and ride_options.
                    rideOptions = apiRideOptionsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rideOptions", "ride_options",
                            reader)
                }
                8 -> {
                    prebookable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("prebookable", "prebookable",
                            reader)
                }
                9 -> {
                    adHocBookable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adHocBookable",
                            "ad_hoc_bookable", reader)
                }
                10 -> {
                    supportsPrebookingUiAssistance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsPrebookingUiAssistance", "supports_prebooking_ui_assistance", reader)
                }
                11 -> {
                    requiresFixedStation = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requiresFixedStation",
                            "requires_fixed_station", reader)
                }
                12 -> {
                    // Required even though it is a list: an empty array is accepted, but JSON null
                    // is not.
                    fixedStations = listOfApiStationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fixedStations",
                            "fixed_stations", reader)
                }
                13 -> {
                    announcement = nullableApiAnnouncementAdapter.fromJson(reader)
                }
                14 -> {
                    tipping = nullableApiTippingAdapter.fromJson(reader)
                }
                15 -> {
                    supportsUpdatingPassengersOnRide = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsUpdatingPassengersOnRide", "supports_updating_passengers_on_ride", reader)
                }
                16 -> {
                    cancellationStatements =
                        nullableListOfApiCancellationStatementAdapter.fromJson(reader)
                }
                17 -> {
                    supportsPassengerCancellationReason = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("supportsPassengerCancellationReason", "supports_passenger_cancellation_reason", reader)
                }
                18 -> {
                    rideRatingCriteria =
                        listOfApiRideRatingCriteriaAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rideRatingCriteria",
                            "ride_rating_criteria", reader)
                }
                19 -> {
                    // The last known name; any index past 19 would never be returned by
                    // selectName.
                    avatar = nullableApiAvatarAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested objects or arrays,
                    // leaving the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; only once the whole object is read can the absence of a
        // required key be known.
        reader.endObject()
        // Optional fields pass straight through as null, while each required one either has a
        // value or throws missingProperty. That keeps these non-null constructor arguments from
        // ever receiving null.
        return ApiProduct(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version",
                "version", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            timezone = timezone ?: throw Util.missingProperty("timezone",
                "timezone", reader),
            area = area,
            boundingBox = boundingBox,
            rideOptions = rideOptions ?: throw
            Util.missingProperty("rideOptions", "ride_options", reader),
            prebookable = prebookable ?: throw
            Util.missingProperty("prebookable", "prebookable", reader),
            adHocBookable = adHocBookable ?: throw
            Util.missingProperty("adHocBookable", "ad_hoc_bookable", reader),
            supportsPrebookingUiAssistance = supportsPrebookingUiAssistance ?: throw
            Util.missingProperty("supportsPrebookingUiAssistance", "supports_prebooking_ui_assistance", reader),
            requiresFixedStation = requiresFixedStation ?: throw
            Util.missingProperty("requiresFixedStation",
                "requires_fixed_station", reader),
            fixedStations = fixedStations ?: throw
            Util.missingProperty("fixedStations", "fixed_stations", reader),
            announcement = announcement,
            tipping = tipping,
            supportsUpdatingPassengersOnRide = supportsUpdatingPassengersOnRide ?: throw
            Util.missingProperty("supportsUpdatingPassengersOnRide",
                "supports_updating_passengers_on_ride", reader),
            cancellationStatements = cancellationStatements,
            supportsPassengerCancellationReason = supportsPassengerCancellationReason ?: throw
            Util.missingProperty("supportsPassengerCancellationReason", "supports_passenger_cancellation_reason", reader),
            rideRatingCriteria = rideRatingCriteria ?: throw
            Util.missingProperty("rideRatingCriteria", "ride_rating_criteria",
                reader),
            avatar = avatar
        )
    }

    /**
     * Writes all twenty properties in the same order as the options table, each through the
     * adapter that fromJson uses for it.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProduct?) {
        if (value_ == null) {
            // This adapter does not accept a null ApiProduct itself; callers that need one wrap it
            // with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        // A null description is still handed to its adapter; whether "description": null appears
        // in the output or the name is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("timezone")
        zoneIdAdapter.toJson(writer, value_.timezone)
        writer.name("area")
        nullableApiAreaAdapter.toJson(writer, value_.area)
        writer.name("bounding_box")
        nullableApiBoundingBoxAdapter.toJson(writer, value_.boundingBox)
        writer.name("ride_options")
        // Required properties are written unconditionally, matching fromJson's demand that they be
        // present and non-null.
        apiRideOptionsAdapter.toJson(writer, value_.rideOptions)
        writer.name("prebookable")
        booleanAdapter.toJson(writer, value_.prebookable)
        writer.name("ad_hoc_bookable")
        booleanAdapter.toJson(writer, value_.adHocBookable)
        writer.name("supports_prebooking_ui_assistance")
        booleanAdapter.toJson(writer, value_.supportsPrebookingUiAssistance)
        writer.name("requires_fixed_station")
        booleanAdapter.toJson(writer, value_.requiresFixedStation)
        writer.name("fixed_stations")
        // An empty station list is written as an empty array, which fromJson reads back without
        // error.
        listOfApiStationAdapter.toJson(writer, value_.fixedStations)
        writer.name("announcement")
        nullableApiAnnouncementAdapter.toJson(writer, value_.announcement)
        writer.name("tipping")
        nullableApiTippingAdapter.toJson(writer, value_.tipping)
        writer.name("supports_updating_passengers_on_ride")
        booleanAdapter.toJson(writer, value_.supportsUpdatingPassengersOnRide)
        writer.name("cancellation_statements")
        // A null list follows the same serializeNulls rule as the other optional fields, and
        // fromJson treats its absence as null.
        nullableListOfApiCancellationStatementAdapter.toJson(writer,
            value_.cancellationStatements)
        writer.name("supports_passenger_cancellation_reason")
        booleanAdapter.toJson(writer, value_.supportsPassengerCancellationReason)
        writer.name("ride_rating_criteria")
        // Non-null on both sides: fromJson rejects a missing or null ride_rating_criteria, so this
        // is always a JSON array.
        listOfApiRideRatingCriteriaAdapter.toJson(writer, value_.rideRatingCriteria)
        writer.name("avatar")
        nullableApiAvatarAdapter.toJson(writer, value_.avatar)
        // Closes the object that beginObject opened; every name written above needs exactly one
        // value before this call, or the writer rejects the state.
        writer.endObject()
    }
}
