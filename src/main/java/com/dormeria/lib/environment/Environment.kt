package com.dormeria.lib.environment

/**
 * The backend the app talks to. Client credentials, the Firebase database and the app link host
 * come from resources (see [createEnvironment]); base URL and Stripe key are fixed per environment.
 * The Java system property [BASE_URL_PROPERTY], when set, replaces every environment's base URL,
 * e.g. to point the app at a server on this machine; [FIREBASE_URL_PROPERTY] likewise replaces the
 * Firebase database URL.
 */
sealed class Environment(
    val clientIdentifier: String,
    val clientSecret: String,
    private val defaultFirebaseRealtimeDatabaseUrl: String,
    val appLinkHost: String,
    val name: String,
    private val defaultBaseUrl: String,
    val stripePublishableKey: String,
) {
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: defaultBaseUrl

    val firebaseRealtimeDatabaseUrl: String
        get() = System.getProperty(FIREBASE_URL_PROPERTY) ?: defaultFirebaseRealtimeDatabaseUrl

    class Staging(
        clientIdentifier: String,
        clientSecret: String,
        firebaseRealtimeDatabaseUrl: String,
        appLinkHost: String,
    ) : Environment(
        clientIdentifier, clientSecret, firebaseRealtimeDatabaseUrl, appLinkHost,
        name = "Staging",
        defaultBaseUrl = "https://api.staging.dormeria.example/",
        stripePublishableKey = "pk_test_dormeria_staging",
    )

    class Demo(
        clientIdentifier: String,
        clientSecret: String,
        firebaseRealtimeDatabaseUrl: String,
        appLinkHost: String,
    ) : Environment(
        clientIdentifier, clientSecret, firebaseRealtimeDatabaseUrl, appLinkHost,
        name = "Demo",
        defaultBaseUrl = "https://api.demo.dormeria.example/",
        stripePublishableKey = "pk_test_dormeria_demo",
    )

    class Production(
        clientIdentifier: String,
        clientSecret: String,
        firebaseRealtimeDatabaseUrl: String,
        appLinkHost: String,
    ) : Environment(
        clientIdentifier, clientSecret, firebaseRealtimeDatabaseUrl, appLinkHost,
        name = "Production",
        defaultBaseUrl = "https://api.dormeria.example/",
        stripePublishableKey = "pk_live_dormeria",
    )

    override fun toString(): String = name

    companion object {
        const val BASE_URL_PROPERTY = "dormeria.api.url"
        const val FIREBASE_URL_PROPERTY = "dormeria.firebase.url"
    }
}
