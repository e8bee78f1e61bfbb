/*
 * Converts an Android Address into the feature's Location.Address, copying street, number, postal
 * code, city, admin area as county, and country name.
 */
@file:JvmName("ReverseGeocodeActionKt")

package com.dormeria.feature.ride.creation.actions

import android.location.Address

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.ui.formatters.address.AddressFormatter

/**
 * The caller's point becomes the location's coordinate, not the Address's own one, and the
 * formatter alone builds locationName.
 */
internal fun Address.toLocation(
    point: Point,
    formatter: AddressFormatter
): Location.Address =
    Location.Address(
        point = point,
        locationName = formatter.format(this),
        streetName = thoroughfare,
        streetNumber = subThoroughfare,
        postalCode = postalCode,
        city = locality,
        county = adminArea,
        country = countryName,
    )
