/*
 * Declares the app-wide dependency graph as an interface of accessors, each returning an object
 * that the injection component builds. createAppComponent builds that component once at startup
 * and stores it in the companion's instance. After that, code anywhere reads its dependencies
 * through BaseComponent.instance instead of having them injected. Qualifier annotations separate
 * bindings that share a type, so callers must pick the accessor with the right qualifier. Nothing
 * in Application.onCreate may read instance before bootstrap has run.
 */
package com.dormeria

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SettingsClient
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.NetClientHeader
import com.dormeria.api.service.Undecorated
import com.dormeria.dagger.Computation
import com.dormeria.dagger.Device
import com.dormeria.dagger.Io
import com.dormeria.dagger.IokiEnvironment
import com.dormeria.dagger.StripePublishableKey
import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedProvider
import com.dormeria.plugins.authorization.AuthHeaderProvider
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.fcm.FcmTokenUpdater
import com.dormeria.plugins.mylocation.MyLocationProvider
import com.dormeria.plugins.notification.NotificationProvider
import com.dormeria.plugins.notification.NotificationSender
import com.dormeria.plugins.permission.PermissionRationaleSuppression
import com.dormeria.plugins.permission.PermissionRepository
import com.dormeria.plugins.permission.PermissionRequester
import com.dormeria.plugins.ride.CurrentRideRepository
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.plugins.servicearea.ServiceAreaCreator
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedProvider
import com.dormeria.plugins.userlanguage.LanguageUpdater
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.vehicleposition.VehiclePositionRepository
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.utils.datetime.TimeOffsetProvider
import com.dormeria.utils.datetime.TimeProvider
import com.squareup.moshi.Moshi

import io.reactivex.Scheduler

import java.util.Locale

import se.gustavkarlsson.koptional.Optional

/**
 * The component built in createAppComponent is assigned to instance, so it must implement this
 * interface, and every accessor added here needs a binding in that component's modules.
 */
interface BaseComponent {
    /**
     * The lateinit instance means any read before createAppComponent assigns it throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    companion object {
        // initialized from createAppComponent()
        lateinit var instance: BaseComponent
    }

    fun application(): Application

    @Device
    fun locale(): Locale

    fun context(): Context

    fun timeProvider(): TimeProvider

    fun addressFormatter(): AddressFormatter

    fun timeFormatter(): TimeFormatter

    fun timeRangeFormatter(): TimeRangeFormatter

    /**
     * Absent in production; otherwise the environment name in square brackets, as computed by
     * calculateEnvironmentText.
     */
    @IokiEnvironment
    fun environmentText(): Optional<String>

    @StripePublishableKey
    fun stripePublishableKey(): String

    fun iokiService(): IokiService

    @Undecorated
    fun iokiServiceUndecorated(): IokiService

    fun currentRideRepository(): CurrentRideRepository

    fun permissionRepository(): PermissionRepository

    fun settingsClient(): SettingsClient

    fun sharedPreferences(): SharedPreferences

    fun moshi(): Moshi

    @Computation
    fun computationScheduler(): Scheduler

    @Io
    fun ioScheduler(): Scheduler

    fun userAuthRepository(): UserAuthRepository

    fun locationPermissionRequester(): PermissionRequester

    fun rideObserver(): RideObserver

    fun resources(): Resources

    fun netClientHeader(): NetClientHeader

    fun authHeaderProvider(): AuthHeaderProvider

    fun myLocationProvider(): MyLocationProvider

    /**
     * Returns all provided receivers as a Set, and the Set interface promises no iteration order.
     */
    fun fcmMessagingReceivers(): Set<FcmMessagingReceiver>

    /**
     * IokiApp.bootstrap calls start() on this right after the graph is built.
     */
    fun fcmTokenUpdater(): FcmTokenUpdater

    fun bootstrapRepository(): BootstrapRepository

    fun timeOffsetProvider(): TimeOffsetProvider

    fun locationRequest(): LocationRequest

    fun vehiclePositionRepository(): VehiclePositionRepository

    fun userProfileRepository(): UserProfileRepository

    fun tosNotAcceptedProvider(): TosNotAcceptedProvider

    fun appVersionOutdatedProvider(): AppVersionOutdatedProvider

    fun serviceAreaCreator(): ServiceAreaCreator

    fun notificationSender(): NotificationSender

    fun notificationProvider(): NotificationProvider

    /**
     * IokiApp.bootstrap subscribes to updateLanguage() at startup and clears that subscription in
     * onTerminate.
     */
    fun languageUpdater(): LanguageUpdater

    fun permissionRationaleSuppression(): PermissionRationaleSuppression
}
