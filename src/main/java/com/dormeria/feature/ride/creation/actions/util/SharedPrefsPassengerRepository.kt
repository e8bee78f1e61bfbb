/*
 * Stores a single passenger in SharedPreferences as separate entries, one per field, through
 * persisted property delegates created once per instance from the injected preferences. set writes
 * every field, and get rebuilds a Passenger from them. The stored passenger type decides whether
 * anything counts as saved: without a recognised type, get returns null whatever the other entries
 * hold.
 */
package com.dormeria.feature.ride.creation.actions.util

import android.content.SharedPreferences
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.lib.local.storage.nullablePersistedString
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import javax.inject.Inject

class SharedPrefsPassengerRepository @Inject constructor(prefs: SharedPreferences) : PassengerRepository {

    private val persistedFirstName = prefs.nullablePersistedString(PREF_FIRSTNAME_KEY)
    private val persistedLastName = prefs.nullablePersistedString(PREF_LASTNAME_KEY)
    /**
     * Boolean options default to false, so a stored type with no option entries still yields a
     * passenger with every option off.
     */
    private val persistedBahncardOption = prefs.persistedBoolean(PREF_BAHNCARD_KEY, false)
    private val persistedBlueBadgeOption = prefs.persistedBoolean(PREF_BLUEBADGE_KEY, false)
    private val persistedWheelChairOption = prefs.persistedBoolean(PREF_WHEELCHAIR_KEY, false)
    private val persistedWalkerOption = prefs.persistedBoolean(PREF_WALKER_KEY, false)
    private val persistedPublicTicketOption = prefs.persistedBoolean(PREF_PUBLIC_TRANSPORT_TICKET_KEY, false)
    private val persistedPassengerType = prefs.nullablePersistedString(PREF_PASSENGER_TYPE_KEY)

    /**
     * A passenger with no name writes null to both name entries, so a later get returns that
     * passenger with a null name.
     */
    override fun set(passenger: Passenger) {
        persistedBahncardOption.value = passenger.bahncard
        persistedBlueBadgeOption.value = passenger.bluebadge
        persistedWheelChairOption.value = passenger.wheelchair
        persistedWalkerOption.value = passenger.walker
        persistedPublicTicketOption.value = passenger.publicTransportTicket
        persistedPassengerType.value = passenger.type.name
        persistedFirstName.value = passenger.name?.firstName
        persistedLastName.value = passenger.name?.lastName
    }

    /**
     * Returns null when no type is stored or the stored text matches none of the three labels; for
     * example, a stored "child" yields CHILD, while "teen" logs a warning and returns null.
     */
    override fun get(): Passenger? {
        val value = persistedPassengerType.value
        // Stored type is matched case-insensitively
        val passengerType = when {
            value == null -> null
            value.equals(PASSENGER_TYPE_ADULT, ignoreCase = true) -> PassengerType.ADULT
            value.equals(PASSENGER_TYPE_CHILD, ignoreCase = true) -> PassengerType.CHILD
            value.equals(PASSENGER_TYPE_INFANT, ignoreCase = true) -> PassengerType.INFANT
            else -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Could not parse passenger type: $value", null)
                }
                null
            }
        } ?: return null

        // A name is built only when both first and last names are stored; if only one is present,
        // the passenger comes back with a null name.
        val name = persistedFirstName.value
            ?.let { firstName -> persistedLastName.value?.let { Passenger.Name(firstName, it) } }

        return Passenger(
            name = name,
            type = passengerType,
            walker = persistedWalkerOption.value,
            wheelchair = persistedWheelChairOption.value,
            bahncard = persistedBahncardOption.value,
            bluebadge = persistedBlueBadgeOption.value,
            publicTransportTicket = persistedPublicTicketOption.value
        )
    }
}
