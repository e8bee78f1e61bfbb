/*
 * Defines the navigation drawer's view-model contract and builds the Knot state machine behind it.
 * The reducer starts in Init, turns Start into a load of initial data, and on Data moves to Ready
 * and requests the selected product's logo. In Ready it handles picker clicks, product selection,
 * logo arrival and imprint clicks. Loads report back as Change values that the reducer consumes,
 * while anything the screen must show is pushed as a Signal into the shared signaler subject. A
 * converter at the end maps the marketing inbox to a message-center state.
 */
package com.dormeria.ui.screens.main

import com.dormeria.R
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.main.actions.GetLogoForProductAction
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import se.gustavkarlsson.koptional.Optional

/**
 * Contract the drawer UI binds to: the observable members deliver displayed data and one-off
 * actions, and the functions report user events.
 */
abstract class NavigationDrawerViewModel : AutoDisposingViewModel() {
    abstract val actionShowProductPickerDialog: Observable<ProductPickerDialogData>
    abstract val actionShowUrl: Observable<String>
    abstract val actionProductChanged: Observable<TextRef>
    abstract val actionShowError: Observable<TextRef>
    abstract val selectedProductName: Observable<String>
    abstract val productLogo: Observable<Optional<String>>
    abstract val usersName: Observable<Pair<String, String>>
    /**
     * Unlike the other members this is a plain value, read once rather than observed.
     */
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

private const val TAG = "NavigationDrawerViewModel"

@OptIn(ExperimentalCoroutinesApi::class)
internal fun createKnot(
	signaler: PublishSubject<Signal>,
	loadNavigationDrawerInitialDataAction: LoadNavigationDrawerInitialDataAction,
	getLogoForProductAction: GetLogoForProductAction,
	saveSelectedProductAction: SaveSelectedProductAction
): Knot<State, Change> = knot<State, Change, Action> {
	enableLogging(TAG)

	state {
		initial = State.Init
	}

	changes {
		reduce { change ->
			when (this) {
				// Until data arrives only Start, Data, Error and ImprintClicked are handled; any
				// other change goes to unexpected.
				State.Init -> when (change) {
					// The state stays Init, so every Start received before Data fires another
					// LoadInitialData.
					Change.Start -> this + Action.LoadInitialData

					is Change.Data -> State.Ready(
						usersName = change.usersName,
						features = change.features,
						selectedProduct = change.selectedProduct,
						products = change.products,
						logo = null,
						imprintUrl = change.imprintUrl
					) + Action.LoadProductLogo(productId = change.selectedProduct.id)

					// Staying in Init means a later Start retries the load.
					Change.Error -> this + Action.ShowError(TextRef.stringRes(R.string.common_error_generic))

					// No imprint URL exists before data is loaded, so the click is dropped.
					Change.ImprintClicked -> only

					else -> unexpected(change)
				}

				is State.Ready -> when (change) {
					// The dialog gets the current selection and list taken from Ready; the chosen
					// product comes back later as ProductSelected.
					Change.ProductPickerClicked -> this + Action.ShowProductPickerDialog(
						selectedProduct = selectedProduct,
						products = products
					)

					is Change.ProductSelected -> (copy(selectedProduct = change.selectedProduct) +
						Action.ShowChangedProductSelection(productName = change.selectedProduct.name))
						.plus(Action.SaveSelectedProduct(selectedProduct = change.selectedProduct))
						.plus(Action.LoadProductLogo(productId = change.selectedProduct.id))

					Change.Error -> this + Action.ShowError(TextRef.stringRes(R.string.common_error_generic))

					// Once Ready, Start does not reload the data.
					Change.Start -> only

					is Change.Data -> copy(
						usersName = change.usersName,
						features = change.features,
						selectedProduct = change.selectedProduct,
						products = change.products
					).only

					is Change.ProductLogo -> copy(logo = change.logo).only

					// imprintUrl was set when Data first moved the state to Ready; a later Data in
					// Ready keeps it, and it also keeps the logo and requests no new one.
					Change.ImprintClicked -> this + Action.ShowUrl(url = imprintUrl)
				}
			}
		}
	}

	actions {
		perform<Action.LoadInitialData> {
			// flatMap subscribes to a fresh load for each LoadInitialData and passes on every
			// result, even when loads overlap.
			flatMap {
				loadNavigationDrawerInitialDataAction()
					.map { result ->
						when (result) {
							// Any failure becomes the generic error change, which the reducer
							// turns into a ShowError signal.
							LoadNavigationDrawerInitialDataAction.Result.Failure -> Change.Error
							is LoadNavigationDrawerInitialDataAction.Result.Success ->
								Change.Data(
									usersName = result.usersName,
									features = result.features,
									selectedProduct = result.selectedProduct,
									products = result.products,
									imprintUrl = result.imprintUrl,
								)
						}
					}
			}
		}
		// The logo is loaded as a coroutine flow; a newer request cancels the running one.
		perform<Action.LoadProductLogo> {
			// The Rx action stream is turned into a Flow so the logo lookup can run inside
			// flatMapLatest, then turned back into an Observable that emits on
			// Dispatchers.Unconfined.
			asFlow()
				.flatMapLatest {
					flowOf<Change>(Change.ProductLogo(getLogoForProductAction(it.productId)))
				}
				.asObservable(Dispatchers.Unconfined)
		}
		// watch blocks run a side effect and produce no Change; these forward UI effects through
		// signaler.
		watch<Action.ShowProductPickerDialog> {
			signaler.onNext(
				Signal.ShowProductPickerDialog(
					selectedProduct = it.selectedProduct,
					products = it.products
				)
			)
		}
		watch<Action.ShowChangedProductSelection> {
			signaler.onNext(Signal.ProductSelectionChanged(productName = it.productName))
		}
		// Saving produces no Change, so the reducer never learns whether it succeeded.
		watch<Action.SaveSelectedProduct> {
			saveSelectedProductAction(it.selectedProduct)
		}
		watch<Action.ShowUrl> {
			signaler.onNext(Signal.ShowUrl(url = it.url))
		}
		watch<Action.ShowError> {
			signaler.onNext(Signal.ShowError(message = it.message))
		}
	}
}

/**
 * An opted-in inbox is Enabled(true) only if at least one message is unread: three messages with
 * one unread gives true, all read or no messages gives false. Opted-out gives Enabled(false), and
 * a disabled inbox gives Disabled.
 */
internal fun StreamMarketingMessagesAction.Inbox.toMessageCenterState(): MessageCenterState =
	when (this) {
		is StreamMarketingMessagesAction.Inbox.Enabled.OptedIn -> {
			if (this.messages.any { !it.isRead }) {
				MessageCenterState.Enabled(true)
			} else {
				MessageCenterState.Enabled(false)
			}
		}

		StreamMarketingMessagesAction.Inbox.Enabled.OptedOut -> MessageCenterState.Enabled(false)
		StreamMarketingMessagesAction.Inbox.Disabled -> MessageCenterState.Disabled
	}
