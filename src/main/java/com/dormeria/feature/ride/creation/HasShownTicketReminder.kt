/*
 * Dagger qualifier that tells the ticket-reminder PersistedValue<Boolean> apart from other Boolean
 * bindings.
 */
package com.dormeria.feature.ride.creation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class HasShownTicketReminder
