/*
 * Help screen state as observables: status text, loading flag and menu list.
 */
package com.dormeria.feature.help.base

import com.dormeria.api.models.ApiClientInfo
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

internal abstract class BaseHelpViewModel : AutoDisposingViewModel() {
    abstract val statusText: Observable<TextRef>
    abstract val isLoadingIndicatorVisible: Observable<Boolean>

    /**
     * The screen passes in its builder, and the view model applies it to client info.
     */
    abstract fun menuItems(buildMenuItems: (ApiClientInfo) -> List<BaseHelpItem>): Observable<List<BaseHelpItem>>
}
