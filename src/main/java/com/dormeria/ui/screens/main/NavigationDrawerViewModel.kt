package com.dormeria.ui.screens.main

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/**
 * Drawer contract. environmentText is a plain Optional rather than an Observable, so it is read
 * once and never observed for changes.
 */
abstract class NavigationDrawerViewModel : AutoDisposingViewModel() {
    abstract val actionShowProductPickerDialog: Observable<ProductPickerDialogData>
    abstract val actionShowUrl: Observable<String>
    abstract val actionProductChanged: Observable<TextRef>
    abstract val selectedProductName: Observable<String>
    abstract val productLogo: Observable<Optional<String>>
    abstract val usersName: Observable<Pair<String, String>>
    abstract val environmentText: Optional<String>
    abstract val paymentsOptionEnabled: Observable<Boolean>
    abstract val referralsEnabled: Observable<Boolean>
    abstract val promoCodesEnabled: Observable<Boolean>
    abstract val productPickerVisible: Observable<Boolean>
    abstract val messageCenter: Observable<MessageCenterState>
    abstract fun onImprintClicked()
    abstract fun onStart()
    abstract fun onProductPickerClicked()
    abstract fun logOut()
}
