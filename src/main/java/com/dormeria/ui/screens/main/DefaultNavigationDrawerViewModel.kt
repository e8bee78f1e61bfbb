/*
 * Exposes navigation drawer state and one-shot UI actions from a state machine built by
 * createKnot. UI calls such as onStart or onProductPickerClicked push Change values into
 * knot.change. The resulting State feeds the drawer properties, which emit only while the state is
 * Ready. Signals pushed into the shared subject feed the action streams.
 */
package com.dormeria.ui.screens.main

import com.dormeria.R
import com.dormeria.dagger.IokiEnvironment
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.lib.user.actions.LogoutUserAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.main.actions.GetLogoForProductAction
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class DefaultNavigationDrawerViewModel @Inject constructor(
    private val logoutUserAction: LogoutUserAction,
    loadNavigationDrawerInitialDataAction:
    LoadNavigationDrawerInitialDataAction,
    getLogoForProductAction: GetLogoForProductAction,
    @IokiEnvironment override val environmentText: Optional<String>,
    saveSelectedProductAction: SaveSelectedProductAction,
) : NavigationDrawerViewModel() {

    /**
     * A PublishSubject replays nothing, so an action emitted before the UI subscribes is lost.
     */
    private val signal = PublishSubject.create<Signal>()

    private val knot = createKnot(
        signal,
        loadNavigationDrawerInitialDataAction,
        getLogoForProductAction,
        saveSelectedProductAction,
    )

    init {
        // Registers the knot so it is disposed together with the view model's other subscriptions.
        disposables.add(knot)
    }

    /**
     * States other than Ready are dropped, so the derived properties stay silent until a Ready
     * state arrives.
     */
    private val whenStateReady: Observable<State.Ready> = knot.state.ofType()
    override val usersName = whenStateReady
        .map(State.Ready::usersName)
        .distinctUntilChanged()

    override val messageCenter = whenStateReady
        .map(State.Ready::features)
        .map { it.inbox.toMessageCenterState() }
        .distinctUntilChanged()

    override val paymentsOptionEnabled: Observable<Boolean> = whenStateReady
        .map { it.features.paymentOptionEnabled }
        .distinctUntilChanged()

    override val promoCodesEnabled: Observable<Boolean> = whenStateReady
        .map { it.features.promoCodesEnabled }
        .distinctUntilChanged()

    override val referralsEnabled: Observable<Boolean> = whenStateReady
        .map { it.features.referralsEnabled }
        .distinctUntilChanged()

    /**
     * One product gives false and two give true, so the picker only shows when there is a choice.
     */
    override val productPickerVisible: Observable<Boolean> = whenStateReady
        .map { it.products.size > 1 }
        .distinctUntilChanged()

    override val selectedProductName: Observable<String> = whenStateReady
        .map { it.selectedProduct.name }
        .distinctUntilChanged()

    /**
     * Each action stream keeps only one Signal subtype, so signals of other types never reach it.
     */
    override val actionShowUrl: Observable<String> = signal
        .ofType<Signal.ShowUrl>()
        .map { it.url }

    override val actionShowProductPickerDialog: Observable<ProductPickerDialogData> = signal
        .ofType<Signal.ShowProductPickerDialog>()
        .map {
            // The selection callback feeds the chosen product back into the knot as a
            // ProductSelected change.
            ProductPickerDialogData(it.products, it.selectedProduct) { product ->
                knot.change.accept(Change.ProductSelected(product))
            }
        }

    override val actionProductChanged: Observable<TextRef> = signal
        .ofType<Signal.ProductSelectionChanged>()
        .map { TextRef.stringRes(R.string.product_picker_product_changed, it.productName) }

    override val actionShowError: Observable<TextRef> = signal
        .ofType<Signal.ShowError>()
        .map { it.message }

    /**
     * A null logo, version set, small version or URL all yield an empty Optional.
     */
    override val productLogo: Observable<Optional<String>> = knot.state
        .ofType<State.Ready>()
        .map { it.logo?.versions?.small?.url.toOptional() }
        .distinctUntilChanged()

    override fun onStart() = knot.change.accept(Change.Start)

    /**
     * Logout runs directly, not through the knot.
     */
    override fun logOut() {
        logoutUserAction()
    }

    override fun onProductPickerClicked() =
        knot.change.accept(Change.ProductPickerClicked)

    override fun onImprintClicked() = knot.change.accept(Change.ImprintClicked)
}
