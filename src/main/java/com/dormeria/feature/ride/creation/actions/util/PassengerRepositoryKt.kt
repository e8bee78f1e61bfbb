/*
 * Shared preference keys and passenger type labels for the preferences-backed passenger
 * repository; set stores the type's enum name, and get compares the stored text against the three
 * type labels, ignoring case.
 */
@file:JvmName("PassengerRepositoryKt")

package com.dormeria.feature.ride.creation.actions.util

internal const val PREF_FIRSTNAME_KEY: String = "FirstName"
internal const val PREF_LASTNAME_KEY: String = "LastName"
internal const val PREF_BAHNCARD_KEY: String = "RideOptions.bahncard"
internal const val PREF_BLUEBADGE_KEY: String = "RideOptions.bluebadge"
internal const val PREF_WHEELCHAIR_KEY: String = "RideOptions.wheelChair"
internal const val PREF_WALKER_KEY: String = "RideOptions.walker"
internal const val PREF_PUBLIC_TRANSPORT_TICKET_KEY: String = "RideOptions.publicTransportTicketPref"
internal const val PREF_PASSENGER_TYPE_KEY: String = "RideOptions.passengerType"

internal const val PASSENGER_TYPE_ADULT = "ADULT"
internal const val PASSENGER_TYPE_CHILD = "CHILD"
internal const val PASSENGER_TYPE_INFANT = "INFANT"
