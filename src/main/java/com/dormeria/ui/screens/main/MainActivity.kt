/*
 * Hosts navigation, the drawer and the app-wide notices. Injection runs first, then the layout's
 * drawer is attached to the repository, the navigation delegate receives the saved state, and only
 * then are the drawer and notice streams bound, because those bindings read navigator and the top
 * fragment. Lifecycle callbacks, new intents, back presses and activity results are forwarded to
 * the delegate. Every view model comes from one ViewModelProvider backed by the app component's
 * factory, so each survives configuration changes. Each notice picks its enabled or disabled
 * strategy at the moment it fires, by asking the current top screen.
 */
package com.dormeria.ui.screens.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.BuildConfig
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.navigation.drawer.DrawerRepository
import com.dormeria.lib.navigation.drawer.view.attachNavigationDrawer
import com.dormeria.lib.navigator.destination.FragmentFactory
import com.dormeria.lib.navigator.FragmentFactoryProvider
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.NavigatorProvider
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.product.picker.dialog.createProductPickerDialog
import com.dormeria.lib.root.viewmodel.RootCheckerViewModel
import com.dormeria.textref.TextRef
import com.dormeria.ui.navigation.ActivityNavigationDelegate
import com.dormeria.ui.navigation.dagger.DaggerFragmentFactoryComponent
import com.dormeria.ui.screens.DrawerBehaviorOverride
import com.dormeria.ui.screens.StrategyOverrides
import com.dormeria.ui.screens.strategies.GlobalNotificationStrategy
import com.dormeria.ui.screens.strategies.GoogleProviderUpdateStrategy
import com.dormeria.ui.screens.strategies.IokiStrategy
import com.dormeria.ui.screens.strategies.OutDatedVersionStrategy
import com.dormeria.ui.screens.strategies.TermsOfServiceStrategy
import com.dormeria.ui.screens.strategies.UserUnauthorizedStrategy
import com.dormeria.ui.widgets.NavigationView
import com.dormeria.ui.widgets.NavigationViewItemId
import com.dormeria.ui.widgets.createSnackbar
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.openUrl
import javax.inject.Inject

/**
 * The one activity: a drawer beside the workflow container. Navigation runs through
 * [ActivityNavigationDelegate]; the app-wide notices (outdated version, new terms, expired session,
 * incidents, clock offset, root) are shown with the strategy that the top screen leaves enabled.
 */
class MainActivity : AppCompatActivity(), NavigatorProvider, FragmentFactoryProvider {

    /**
     * Set by AppComponent injection at the start of onCreate; every open, close, lock and unlock
     * of the drawer in this class goes through it rather than through drawerLayout.
     */
    @Inject
    lateinit var drawerRepository: DrawerRepository

    @Inject
    lateinit var environment: Environment

    /**
     * Built together with the activity, but it needs onCreate, onStart, onStop and onNewIntent
     * forwarded in the order the callbacks below use.
     */
    private val navigationDelegate = ActivityNavigationDelegate(this)

    /**
     * Read from the delegate on every access rather than cached, so it always reflects the
     * delegate's current navigator.
     */
    override val navigator: Navigator
        get() = navigationDelegate.getNavigator()

    /**
     * Built on first access from a fresh component; later reads reuse that same factory.
     */
    override val fragmentFactory: FragmentFactory by lazy {
        DaggerFragmentFactoryComponent.create().fragmentFactory()
    }

    /**
     * Lazy, so the provider is first created in onCreate after injection; it keeps one instance
     * per view model class for this activity.
     */
    private val viewModels by lazy { ViewModelProvider(this, AppComponent.instance.viewModelFactory) }
    /**
     * First used in bindDrawer and again in onStart.
     */
    private val drawerViewModel by lazy { viewModels[NavigationDrawerViewModel::class.java] }
    /**
     * Shared by the notice bindings and onStart, which asks it to refresh each time the activity
     * starts.
     */
    private val notificationsViewModel by lazy { viewModels[GlobalNotificationsViewModel::class.java] }

    /**
     * Assigned in onCreate; onBackPressed and the drawer bindings read it, so it must not be
     * touched before setContentView has run.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    /**
     * The order of steps matters: bindings depend on the injected fields, the found views and the
     * delegate's restored state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so drawerRepository is already set if fragments
        // restored by super call configureDrawerLayout.
        AppComponent.instance.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        // Hands the drawer layout to the repository for this lifecycle, which is why the rest of
        // the class closes and locks the drawer through the repository.
        attachNavigationDrawer(lifecycle, drawerLayout, drawerRepository)

        // Gets the saved state before the bindings, which read navigator and the top fragment.
        navigationDelegate.onCreate(savedInstanceState)

        bindDrawer()
        bindNotices()
    }

    /**
     * Each start, including a return from the background, refreshes the drawer data and the
     * notifications and checks for provider updates.
     */
    override fun onStart() {
        super.onStart()
        navigationDelegate.onStart()
        drawerViewModel.onStart()
        notificationsViewModel.onRefresh()
        GoogleProviderUpdateStrategy.Enabled.checkForUpdates(this)
    }

    /**
     * The delegate stops before super.onStop, the reverse of onStart's order.
     */
    override fun onStop() {
        navigationDelegate.onStop()
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Braintree's browser switch reads the return from getIntent() when the screen resumes.
        setIntent(intent)
        navigationDelegate.onNewIntent(intent)
    }

    @Deprecated("Back presses go to the top workflow, which always handles them.")
    override fun onBackPressed() {
        // An open drawer consumes the back press: it is only closed, and neither the workflow nor
        // the default handling sees it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerRepository.close()
            return
        }
        val workflow = navigationDelegate.getTopWorkflowFragment()
        // With no top workflow, or when the workflow returns false, the default back handling
        // runs.
        if (workflow == null || !workflow.onBackPressed()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    @Deprecated("Results of intents that view models start with this activity go to the top screen.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A fragment's own request comes back to that fragment through the activity result registry.
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Results the registry did not claim reach super first and then the top headed fragment;
        // with no top fragment only super sees them.
        @Suppress("DEPRECATION")
        navigationDelegate.getTopHeadedFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by the workflow container whenever its top screen changes; a screen that is no
     * [DrawerBehaviorOverride] keeps the drawer usable.
     */
    fun configureDrawerLayout(override: DrawerBehaviorOverride?) {
        // Only an explicit false locks; null, a non-override screen or true unlock, so moving from
        // a locking screen to any other frees the drawer again.
        if (override?.drawerLayoutEnabled == false) drawerRepository.lock() else drawerRepository.unlock()
    }

    /**
     * Static views are set once here; everything else is subscribed to the drawer view model,
     * whose streams and handlers are reachable unqualified through with.
     */
    private fun bindDrawer() = with(drawerViewModel) {
        val userName = findViewById<TextView>(R.id.userNameTextView)
        val product = findViewById<TextView>(R.id.productTextView)
        val logoView = findViewById<ImageView>(R.id.productLogoImageView)
        findViewById<TextView>(R.id.versionTextView).text = BuildConfig.VERSION_NAME
        // The environment label is read once rather than bound, and is hidden when no text is
        // present.
        findViewById<TextView>(R.id.environmentTextView).apply {
            text = environmentText.value
            isVisible = environmentText.isPresent
        }
        findViewById<View>(R.id.imprintTextView).setOnClickListener { onImprintClicked() }
        // Logout closes the drawer before the view model logs the user out.
        findViewById<View>(R.id.logoutTextView).setOnClickListener {
            drawerRepository.close()
            logOut()
        }
        product.setOnClickListener { onProductPickerClicked() }
        // Every item closes the drawer before the workflow for its destination starts.
        navigationView.setNavigationItemSelectedListener { item ->
            drawerRepository.close()
            navigator.startWorkflow(item.destination())
        }

        // Example: ("Jo", "") joins to "Jo " and trims to "Jo"; two empty names give an empty
        // label.
        bind(usersName) { (firstName, lastName) -> userName.text = "$firstName $lastName".trim() }
        bind(selectedProductName) { product.text = it }
        bind(productPickerVisible) { product.isVisible = it }
        // The logo view is hidden when there is no logo; Glide loads only when a value is present.
        bind(productLogo) { logo ->
            logoView.isVisible = logo.isPresent
            logo.value?.let { Glide.with(logoView).load(it).into(logoView) }
        }
        // Each flag shows or hides its own drawer item.
        bind(paymentsOptionEnabled) { navigationView.updateItem(NavigationViewItemId.PAYMENT, it) }
        bind(referralsEnabled) { navigationView.updateItem(NavigationViewItemId.REFERRALS, it) }
        bind(promoCodesEnabled) { navigationView.updateItem(NavigationViewItemId.PROMOS, it) }
        // The item is visible only in the Enabled state, and its dot only when that state reports
        // newItems as true; every other state hides both.
        bind(messageCenter) { state ->
            navigationView.updateItem(
                NavigationViewItemId.MESSAGE_CENTER,
                visible = state is MessageCenterState.Enabled,
                notificationDot = (state as? MessageCenterState.Enabled)?.newItems == true
            )
        }
        // The dialog receives the products, the current choice and the view model's callback for a
        // new choice.
        bind(actionShowProductPickerDialog) { data ->
            createProductPickerDialog(this@MainActivity, data.products, data.selectedProduct, data.onSelected).show()
        }
        bind(actionShowUrl) { openUrl(it) }
        // Both the product change and errors arrive as TextRef and are shown as a snackbar.
        bind(actionProductChanged) { showMessage(it) }
        bind(actionShowError) { showMessage(it) }
    }

    /**
     * A when used as an expression must cover every item id, so adding an id requires a
     * destination here; bookings opens without jumping to failed payments.
     */
    private fun NavigationViewItemId.destination(): Destination = when (this) {
        NavigationViewItemId.ACCOUNT -> Destination.User.Account
        NavigationViewItemId.MESSAGE_CENTER -> Destination.User.MessageCenter
        NavigationViewItemId.BOOKED_RIDES -> Destination.Bookings(navigateToFailedPayments = false)
        NavigationViewItemId.PAYMENT -> Destination.Payment.Overview
        NavigationViewItemId.PROMOS -> Destination.User.Discounts
        NavigationViewItemId.REFERRALS -> Destination.User.Referrals
        NavigationViewItemId.SUPPORT -> Destination.Generic.Support
    }

    /**
     * The strategy is chosen when an action fires, not when it is bound, so it follows whichever
     * screen is on top at that moment.
     */
    private fun bindNotices() {
        val outdatedVersion = viewModels[OutdatedVersionViewModel::class.java]
        // The action is destructured into the version and the distribution URL; the disabled
        // strategy is still handed the call.
        bind(outdatedVersion.actionShowVersionUpdate) { (version, distributionUrl) ->
            val strategy = if (isEnabled(IokiStrategy.OutDatedVersion)) OutDatedVersionStrategy.Enabled else OutDatedVersionStrategy.Disabled
            strategy.showAppVersionOutdatedDialog(this, version, distributionUrl)
        }

        val termsOfService = viewModels[TermsOfServiceViewModel::class.java]
        bind(termsOfService.actionShowTermsOfServiceUpdated) {
            // Every refused call signals; one dialog is enough, so none opens while one is showing.
            supportFragmentManager.executePendingTransactions()
            // The check only holds if the strategy shows its dialog under the tag "new-tos"; the
            // pending transactions are run first so a dialog added by an earlier emission can be
            // found.
            if (supportFragmentManager.findFragmentByTag("new-tos") != null) return@bind
            val strategy = if (isEnabled(IokiStrategy.TermsOfService)) TermsOfServiceStrategy.Enabled else TermsOfServiceStrategy.Disabled
            strategy.showDialog(supportFragmentManager)
        }

        val userUnauthorized = viewModels[UserUnauthorizedViewModel::class.java]
        // The message is bound first: it is shown before the login screen, whose strategies disable it, is on top.
        bind(userUnauthorized.actionShowErrorMessage) { unauthorizedStrategy().showErrorMessage(::showMessage) }
        // The strategy is looked up again here, so a screen that became top after the message was
        // shown decides about the login screen.
        bind(userUnauthorized.actionShowLoginScreen) { unauthorizedStrategy().showLoginScreen(navigator) }

        // Notifications always use the enabled strategy with no screen override, and the strategy
        // is handed the view model as well.
        bind(notificationsViewModel.actionNotify) { notification ->
            GlobalNotificationStrategy.Enabled.showNotification(this, notification, notificationsViewModel)
        }

        // The clock-offset and root warnings ignore the strategies and open a plain dialog each
        // time their action fires.
        bind(viewModels[ClientTimeOffsetViewModel::class.java].actionShowTimeOffsetWarning) {
            showWarning(R.string.main_time_offset_warning)
        }
        bind(viewModels[RootCheckerViewModel::class.java].actionShowRootWarning) {
            showWarning(R.string.main_root_warning)
        }
    }

    /**
     * Re-evaluated on every call, since the top screen may change between the two unauthorized
     * actions.
     */
    private fun unauthorizedStrategy() =
        if (isEnabled(IokiStrategy.Unauthorized)) UserUnauthorizedStrategy.Enabled else UserUnauthorizedStrategy.Disabled

    /**
     * Example: the top fragment lists Unauthorized in disabledStrategies, so this returns false;
     * no top fragment, one that is not StrategyOverrides, or a null list, all return true.
     */
    private fun isEnabled(strategy: IokiStrategy): Boolean =
        (navigationDelegate.getTopHeadedFragment() as? StrategyOverrides)?.disabledStrategies?.contains(strategy) != true

    /**
     * The TextRef is passed unresolved to createSnackbar.
     */
    private fun showMessage(text: TextRef) {
        createSnackbar(text).show()
    }

    /**
     * message is a string resource id; the OK button has no listener, so a click only dismisses
     * the dialog.
     */
    private fun showWarning(message: Int) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(com.dormeria.libraries.R.string.common_ok, null)
            .show()
    }
}
