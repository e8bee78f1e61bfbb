/*
 * Drives marketing messaging through a Knot state machine. Public calls and login/logout callbacks
 * are pushed into the knot as Change values. The reducer picks the next State and may emit an
 * Action, and the action handlers run configuration loading, SDK initialization or
 * deinitialization as Singles that report back with a new Change. Token and incoming-message
 * events reach their handlers only while the state is Enabled. Callers observe the state either
 * raw via stateObserver or as a coarse, deduplicated Status flow, and onAppStart must come first
 * because only LoadingConfiguration accepts the Init change.
 */
package com.dormeria.marketing

import com.google.firebase.messaging.RemoteMessage
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.marketing.DefaultMarketingManager.State.Disabled
import com.dormeria.marketing.DefaultMarketingManager.State.Disabling
import com.dormeria.marketing.DefaultMarketingManager.State.Enabled
import com.dormeria.marketing.DefaultMarketingManager.State.Enabling
import com.dormeria.marketing.DefaultMarketingManager.State.Error
import com.dormeria.marketing.DefaultMarketingManager.State.LoadingConfiguration
import com.dormeria.marketing.DefaultMarketingManager.State.SdkDisabled
import com.dormeria.marketing.action.DeinitializeMarketingAction
import com.dormeria.marketing.action.FirebaseMessageReceivedAction
import com.dormeria.marketing.action.GetMarketingConfigurationAction
import com.dormeria.marketing.action.InitializeMarketingAction
import com.dormeria.marketing.action.NewFirebaseTokenAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.rxSingle

/**
 * Starts in LoadingConfiguration unless initState says otherwise; the two Firebase actions are not
 * stored as fields and are only captured by the knot's watchers.
 */
internal class DefaultMarketingManager(
    private val getMarketingConfiguration: GetMarketingConfigurationAction,
    private val initializeMarketingAction: InitializeMarketingAction,
    private val deinitializeMarketingAction: DeinitializeMarketingAction,
    newFirebaseTokenAction: NewFirebaseTokenAction,
    firebaseMessageReceivedAction: FirebaseMessageReceivedAction,
    initState: State = LoadingConfiguration(),
    loginListener: MarketingManagerLoginListener,
    logoutListener: MarketingManagerLogoutListener
) : MarketingManager {

    init {
        // Registers the login and logout callbacks, so session events from outside enter the knot
        // as User.Login and User.Logout changes.
        loginListener.setLoginAction(::onUserLogin)
        logoutListener.setLogoutAction(::onUserLoggedOut)
    }

    /**
     * All transitions happen inside reduce, which returns either the next state alone (only) or
     * the state combined with one Action (state + action); Marketing actions then feed their
     * result back as another Change.
     */
    private val knot: Knot<State, Change> = knot<State, Change, Action> {
        enableLogging("Airship")

        state {
            initial = initState
        }

        changes {
            reduce { change ->
                return@reduce when (change) {
                    // Init
                    Change.Configuration.Init -> {
                        if (this !is LoadingConfiguration) unexpected(change)
                        this + Action.Marketing.LoadConfiguration
                    }
                    // Load configuration
                    is Change.Configuration.LoadSuccess -> {
                        // Because unexpected never returns, this is narrowed to
                        // LoadingConfiguration below, which is what makes this.userAllowed
                        // readable.
                        if (this !is LoadingConfiguration) unexpected(change)
                        val config = change.config.data
                        // A choice the user made while loading wins over the server value.
                        // LoadingConfiguration(false) with userAllowedMarketing = true yields
                        // false and ends in Disabled, while LoadingConfiguration(null) falls back
                        // to the configuration's value.
                        val userAllowed = this.userAllowed ?: config?.userAllowedMarketing
                        val airshipNamedUserId = config?.airshipNamedUserId
                        // Checks run top to bottom. sdkEnabled false gives SdkDisabled even when
                        // data is missing, missing data gives Disabled, and featureEnabled false
                        // gives SdkDisabled again. Example: sdkEnabled true, featureEnabled true,
                        // userAllowed true and named user "u1" lead to Enabling plus Enable("u1").
                        when {
                            change.config.sdkEnabled.not() -> SdkDisabled.only
                            config == null -> Disabled.only
                            config.featureEnabled.not() -> SdkDisabled.only
                            userAllowed == true && airshipNamedUserId != null ->
                                Enabling + Action.Marketing.Enable(airshipNamedUserId)
                            // The user allows marketing but there is no named user id, so Enable
                            // cannot be issued and the state falls back to Disabled after logging.
                            userAllowed == true && airshipNamedUserId == null -> {
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.logError(
                                        this,
                                        "User has allowed marketing, but no airship named user is set",
                                        null
                                    )
                                }
                                Disabled.only
                            }
                            else -> Disabled.only
                        }
                    }
                    Change.Configuration.LoadFailed -> {
                        // A failed load leaves the machine in Error; only a later login, user
                        // toggle or logout starts a new load from there.
                        if (this !is LoadingConfiguration) unexpected(change)
                        Error.only
                    }
                    // User
                    Change.User.Login -> when (this) {
                        // No branch of this reducer ever leaves SdkDisabled, so once configuration
                        // reports the SDK off it stays off for the life of this knot. Every other
                        // state except LoadingConfiguration reloads on login with userAllowed
                        // reset to null, so the new user's configured setting decides.
                        SdkDisabled -> this.only
                        is LoadingConfiguration -> this + Action.Marketing.LoadConfiguration
                        else -> LoadingConfiguration() + Action.Marketing.LoadConfiguration
                    }
                    Change.Enabling.Success -> {
                        // Enabling and Disabling results are accepted only in the matching
                        // in-flight state.
                        if (this != Enabling) unexpected(change)
                        Enabled.only
                    }
                    Change.Enabling.Failed -> {
                        if (this != Enabling) unexpected(change)
                        Error.only
                    }
                    // Turning marketing on from a settled state always goes through a fresh
                    // configuration load carrying userAllowed = true, because the named user id
                    // needed by Enable comes only from configuration.
                    Change.User.Enabled -> when (this) {
                        is LoadingConfiguration -> copy(userAllowed = true).only
                        Enabled -> this.only
                        Enabling -> this.only
                        Disabled -> LoadingConfiguration(true) + Action.Marketing.LoadConfiguration
                        Disabling -> LoadingConfiguration(true) + Action.Marketing.LoadConfiguration
                        SdkDisabled -> this.only
                        Error -> LoadingConfiguration(true) + Action.Marketing.LoadConfiguration
                    }
                    Change.User.Disabled -> when (this) {
                        is LoadingConfiguration -> copy(userAllowed = false).only
                        // Opting out while enabled or still enabling starts Disable. Since
                        // switchMapSingle disposes a pending Enable when Disable arrives, a late
                        // Enabling.Success cannot reach the reducer in Disabling.
                        Enabled -> Disabling + Action.Marketing.Disable
                        Enabling -> Disabling + Action.Marketing.Disable
                        Disabling -> this.only
                        Disabled -> this.only
                        SdkDisabled -> this.only
                        // From Error, an opt-out reloads configuration with userAllowed = false,
                        // which ends in Disabled or SdkDisabled, or in Error again if loading
                        // fails.
                        Error -> LoadingConfiguration(false) + Action.Marketing.LoadConfiguration
                    }
                    Change.Disabling.Success -> {
                        if (this != Disabling) unexpected(change)
                        Disabled.only
                    }
                    Change.Disabling.Failed -> {
                        if (this != Disabling) unexpected(change)
                        // A failed deinitialization does not retry Disable. It reloads with
                        // userAllowed = false, so the next LoadSuccess settles in Disabled or
                        // SdkDisabled and never issues Enable.
                        LoadingConfiguration(false) + Action.Marketing.LoadConfiguration
                    }
                    // Logout is handled like an opt-out, so an enabled or enabling SDK is
                    // deinitialized.
                    Change.User.Logout -> when (this) {
                        Enabled -> Disabling + Action.Marketing.Disable
                        Enabling -> Disabling + Action.Marketing.Disable
                        Disabled -> this.only
                        Disabling -> this.only
                        SdkDisabled -> this.only
                        is LoadingConfiguration -> copy(userAllowed = false).only
                        Error -> LoadingConfiguration(false) + Action.Marketing.LoadConfiguration
                    }
                    // Messaging SDK
                    is Change.NewToken -> if (this == Enabled) {
                        // In every state except Enabled, token and message events are dropped, not
                        // queued.
                        this + Action.NewToken(change.token)
                    } else {
                        this.only
                    }
                    is Change.MessageReceived -> if (this == Enabled) {
                        this + Action.MessageReceived(change.message)
                    } else {
                        this.only
                    }
                }
            }
        }

        actions {
            perform<Action.Marketing> {
                // switchMapSingle keeps at most one configuration, enable or disable call in
                // flight; a newer Marketing action disposes the older Single, so its result never
                // reaches the reducer.
                switchMapSingle { action ->
                    when (action) {
                        is Action.Marketing.Enable -> initializeMarketing(action)
                        Action.Marketing.Disable -> deinitializeMarketing()
                        Action.Marketing.LoadConfiguration -> loadConfiguration()
                    }
                }
            }
            // watch only runs a side effect and produces no Change, so these handlers cannot
            // affect the state.
            watch<Action.NewToken> {
                newFirebaseTokenAction.invoke(it.token)
            }
            watch<Action.MessageReceived> {
                firebaseMessageReceivedAction.invoke(it.message)
            }
        }
    }

    override val status: Flow<MarketingManager.Status>

    init {
        // Collapses the seven states into three statuses. distinctUntilChanged suppresses repeats,
        // so a move through Disabled, LoadingConfiguration and Disabling emits USER_DISABLED once.
        status = knot.state.asFlow()
            .map {
                when (it) {
                    SdkDisabled -> MarketingManager.Status.SDK_DISABLED
                    Enabled -> MarketingManager.Status.USER_ENABLED
                    else -> MarketingManager.Status.USER_DISABLED
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Exposes every State, including transient ones, for callers that need more than Status.
     */
    val stateObserver: Observable<State> = knot.state

    /**
     * Each of these three helpers turns a suspending action into a Single<Change>.
     * onErrorReturnItem converts any failure into the matching Failed change after logging, so an
     * error becomes a normal state transition instead of terminating the action stream.
     */
    private fun initializeMarketing(action: Action.Marketing.Enable): Single<Change> =
        rxSingle<Change>(Dispatchers.Unconfined) {
            initializeMarketingAction.invoke(action.airshipNamedUserId)
            Change.Enabling.Success
        }
            .doOnError { e ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to initialize marketing", e)
                }
            }
            .onErrorReturnItem(Change.Enabling.Failed)

    /**
     * The result is Disabling.Success or Disabling.Failed, which the reducer accepts only in
     * Disabling.
     */
    private fun deinitializeMarketing(): Single<Change> =
        rxSingle<Change>(Dispatchers.Unconfined) {
            deinitializeMarketingAction.invoke()
            Change.Disabling.Success
        }
            .doOnError { e ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to deinitialize marketing", e)
                }
            }
            .onErrorReturnItem(Change.Disabling.Failed)

    /**
     * Wraps the fetched configuration unchanged in LoadSuccess; any thrown error becomes
     * LoadFailed, which the reducer turns into Error.
     */
    private fun loadConfiguration(): Single<Change> =
        rxSingle<Change>(Dispatchers.Unconfined) {
            val configuration = getMarketingConfiguration.invoke()
            Change.Configuration.LoadSuccess(configuration)
        }
            .doOnError { e ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to get marketing configuration", e)
                }
            }
            .onErrorReturnItem(Change.Configuration.LoadFailed)

    override fun onAppStart() {
        // Must arrive while the state is still LoadingConfiguration, where the default initState
        // places it; the reducer rejects Init in any other state.
        knot.change.accept(Change.Configuration.Init)
    }

    override fun onUserMarketingEnabled() {
        knot.change.accept(Change.User.Enabled)
    }

    override fun onUserMarketingDisabled() {
        knot.change.accept(Change.User.Disabled)
    }

    private fun onUserLogin() {
        knot.change.accept(Change.User.Login)
    }

    private fun onUserLoggedOut() {
        knot.change.accept(Change.User.Logout)
    }

    /**
     * The token is delivered to newFirebaseTokenAction only if the state is Enabled when this
     * change is reduced.
     */
    override fun onNewFirebaseToken(token: String) {
        knot.change.accept(Change.NewToken(token))
    }

    override fun onFirebaseMessageReceived(message: RemoteMessage) {
        knot.change.accept(Change.MessageReceived(message))
    }

    // State

    internal sealed class State {
        /**
         * userAllowed carries the user's opt-in (true), opt-out (false) or no choice yet (null)
         * across a configuration load.
         */
        internal data class LoadingConfiguration(val userAllowed: Boolean? = null) : State()
        internal object Enabling : State()
        internal object Enabled : State()
        internal object Disabled : State()
        internal object Disabling : State()
        internal object Error : State()
        internal object SdkDisabled : State()
    }

    // Change

    private sealed class Change {
        /**
         * These nested classes are not Changes themselves; they only group the Change objects by
         * source, so the reducer can refer to them by names such as Change.User.Login.
         */
        sealed class Configuration {
            internal object Init : Change()
            internal data class LoadSuccess(val config: GetMarketingConfigurationAction.Configuration) :
                Change()

            internal object LoadFailed : Change()
        }

        sealed class User {
            internal object Enabled : Change()
            internal object Disabled : Change()
            internal object Logout : Change()
            internal object Login : Change()
        }

        sealed class Enabling {
            internal object Success : Change()
            internal object Failed : Change()
        }

        sealed class Disabling {
            internal object Success : Change()
            internal object Failed : Change()
        }

        internal data class NewToken(val token: String) : Change()
        internal data class MessageReceived(val message: RemoteMessage) : Change()
    }

    // Action

    private sealed class Action {
        /**
         * Grouping the three SDK calls under Marketing lets one perform block handle them with a
         * single switchMapSingle.
         */
        internal sealed class Marketing : Action() {
            internal object LoadConfiguration : Marketing()
            internal data class Enable(val airshipNamedUserId: String) : Marketing()
            internal object Disable : Marketing()
        }

        internal data class NewToken(val token: String) : Action()
        internal data class MessageReceived(val message: RemoteMessage) : Action()
    }
}
