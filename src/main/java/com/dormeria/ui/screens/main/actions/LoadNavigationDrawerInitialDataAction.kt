/*
 * Declares a loader for the navigation drawer's initial data that emits either a Success, bundling
 * user name, features, selected product, products and imprint URL, or a Failure, plus a Dagger
 * binding to the default implementation.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiProduct
import dagger.Binds
import io.reactivex.Observable

interface LoadNavigationDrawerInitialDataAction {
    operator fun invoke(): Observable<Result>

    sealed class Result {
        data class Success(
            val usersName: Pair<String, String>,
            val features: NavigationDrawerFeatures,
            val selectedProduct: ApiProduct,
            val products: List<ApiProduct>,
            val imprintUrl: String
        ) : Result()

        object Failure : Result()
    }

    @dagger.Module
    interface Binder {
        @Binds
        fun bind(action: DefaultLoadNavigationDrawerInitialDataAction): LoadNavigationDrawerInitialDataAction
    }
}
