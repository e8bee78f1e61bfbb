/*
 * Saves a default passenger who uses a wheelchair, then builds booking options under two sets of
 * limits. With one wheelchair allowed the saved passenger is kept. With none allowed it is
 * replaced by a plain adult.
 */
package com.dormeria.feature.ride.creation.actions

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.actions.util.SharedPrefsPassengerRepository
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.UserProfileRepository
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.gustavkarlsson.koptional.Optional

/**
 * The plain Application replaces the app's own application class, so only SharedPreferences from
 * the application context are needed here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultCreateBookingOptionsActionTest {

    private val repository = SharedPrefsPassengerRepository(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("passengers", Context.MODE_PRIVATE)
    )
    /**
     * Observable.never() emits nothing, so the options depend only on the saved passenger and the
     * limits.
     */
    private val noProfile = object : UserProfileRepository {
        override val userProfile: Observable<Optional<UserProfile>> = Observable.never()
    }

    /**
     * Children and adults are allowed and every other argument is fixed; only the wheelchair limit
     * differs between the two calls.
     */
    private fun limits(maxWheelchairs: Int) = BookingConstraints(
        listOf(PassengerType.CHILD, PassengerType.ADULT), 3, maxWheelchairs, 1, 1, false, false, false, false
    )

    @Test
    fun `the saved passenger is kept only within the ride's passenger limits`() {
        val wheelchairUser = Passenger(null, PassengerType.CHILD, true, false, false, false, false)
        DefaultSaveDefaultPassengerAction(repository)(wheelchairUser, null)
        val createOptions = DefaultCreateBookingOptionsAction(repository, noProfile)

        assertEquals(listOf(wheelchairUser), createOptions(limits(maxWheelchairs = 1)).passengers)
        // The saved passenger is not trimmed to fit: the CHILD without a wheelchair does not
        // appear, only an ADULT with every flag false.
        assertEquals(
            listOf(Passenger(null, PassengerType.ADULT, false, false, false, false, false)),
            createOptions(limits(maxWheelchairs = 0)).passengers
        )
    }
}
