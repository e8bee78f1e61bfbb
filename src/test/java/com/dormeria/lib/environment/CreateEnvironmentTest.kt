/*
 * Checks createEnvironment, which picks staging, demo or production from the "name" entry in the
 * "environment" shared preferences. The chosen environment takes its client identifier, secret,
 * Firebase URL and app link host from the string resources passed for it. " Staging " with padding
 * and a capital letter still selects staging, and "demo" selects demo. A missing or unknown name
 * falls back to production. The base-URL and Firebase-URL system properties replace the server
 * addresses while set, and the environment's own values return once they are cleared.
 */
package com.dormeria.lib.environment

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dormeria.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateEnvironmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * System properties are global to the JVM, so they are cleared before and after each test to
     * keep one test's addresses out of another.
     */
    @Before
    @After
    fun clearProperty() {
        System.clearProperty(Environment.BASE_URL_PROPERTY)
        System.clearProperty(Environment.FIREBASE_URL_PROPERTY)
    }

    private fun storeName(name: String?) {
        // commit writes synchronously, so the following create() sees the value. putString with
        // null removes the key, which is the "no name stored" case.
        context.getSharedPreferences("environment", Context.MODE_PRIVATE).edit().putString("name", name).commit()
    }

    /**
     * For each kind of resource the arguments run staging, demo, production.
     */
    private fun create() = createEnvironment(
        context,
        R.string.ioki_client_identifier_staging,
        R.string.ioki_client_identifier_demo,
        R.string.ioki_client_identifier_production,
        R.string.ioki_client_secret_staging,
        R.string.ioki_client_secret_demo,
        R.string.ioki_client_secret_production,
        R.string.firebase_realtime_database_url_staging,
        R.string.firebase_realtime_database_url_demo,
        R.string.firebase_realtime_database_url_production,
        R.string.app_link_host_staging,
        R.string.app_link_host_demo,
        R.string.app_link_host_production
    )

    @Test
    fun storedNameChoosesTheEnvironmentAndItsResources() {
        storeName(" Staging ")
        val staging = create()
        assertTrue(staging is Environment.Staging)
        assertEquals(context.getString(R.string.ioki_client_identifier_staging), staging.clientIdentifier)
        assertEquals(context.getString(R.string.app_link_host_staging), staging.appLinkHost)

        storeName("demo")
        assertTrue(create() is Environment.Demo)

        storeName(null)
        assertTrue(create() is Environment.Production)
        // An unrecognised name is treated like a missing one.
        storeName("elsewhere")
        val production = create()
        assertTrue(production is Environment.Production)
        assertEquals(context.getString(R.string.ioki_client_secret_production), production.clientSecret)
    }

    @Test
    fun systemPropertiesReplaceTheServerAddresses() {
        storeName("staging")
        val staging = create()
        val own = staging.baseUrl
        // The already created object returns the override, so the properties are read on each
        // access, not when the environment is built.
        System.setProperty(Environment.BASE_URL_PROPERTY, "http://localhost:8089/")
        System.setProperty(Environment.FIREBASE_URL_PROPERTY, "http://localhost:8089/firebase")
        assertEquals("http://localhost:8089/", staging.baseUrl)
        assertEquals("http://localhost:8089/firebase", staging.firebaseRealtimeDatabaseUrl)
        // After clearing, the same object returns to its own base URL and its staging Firebase
        // resource.
        System.clearProperty(Environment.BASE_URL_PROPERTY)
        System.clearProperty(Environment.FIREBASE_URL_PROPERTY)
        assertEquals(own, staging.baseUrl)
        assertEquals(context.getString(R.string.firebase_realtime_database_url_staging), staging.firebaseRealtimeDatabaseUrl)
    }
}
