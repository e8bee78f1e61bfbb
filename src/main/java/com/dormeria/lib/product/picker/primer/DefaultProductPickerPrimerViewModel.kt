/*
 * Drives a product picker through a Knot state machine: the UI calls start, productSelected and
 * productChosen, and each call becomes a change for the reducer. The reducer moves between
 * Initial, LoadingInitialData, Ready, Failure, Saving and Done, and some transitions also emit an
 * action. Those actions call the injected load and save actions and feed their results back in as
 * changes. All the exposed streams read knot.state, and nothing loads until start is called.
 */
package com.dormeria.lib.product.picker.primer

import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.ProductItem
import com.dormeria.lib.product.picker.R
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign

internal class DefaultProductPickerPrimerViewModel(
    getAllProductsAction: GetAllProductsAction,
    saveSelectedProductAction: SaveSelectedProductAction
) : ProductPickerPrimerViewModel() {

    /**
     * The knot is added to disposables, so it is disposed together with the view model.
     */
    private val knot: Knot<State, Change> = knot<State, Change, Action> {
        enableLogging("ProductPickerPrimer")

        state { initial = State.Initial }

        changes {
            reduce { change ->
                when (change) {
                    Change.Start -> {
                        // Start loads only from Initial or Failure; other states are kept as they are.
                        if (this == State.Initial || this is State.Failure) {
                            // The state and the action are emitted together, so the loading state
                            // is in place before the load result arrives.
                            State.LoadingInitialData + Action.LoadInitialData
                        } else {
                            this.only
                        }
                    }
                    is Change.LoadInitialData.Success -> {
                        if (this != State.LoadingInitialData) unexpected(change)
                        // For products [A, B, C], this gives A selected and B and C unselected.
                        val productItems = change.products
                            .mapIndexed { index, product ->
                                // Select default, i.e. first, product
                                ProductItem(product, index == 0)
                            }
                        State.Ready(productItems).only
                    }
                    is Change.LoadInitialData.Error -> {
                        if (this !is State.LoadingInitialData) unexpected(change)
                        State.Failure(change.errorMessage).only
                    }
                    is Change.ProductSelected -> {
                        if (this !is State.Ready) unexpected(change)
                        // Selection is decided by product equality, so choosing B leaves only B
                        // selected. A product that is not in the list deselects every item, and
                        // ProductChosen then keeps the state.
                        val productItems = productItems.map {
                            it.copy(selected = it.product == change.product)
                        }
                        copy(productItems = productItems).only
                    }
                    Change.ProductChosen -> {
                        if (this !is State.Ready) unexpected(change)
                        // Relies on one item being selected in Ready. With an empty
                        // product list nothing is selected and the state is kept.
                        val selectedProduct = productItems.firstOrNull { it.selected }?.product
                            ?: return@reduce this.only
                        // The chosen product travels in the Save action, and Saving blocks further
                        // ProductSelected and ProductChosen changes.
                        State.Saving(selectedProduct) + Action.Save(selectedProduct)
                    }
                    Change.Saved -> {
                        if (this !is State.Saving) unexpected(change)
                        State.Done.only
                    }
                }
            }
        }

        @Suppress("MoveLambdaOutsideParentheses")
        actions {
            perform<Action.LoadInitialData>({
                flatMapSingle {
                    // An Error result's details are dropped, and the user sees only the generic
                    // error string.
                    getAllProductsAction.invoke()
                        .map {
                            when (it) {
                                is GetAllProductsAction.Result.Success -> {
                                    Change.LoadInitialData.Success(it.products)
                                }
                                is GetAllProductsAction.Result.Error -> {
                                    Change.LoadInitialData.Error(
                                        TextRef.stringRes(R.string.common_error_generic)
                                    )
                                }
                            }
                        }
                }
            })

            perform<Action.Save>({
                flatMapSingle {
                    // Change.Saved is emitted once the save call has returned.
                    saveSelectedProductAction.invoke(it.product)
                    Single.just(Change.Saved)
                }
            })
        }
    }.also { disposables += it }

    /**
     * Emits the list from the first Ready state and then completes, so later selection changes are
     * not delivered here.
     */
    override val productItems =
        knot.state
            .ofType<State.Ready>()
            .map { stateType -> stateType.productItems }
            .distinctUntilChanged()
            .firstOrError()

    /**
     * Emits Unit once, when Done is first reached.
     */
    override val actionDone = knot.state
        .ofType<State.Done>()
        .map { }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Stays open, so a failed retry after start shows its message again, provided the message
     * differs from the last one.
     */
    override val showError = knot.state
        .ofType<State.Failure>()
        .map { it.errorMessage }
        .distinctUntilChanged()

    /**
     * True only in Ready, so the button is disabled while loading, on failure, while saving and
     * when done.
     */
    override val enableButton =
        knot.state
            .map { it is State.Ready }
            .distinctUntilChanged()

    /**
     * A Start sent in Ready, LoadingInitialData, Saving or Done leaves the state unchanged.
     */
    override fun start() = knot.change.accept(Change.Start)

    override fun productSelected(product: ApiProduct) {
        knot.change.accept(Change.ProductSelected(product))
    }

    override fun productChosen() = knot.change.accept(Change.ProductChosen)
}
