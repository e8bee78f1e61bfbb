/*
 * Displays the user's credit cards in a list and connects that list to a view model. The view
 * model supplies the card items, a loading flag, error text and the destination for adding a card.
 * onViewCreated first sets up the screen-edge layout, then wires the views, then binds the view
 * model's streams. The add button only reports the tap to the view model, and navigation comes
 * back through a stream. The adapter is detached from the list when the view is destroyed.
 */
package com.dormeria.ui.screens.payment.cards

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.widgets.EmptyRecyclerView
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.visibleOrInvisible

class CreditCardListFragment : IokiFragment() {
    /**
     * Created on first access by a ViewModelProvider scoped to this fragment, using the app-wide
     * factory, so the same instance survives configuration changes.
     */
    private val viewModel: CreditCardListViewModel by lazy {
        ViewModelProvider(
            this,
            AppComponent.instance.viewModelFactory
        ).get(CreditCardListViewModel::class.java)
    }

    override val layoutId: Int = R.layout.fragment_credit_card_list

    override val drawerLayoutEnabled: Boolean = false

    override fun getToolbar(): Toolbar? {
        // requireView throws if there is no view, so this may only be called while the fragment's
        // view exists.
        val toolbarView = requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)
        toolbarView.title = getString(R.string.credit_card_list_title)
        return toolbarView
    }

    /**
     * Created with the fragment rather than the view, so it outlives each view and must be
     * detached in onDestroyView.
     */
    private val adapter = CreditCardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view is matched to the screen edge it borders, and build runs only after all three
        // are registered.
        EdgeToEdge(requireActivity().window).apply {
            requireView().findViewById<View>(R.id.appBarLayout).fit { Edge.Top }
            requireView().findViewById<View>(R.id.recyclerView).fit { Edge.Bottom }
            requireView().findViewById<View>(R.id.bottomSpace).fit { Edge.Bottom }
        }.build()

        // Both steps look up views through requireView, so they can only run after
        // super.onViewCreated has the view in place.
        bindView()
        viewModel.bindViewModel()
    }

    private fun bindView() {
        val recyclerView = requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView)

        // emptyGroup is registered as the list's empty view for when there are no card items.
        recyclerView.setEmptyView(requireView().findViewById(R.id.emptyGroup))
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        )
        // The tap is only reported to the view model; the screen change arrives later through
        // actionOpenAddCreditCardScreen.
        requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener { viewModel.onAddCard() }
    }

    override fun onDestroyView() {
        // Runs before super while requireView still works, so the fragment-lived adapter stops
        // holding on to the destroyed list.
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    /**
     * Declared as an extension so the view model's streams can be named directly; each one is
     * passed to bind with the handler for its values.
     */
    fun CreditCardListViewModel.bindViewModel() {
        bind(creditCardItems) { adapter.setItems(it) }
        bind(isLoadingVisible) {
            // true shows the progress bar and false hides it.
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).visibleOrInvisible(it)
        }
        bind(error) { showSnackbar(it) }

        // navigator::navigateTo receives the Destination that the Single emits.
        bind(actionOpenAddCreditCardScreen, navigator::navigateTo)
    }

    companion object {
        fun newInstance(): CreditCardListFragment = CreditCardListFragment()
    }
}
