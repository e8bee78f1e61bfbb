/*
 * Registers the app's view models in a Dagger map keyed by class and exposes ViewModelFactory as
 * the ViewModelProvider.Factory. Each entry maps a key class to the concrete type Dagger builds
 * for it, so a view model reaches the map only through an entry here. The module is abstract and
 * holds only binds, so Dagger needs no instance of it.
 */
package com.dormeria.dagger.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.dagger.ViewModelKey
import com.dormeria.lib.root.viewmodel.RootCheckerViewModel
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.screens.account.editemail.DefaultEditEmailViewModel
import com.dormeria.ui.screens.account.editemail.EditEmailViewModel
import com.dormeria.ui.screens.account.editname.DefaultEditNameViewModel
import com.dormeria.ui.screens.account.editname.EditNameViewModel
import com.dormeria.ui.screens.main.ClientTimeOffsetViewModel
import com.dormeria.ui.screens.main.DefaultNavigationDrawerViewModel
import com.dormeria.ui.screens.main.GlobalNotificationsViewModel
import com.dormeria.ui.screens.main.NavigationDrawerViewModel
import com.dormeria.ui.screens.main.OutdatedVersionViewModel
import com.dormeria.ui.screens.main.TermsOfServiceViewModel
import com.dormeria.ui.screens.main.UserUnauthorizedViewModel
import com.dormeria.ui.screens.payment.credits.CreditsViewModel
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel
import com.dormeria.ui.screens.ride.status.details.RideDetailsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule {
    /**
     * Binds aliases the type, so injecting ViewModelProvider.Factory yields whatever binding
     * Dagger has for ViewModelFactory.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key is the interface while the value is the Default implementation, so lookups must use
     * EditNameViewModel::class; the implementation class finds no entry. The next two bindings
     * follow the same pattern.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EditNameViewModel::class)
    internal abstract fun editName(viewModel: DefaultEditNameViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditEmailViewModel::class)
    internal abstract fun editEmail(viewModel: DefaultEditEmailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NavigationDrawerViewModel::class)
    internal abstract fun navigation(viewModel: DefaultNavigationDrawerViewModel): ViewModel

    /**
     * From here on, key and value are the same class. Two entries with one key make Dagger reject
     * the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OutdatedVersionViewModel::class)
    internal abstract fun outdated(viewModel: OutdatedVersionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TermsOfServiceViewModel::class)
    internal abstract fun terms(viewModel: TermsOfServiceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GlobalNotificationsViewModel::class)
    internal abstract fun globals(viewModel: GlobalNotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserUnauthorizedViewModel::class)
    internal abstract fun userUnauthorized(viewModel: UserUnauthorizedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditsViewModel::class)
    internal abstract fun credits(viewModel: CreditsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PersonalDiscountsViewModel::class)
    internal abstract fun personalDiscounts(viewModel: PersonalDiscountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RideDetailsViewModel::class)
    internal abstract fun ridedetails(viewModel: RideDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClientTimeOffsetViewModel::class)
    internal abstract fun timeOffset(viewModel: ClientTimeOffsetViewModel): ViewModel

    /**
     * A library view model joins the same map, so its key must not clash with any app key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RootCheckerViewModel::class)
    internal abstract fun rootChecker(viewModel: RootCheckerViewModel): ViewModel
}
