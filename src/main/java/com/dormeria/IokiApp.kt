/*
 * Acts as the application entry point. In the main process it enables coroutine debugging,
 * resolves the environment configuration, cleans up stale map files and builds the dependency
 * graph, then starts app-wide background work. Order matters: the graph must exist before anything
 * reads the global component instances.
 */
package com.dormeria

import androidx.multidex.MultiDexApplication

import com.dormeria.lib.environment.createEnvironment
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.logger.Logger
import com.dormeria.lifecycle.dagger.LifecycleComponent
import com.dormeria.utils.detectLoggingDestination
import com.jakewharton.processphoenix.ProcessPhoenix

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class IokiApp : MultiDexApplication() {

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        // The restart helper process that ProcessPhoenix uses skips all initialization, including
        // super.onCreate.
        if (ProcessPhoenix.isPhoenixProcess(this)) return
        super.onCreate()
        enableCoroutinesDebugMode()

        val environment = getEnvironment()

        fixGoogleMapsBug()

        bootstrap(environment)
    }

    /**
     * Enables Kotlin Coroutines debug mode.
     */
    private fun enableCoroutinesDebugMode() {
        // Set as the first step of startup after super.onCreate, so the property is present before
        // the rest of initialization runs coroutine code.
        System.setProperty("kotlinx.coroutines.debug", "on")
    }

    override fun onTerminate() {
        super.onTerminate()
        disposables.clear()
    }

    /**
     * createAppComponent must run first, because every following line reads a global component
     * instance that it assigns.
     */
    private fun bootstrap(environment: Environment) {
        createAppComponent(this, environment)
        Logger.deliverTo(detectLoggingDestination())
        // The subscription is kept in disposables so that onTerminate can clear it.
        disposables += BaseComponent.instance.languageUpdater().updateLanguage().subscribe()
        BaseComponent.instance.fcmTokenUpdater().start()
        LifecycleComponent.instance.appStartNotifier().onAppStart()
    }

    private fun getEnvironment() =
        createEnvironment(
            this,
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
}
