/*
 * Checks the drawer view model on the plain JVM with every collaborator replaced by an inline
 * object. Logout and saving a product do nothing, and the initial-data load emits a single
 * Failure. No product has a logo and no environment text is set.
 */
package com.dormeria.ui.screens.main

import com.dormeria.R
import com.dormeria.api.models.ApiAvatar
import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.lib.user.actions.LogoutUserAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.main.actions.GetLogoForProductAction
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import io.reactivex.Observable
import org.junit.Test
import se.gustavkarlsson.koptional.Absent

class NavigationDrawerViewModelTest {

    @Test
    fun aFailedDrawerLoadIsShownAsAnError() {
        val drawer = DefaultNavigationDrawerViewModel(
            logoutUserAction = object : LogoutUserAction {
                override fun invoke() = Unit
            },
            loadNavigationDrawerInitialDataAction = object : LoadNavigationDrawerInitialDataAction {
                override fun invoke() = Observable.just<LoadNavigationDrawerInitialDataAction.Result>(
                    LoadNavigationDrawerInitialDataAction.Result.Failure
                )
            },
            getLogoForProductAction = object : GetLogoForProductAction {
                override suspend fun invoke(productId: String): ApiAvatar? = null
            },
            environmentText = Absent,
            saveSelectedProductAction = object : SaveSelectedProductAction {
                override fun invoke(product: ApiProduct?) = Unit
            },
        )
        // The test observer is attached before onStart, so it is already subscribed when the
        // load's Failure is turned into an error.
        val errors = drawer.actionShowError.test()

        drawer.onStart()

        // assertValue requires exactly one emission, so the Failure must surface as the generic
        // error string once and only once.
        errors.assertValue(TextRef.stringRes(R.string.common_error_generic))
    }
}
