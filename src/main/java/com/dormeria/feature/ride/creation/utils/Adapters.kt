/*
 * Converts between API models, Google Maps types and domain map and notification models through
 * one-line extension functions. Points and bounding boxes convert field by field, and an
 * announcement becomes a notification whose type comes from its severity.
 */
package com.dormeria.feature.ride.creation.utils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dormeria.api.models.ApiAnnouncement
import com.dormeria.api.models.ApiBoundingBox
import com.dormeria.api.models.ApiPoint
import com.dormeria.domain.map.models.BoundingBox
import com.dormeria.domain.map.models.Point
import com.dormeria.plugins.notification.Notification

public fun ApiPoint.toPoint(): Point = Point(lat, lng)

public fun ApiBoundingBox.toBoundingBox(): BoundingBox = BoundingBox(min.toPoint(), max.toPoint())

public fun LatLng.toPoint(): Point = Point(latitude, longitude)

public fun ApiAnnouncement.toNotification(): Notification = Notification(
    id = id,
    type = severity.toNotificationType(),
    title = title,
    message = text,
    isRecurring = showOnEveryAppStart,
)

public fun ApiAnnouncement.Severity.toNotificationType(): Notification.Type = when (this) {
    ApiAnnouncement.Severity.INFO -> Notification.Type.INFO
    ApiAnnouncement.Severity.WARNING -> Notification.Type.WARNING
    ApiAnnouncement.Severity.DANGER -> Notification.Type.ERROR
    // UNSUPPORTED maps to INFO, so it is shown like an ordinary informational notification.
    ApiAnnouncement.Severity.UNSUPPORTED -> Notification.Type.INFO
}

public fun Point.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * The builder widens its bounds to cover each included point, so min and max need not be ordered,
 * and build() has the points it needs.
 */
public fun BoundingBox.toLatLngBounds(): LatLngBounds =
    LatLngBounds.builder().let { builder ->
        builder.include(min.toLatLng())
        builder.include(max.toLatLng())
        return@let builder.build()
    }
