/*
 * Wires the marketing feature into Dagger. Unscoped action factories wrap a shared
 * AirshipMarketingAdapter, the IokiService or the Application. One singleton MarketingManager is
 * assembled from the configuration, init, deinit, token and message actions. That manager goes to
 * the push receiver, the stream and set-for-user actions and the app-start listener, so all of
 * them act on the same manager state. The app-start, login and logout listeners and the push
 * receiver are contributed into multibound sets of their lifecycle or receiver types.
 */
package com.dormeria.marketing

import android.app.Application
import android.content.Context
import com.dormeria.api.service.IokiService
import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver
import com.dormeria.lifecycle.AppStartListener
import com.dormeria.lifecycle.LoginListener
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.marketing.action.DefaultDeinitializeMarketingAction
import com.dormeria.marketing.action.DefaultDeleteMarketingMessagesAction
import com.dormeria.marketing.action.DefaultFirebaseMessageReceivedAction
import com.dormeria.marketing.action.DefaultGetMarketingConfigurationAction
import com.dormeria.marketing.action.DefaultInitializeMarketingAction
import com.dormeria.marketing.action.DefaultIsMarketingSupportedAction
import com.dormeria.marketing.action.DefaultNewFirebaseTokenAction
import com.dormeria.marketing.action.DefaultSetMarketingForUserAction
import com.dormeria.marketing.action.DefaultStreamMarketingMessagesAction
import com.dormeria.marketing.action.DeinitializeMarketingAction
import com.dormeria.marketing.action.DeleteMarketingMessagesAction
import com.dormeria.marketing.action.FirebaseMessageReceivedAction
import com.dormeria.marketing.action.GetMarketingConfigurationAction
import com.dormeria.marketing.action.InitializeMarketingAction
import com.dormeria.marketing.action.IsMarketingSupportedAction
import com.dormeria.marketing.action.NewFirebaseTokenAction
import com.dormeria.marketing.action.SetMarketingForUserAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class MarketingModule {
    /**
     * Contributes into the Set<FcmMessagingReceiver> multibinding, so incoming pushes reach the
     * same singleton MarketingManager the other bindings use.
     */
    @Provides
    @IntoSet
    @Singleton
    @JvmName("provideMarketingFirebaseMessagingService\$lib_marketing_release")
    internal fun provideMarketingFirebaseMessagingService(
        marketingManager: MarketingManager,
    ): FcmMessagingReceiver {
        return MarketingFirebaseMessagingService(marketingManager)
    }

    /**
     * Unscoped, so each injection gets a new action, but every copy shares the singleton
     * MarketingManager.
     */
    @Provides
    @JvmName("provideSetMarketingForUserAction\$lib_marketing_release")
    internal fun provideSetMarketingForUserAction(
        iokiService: IokiService,
        marketingManager: MarketingManager,
    ): SetMarketingForUserAction {
        return DefaultSetMarketingForUserAction(iokiService, marketingManager)
    }

    /**
     * Hands the adapter only the streamer's listener; the streamer itself is exposed separately as
     * MessageCenterStreamer. Singleton scope gives the init, deinit and delete actions one shared
     * adapter.
     */
    @Provides
    @Singleton
    @JvmName("provideAirshipMarketingAdapter\$lib_marketing_release")
    internal fun provideAirshipMarketingAdapter(
        application: Application,
        defaultMessageCenterStreamer: DefaultMessageCenterStreamer,
    ): AirshipMarketingAdapter = DefaultAirshipMarketingAdapter(application, defaultMessageCenterStreamer.listener)

    /**
     * Binds the concrete streamer to its interface, so consumers see only the
     * actionOpenMessageCenter flow.
     */
    @Provides
    @Singleton
    @JvmName("provideMessageCenterStream\$lib_marketing_release")
    internal fun provideMessageCenterStream(
        streamer: DefaultMessageCenterStreamer,
    ): MessageCenterStreamer = streamer

    /**
     * Singleton, so one check object built from the Application serves every caller.
     */
    @Provides
    @Singleton
    @JvmName("provideIsMarketingSupportedAction\$lib_marketing_release")
    internal fun provideIsMarketingSupportedAction(
        application: Application,
    ): IsMarketingSupportedAction = DefaultIsMarketingSupportedAction(application)

    @Provides
    @JvmName("provideInitializeMarketingAction\$lib_marketing_release")
    internal fun provideInitializeMarketingAction(
        airshipMarketingAdapter: AirshipMarketingAdapter,
    ): InitializeMarketingAction {
        return DefaultInitializeMarketingAction(airshipMarketingAdapter)
    }

    @Provides
    @JvmName("provideDeinitializeMarketingAction\$lib_marketing_release")
    internal fun provideDeinitializeMarketingAction(
        airshipMarketingAdapter: AirshipMarketingAdapter,
    ): DeinitializeMarketingAction {
        return DefaultDeinitializeMarketingAction(airshipMarketingAdapter)
    }

    @Provides
    @JvmName("provideDeleteMarketingMessagesAction\$lib_marketing_release")
    internal fun provideDeleteMarketingMessagesAction(
        airshipMarketingAdapter: AirshipMarketingAdapter,
    ): DeleteMarketingMessagesAction = DefaultDeleteMarketingMessagesAction(airshipMarketingAdapter)

    /**
     * isAirshipEnabled() is read here and passed in as a fixed Boolean, and the action gets no
     * Context to re-read it. Since the singleton manager consumes this action, it keeps the value
     * read when the manager was first built.
     */
    @Provides
    @JvmName("provideGetMarketingConfigurationAction\$lib_marketing_release")
    internal fun provideGetMarketingConfigurationAction(
        bootstrapRepository: BootstrapRepository,
        userProfileRepository: UserProfileRepository,
        context: Context,
    ): GetMarketingConfigurationAction {
        return DefaultGetMarketingConfigurationAction(
            bootstrapRepository,
            userProfileRepository,
            context.isAirshipEnabled(),
        )
    }

    @Provides
    @JvmName("provideNewTokenAction\$lib_marketing_release")
    internal fun provideNewTokenAction(
        application: Application,
    ): NewFirebaseTokenAction = DefaultNewFirebaseTokenAction(application)

    @Provides
    @JvmName("provideMessageReceivedAction\$lib_marketing_release")
    internal fun provideMessageReceivedAction(
        application: Application,
    ): FirebaseMessageReceivedAction = DefaultFirebaseMessageReceivedAction(application)

    @Provides
    @JvmName("provideStreamMarketingMessagesAction\$lib_marketing_release")
    internal fun provideStreamMarketingMessagesAction(
        marketingManager: MarketingManager,
    ): StreamMarketingMessagesAction = DefaultStreamMarketingMessagesAction(marketingManager)

    @Provides
    @Singleton
    @JvmName("provideAirshipManager\$lib_marketing_release")
    internal fun provideAirshipManager(
        getMarketingConfiguration: GetMarketingConfigurationAction,
        initializeMarketingAction: InitializeMarketingAction,
        deinitializeMarketingAction: DeinitializeMarketingAction,
        newFirebaseTokenAction: NewFirebaseTokenAction,
        firebaseMessageReceivedAction: FirebaseMessageReceivedAction,
        loginListener: MarketingManagerLoginListener,
        logoutListener: MarketingManagerLogoutListener,
    ): MarketingManager {
        // Starts in a fresh State.LoadingConfiguration. The login and logout listeners passed here
        // are the same singleton instances added to the LoginListener and LogoutListener sets
        // below. Without @Singleton on their providers, the manager and the sets would hold
        // separate objects.
        return DefaultMarketingManager(
            getMarketingConfiguration,
            initializeMarketingAction,
            deinitializeMarketingAction,
            newFirebaseTokenAction,
            firebaseMessageReceivedAction,
            DefaultMarketingManager.State.LoadingConfiguration(),
            loginListener,
            logoutListener,
        )
    }

    /**
     * Re-exposes the singleton app-start listener in the AppStartListener set, so lifecycle
     * dispatch reaches the instance that wraps the manager.
     */
    @Provides
    @IntoSet
    @Singleton
    @JvmName("provideAppStartListener\$lib_marketing_release")
    internal fun provideAppStartListener(
        marketingManagerAppStartListener: MarketingManagerAppStartListener,
    ): AppStartListener = marketingManagerAppStartListener

    /**
     * Adds to the LoginListener set the very instance the manager already holds; singleton scope
     * on both providers keeps them one object.
     */
    @Provides
    @IntoSet
    @Singleton
    @JvmName("provideLoginListener\$lib_marketing_release")
    internal fun provideLoginListener(
        marketingManagerLoginListener: MarketingManagerLoginListener,
    ): LoginListener = marketingManagerLoginListener

    @Provides
    @IntoSet
    @Singleton
    @JvmName("provideLogoutListener\$lib_marketing_release")
    internal fun provideLogoutListener(
        marketingManagerLogoutListener: MarketingManagerLogoutListener,
    ): LogoutListener = marketingManagerLogoutListener

    /**
     * Wraps the singleton manager; it reaches the app-start set through provideAppStartListener.
     */
    @Provides
    @Singleton
    @JvmName("provideAirshipManagerAppStartListener\$lib_marketing_release")
    internal fun provideAirshipManagerAppStartListener(
        marketingManager: MarketingManager,
    ): MarketingManagerAppStartListener =
        MarketingManagerAppStartListener(marketingManager)

    /**
     * Built without dependencies; the manager is given this listener when it is constructed,
     * instead of the listener referencing the manager.
     */
    @Provides
    @Singleton
    @JvmName("provideAirshipManagerLoginListener\$lib_marketing_release")
    internal fun provideAirshipManagerLoginListener(): MarketingManagerLoginListener {
        return MarketingManagerLoginListener()
    }

    /**
     * Same pattern as the login listener: created bare, then passed into both the manager and the
     * LogoutListener set.
     */
    @Provides
    @Singleton
    @JvmName("provideAirshipManagerLogoutListener\$lib_marketing_release")
    internal fun provideAirshipManagerLogoutListener(): MarketingManagerLogoutListener {
        return MarketingManagerLogoutListener()
    }
}
