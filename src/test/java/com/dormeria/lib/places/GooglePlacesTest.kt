/*
 * Builds the places provider through its module with a fixed key and the German locale, then runs
 * one search flow against it. The flow is an autocomplete query for a station name, a second query
 * that names only a city, and a details lookup for the first prediction. Each reactive result goes
 * through the await extension, which flushes the Robolectric main looper before it reads the
 * emitted value.
 */
package com.dormeria.lib.places

import androidx.test.core.app.ApplicationProvider
import com.dormeria.lib.places.dagger.GoogleMapsPlacesModule
import com.dormeria.lib.places.model.AutoCompleteRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.util.Locale

/** Searching an address or station: typed text to predictions, a chosen prediction to its details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GooglePlacesTest {

    private val places = GoogleMapsPlacesModule()
        .provideGooglePlacesProvider(ApplicationProvider.getApplicationContext(), "key", Locale.GERMANY)

    /**
     * Subscribes a test observer first, then idles the main looper so that work queued there
     * completes. It fails the test if the Single errored or emitted anything other than exactly
     * one value.
     */
    private fun <T : Any> io.reactivex.Single<T>.await(): T {
        val observer = test()
        shadowOf(Looper.getMainLooper()).idle()
        return observer.assertNoErrors().values().single()
    }

    @Test
    fun searchFindsStationsAndHidesAreasThenFetchesTheChosenPlace() {
        val predictions = places.autocomplete(AutoCompleteRequest("bern bahnhof", null)).await()
        assertEquals(listOf("Bern Bahnhof", "Bern Wankdorf Bahnhof"), predictions.map { it.mainText.toString() })

        val cityOnly = places.autocomplete(AutoCompleteRequest("Bern, Switzerland", null)).await()
        // The city-level prediction must be left out even when the query names that city itself.
        assertEquals(false, cityOnly.any { it.placeId == "bern-city" })

        // Details are requested with the id of the first prediction, which the assertion above
        // fixes as Bern Bahnhof.
        val details = places.getPlace(predictions.first().placeId).await()
        assertEquals("Bahnhofplatz", details.streetName)
        assertEquals("10", details.streetNumber)
        assertEquals("3011", details.postalCode)
        assertEquals("Bern", details.city)
    }
}
