/*
 * Turns the Knot's state into view streams: a loading flag, a status text, and menu items built by
 * a caller's function once client info is ready. The Knot is created at construction and added to
 * the view model's disposables, so it is released along with them.
 */
package com.dormeria.feature.help.base

import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.service.IokiService
import com.dormeria.feature.help.R
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

internal class DefaultBaseHelpViewModel @Inject constructor(
    service: IokiService
) : BaseHelpViewModel() {

    private val knot = createKnot(service)

    init {
        disposables += knot
    }

    override val isLoadingIndicatorVisible: Observable<Boolean> =
        knot.state
            .map { it is State.Initializing }
            .distinctUntilChanged()

    override val statusText: Observable<TextRef> =
        knot.state
            .map { state ->
                when (state) {
                    State.Initializing -> TextRef.stringRes(R.string.common_loading)
                    is State.Ready -> TextRef.EMPTY
                    State.Failed -> TextRef.stringRes(R.string.common_error_generic)
                }
            }
            .distinctUntilChanged()

    /**
     * Emits nothing until the state is Ready. buildMenuItems runs again for each Ready state, and
     * an equal list that follows is dropped.
     */
    override fun menuItems(
        buildMenuItems: (ApiClientInfo) -> List<BaseHelpItem>
    ): Observable<List<BaseHelpItem>> =
        knot.state
            .ofType(State.Ready::class.java)
            .map { it.clientInfo }
            .map { clientInfo -> buildMenuItems(clientInfo) }
            .distinctUntilChanged()
}
