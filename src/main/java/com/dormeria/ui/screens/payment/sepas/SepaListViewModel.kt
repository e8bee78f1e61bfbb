/*
 * Contract for the SEPA list screen, where state such as items, loading and add-button visibility
 * arrives as Observable streams and the view reports input through the two callback methods.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.utils.CallableTextIconItem
import com.dormeria.ui.utils.CallableTextItem
import com.dormeria.utils.binding.Error
import io.reactivex.Observable

abstract class SepaListViewModel : AutoDisposingViewModel() {
    abstract val sepaItems: Observable<List<SepaItem>>
    abstract val loadingVisible: Observable<Boolean>
    abstract val addSepaVisible: Observable<Boolean>
    /**
     * The action streams request navigation, an email client, dialogs, errors or an actions menu
     * rather than describing what the screen shows.
     */
    abstract val actionOpenAddSepaScreen: Observable<Destination>
    abstract val actionOpenEmailClient: Observable<EmailData>
    abstract val actionShowDeleteDialog: Observable<CallableTextItem>
    abstract val actionShowError: Observable<Error>
    abstract val actionShowSepaActions: Observable<List<CallableTextIconItem>>

    abstract fun onAddSepaClicked()

    abstract fun onClickEvent(clickEvent: ClickEvent)
}
