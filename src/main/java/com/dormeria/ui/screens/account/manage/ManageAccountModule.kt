/*
 * Supplies the manage-account actions to Dagger. The binder modules named in includes are
 * installed wherever this module is added to a component. providesManageAccountActions assembles
 * DefaultManageAccountActions from the user-profile and bootstrap repositories and the
 * personal-discounts provider.
 */
package com.dormeria.ui.screens.account.manage

import com.dormeria.lib.user.actions.DeletePreferencesAction
import com.dormeria.lib.user.actions.GetUserProfileActionBinder
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.screens.account.editemail.DefaultLoadEmailDataAction
import com.dormeria.ui.screens.account.manage.actions.DefaultManageAccountActions
import com.dormeria.ui.screens.account.manage.actions.DeleteAndLogoutUserAction
import com.dormeria.ui.screens.account.manage.actions.DeleteUserAction
import com.dormeria.ui.screens.account.manage.actions.ManageAccountActions
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsProvider
import dagger.Module
import dagger.Provides

/**
 * Any component that installs this module also gets every binding from these included modules.
 */
@Module(
    includes = [
        DeleteAndLogoutUserAction.Binder::class,
        DeleteUserAction.Binder::class,
        DeletePreferencesAction.Binder::class,
        DefaultLoadEmailDataAction.Binder::class,
        GetUserProfileActionBinder::class
    ]
)
class ManageAccountModule {
    /**
     * This binding is unscoped, so Dagger builds a new DefaultManageAccountActions for each
     * injection request and exposes it only through the ManageAccountActions interface.
     */
    @Provides
    fun providesManageAccountActions(
        userProfileRepository: UserProfileRepository,
        bootstrapRepository: BootstrapRepository,
        personalDiscountsProvider: PersonalDiscountsProvider
    ): ManageAccountActions =
        DefaultManageAccountActions(
            userProfileRepository = userProfileRepository,
            bootstrapRepository = bootstrapRepository,
            personalDiscountsProvider = personalDiscountsProvider
        )
}
