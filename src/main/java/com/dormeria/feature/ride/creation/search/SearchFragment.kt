/*
 * Shows a location search screen for either the departure or the arrival of a ride, chosen by the
 * lounge argument. The product id and lounge come from fragment arguments. The product id builds
 * the view model, and the lounge picks the title, icon and analytics event. Each text change is
 * passed to the view model's onSearch, and its result list is pushed into the adapter. When an
 * address is selected, it goes to the target fragment through Callback and the screen navigates
 * back, so instances should come from newInstance, which sets the arguments and target.
 */
package com.dormeria.feature.ride.creation.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.lib.tracking.event.SetRoute
import com.dormeria.lib.tracking.track
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.widgets.createSnackbar
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.hideKeyboard
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard
import kotlinx.android.synthetic.main.fragment_search.*
import com.dormeria.libraries.R as LibR

internal class SearchFragment : IokiFragment() {

    private var productId: String by FragmentArgumentDelegate()
    private var lounge: Lounge by FragmentArgumentDelegate()
    /**
     * The factory reads productId only on first access of viewModel, after the arguments set in
     * newInstance are available.
     */
    private val viewModel: SearchViewModel by viewModels { SearchViewModelFactory(productId) }
    /**
     * Lazy, so lounge is read from the arguments only when the adapter is first used in bindView.
     */
    private val adapter: SearchAdapter by lazy { SearchAdapter(viewModel, lounge) }

    override fun getToolbar(): Toolbar =
        view?.findViewById<Toolbar>(LibR.id.ioki_toolbar)!!

    override val layoutId: Int =
        R.layout.fragment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        val edgeToEdge = EdgeToEdge(window)
        // The coordinator layout takes the top inset and the constraint layout the bottom inset;
        // build runs after both fits are registered.
        edgeToEdge.fit(coordinatorLayout) { Edge.Top }
        edgeToEdge.fit(constraintLayout) { Edge.Bottom }
        edgeToEdge.build()
        initView()
        bindViewModel(viewModel)
        bindView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the soft keyboard so it does not stay open after the screen is removed.
        searchEditText.hideKeyboard()
    }

    private fun initView() {
        view?.findViewById<Toolbar>(LibR.id.ioki_toolbar)!!.setTitle(
            when (lounge) {
                Lounge.Departure -> R.string.trip_search_origin_title
                Lounge.Arrival -> R.string.trip_search_destination_title
            }
        )
        icon.setImageResource(
            when (lounge) {
                Lounge.Departure -> R.drawable.ic_start
                Lounge.Arrival -> R.drawable.ic_destination
            }
        )
    }

    private fun bindView() {
        recyclerView.apply {
            addItemDecoration(DividerBetweenItemsDecoration(context))
            adapter = this@SearchFragment.adapter
        }
        view?.findViewById<Toolbar>(LibR.id.ioki_toolbar)!!.run {
            // Reads the toolbar title aloud to accessibility services when the screen opens.
            announceForAccessibility(view?.findViewById<Toolbar>(LibR.id.ioki_toolbar)!!.title)
        }
        searchEditText.requestFocusAndShowKeyboard()
        clearButton.setOnClickListener {
            // Clearing the text fires the TextWatcher, so the view model receives an empty query.
            searchEditText.setText("")
        }
    }

    /**
     * Implemented by the target fragment to receive the address the user picked.
     */
    interface Callback {
        fun onLocationSelected(location: Location.Address)
    }

    @SuppressWarnings("LongMethod")
    private fun bindViewModel(viewModel: SearchViewModel) {
        bind(viewModel.queryText) { queryText ->
            searchEditText.setText(queryText)
            if (searchEditText.hasFocus()) {
                // Moves the cursor to the end of the new text, only while the field is focused.
                searchEditText.setSelection(queryText.length)
            }
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@SearchFragment.viewModel.onSearch(s.toString())
            }
        })
        bind(viewModel.searchResults) { items ->
            adapter.updateItems(items)
        }
        bind(viewModel.actionLocationSelected) {
            // Closes the keyboard and drops focus before leaving the screen.
            searchEditText.hideKeyboard()
            searchEditText.clearFocus()
            (targetFragment as Callback).onLocationSelected(it)
            navigator.navigateBack()
        }
        bind(viewModel.actionGoBack) {
            navigator.navigateBack()
            // The back tap is tracked as an origin or destination event, depending on lounge.
            val analyticsEvent: AnalyticsEvent = when (lounge) {
                Lounge.Departure -> SetRoute.OriginFormBackCtaTap
                Lounge.Arrival -> SetRoute.DestFormBackCtaTap
            }
            track(analyticsEvent)
        }
        bind(viewModel.actionShowError) {
            coordinatorLayout.createSnackbar(
                text = it.value,
                dismissText = TextRef.stringRes(R.string.common_ok),
                dismissAction = it::consume
            ).show()
        }
    }

    companion object {

        /**
         * The type bound forces the callback to be both a Fragment and a Callback, and it becomes
         * the target with request code 0.
         */
        fun <C> newInstance(productId: String, lounge: Lounge, callback: C): SearchFragment
            where C : Fragment, C : Callback = SearchFragment().apply {
            this.productId = productId
            this.lounge = lounge
            setTargetFragment(callback, 0)
        }
    }
}
