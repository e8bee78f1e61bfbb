/*
 * Builds the screen's shared objects from the StartData passed to the constructor. These are a
 * CompositeKnot, the nullable product id, three event queues, a CompositeDisposable and a Boolean
 * flag backed by SharedPreferences. The Knot's initial Starting state carries the start origin,
 * destination, booking time and ride id. Every provider is @RideCreationScope, so each component
 * instance creates one of each and hands that same instance to everything that injects it.
 */
package com.dormeria.feature.ride.creation

import android.content.SharedPreferences
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.domain.map.models.Point
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import dagger.Module
import dagger.Provides
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot
import io.reactivex.disposables.CompositeDisposable

private const val TAG = "RideCreation"
/**
 * Fixed coordinate on which the initial map viewport is centred; it is internal, so other files in
 * this Kotlin module can use it too.
 */
internal val IOKI_HQ = Point(latitude = 50.117621, longitude = 8.671840)
/**
 * Preference key for the flag; renaming it leaves values stored under the old key unread, so the
 * flag reads false again.
 */
private const val HAS_SHOWN_TICKET_REMINDER_KEY = "hasDisplayedTicketReminder"

@Module
class KnotModule(
    private val startData: StartData
) {

    @RideCreationScope
    @Provides
    fun provideKnot(): CompositeKnot<State> = compositeKnot {
        enableLogging(TAG)

        state {
            // The map viewport and the movement start fixed, and the next two fields start as
            // null; only the last four arguments come from StartData.
            initial = State.Starting(
                    MapViewport.CenterOnPoint(IOKI_HQ, 0F),
                    MapMovement.IDLE,
                    null,
                    null,
                    startData.origin,
                    startData.destination,
                    startData.bookingTime,
                    startData.rideId
                )
        }
    }

    @Provides
    @RideCreationScope
    @ProductId
    fun provideProductId(): String? = startData.productId

    @Provides
    @RideCreationScope
    fun provideSnackbarEventQueue(): EventQueue<TextRef> {
        return EventQueue.create()
    }

    @Provides
    @RideCreationScope
    fun provideDialogEvents(): EventQueue<DialogData<DialogEvent>> {
        return EventQueue.create()
    }

    @Provides
    @RideCreationScope
    fun provideNavigationEventQueue(): EventQueue<Destination> {
        return EventQueue.create()
    }

    @Provides
    @RideCreationScope
    fun provideDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }

    @Provides
    @RideCreationScope
    @HasShownTicketReminder
    @JvmName("provideTicketReminderPersistedValue\$feature_ride_creation_release")
    internal fun provideTicketReminderPersistedValue(
        sharedPreferences: SharedPreferences
    ): PersistedValue<Boolean> = sharedPreferences.persistedBoolean(
        key = HAS_SHOWN_TICKET_REMINDER_KEY,
        defaultValue = false
    )
}
