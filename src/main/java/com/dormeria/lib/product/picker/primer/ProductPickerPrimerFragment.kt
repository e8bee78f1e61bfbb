/*
 * Runs a product picker screen with a list of products and a select button, backed by an abstract
 * view model built by a factory. Tapping a list item sends that product to productSelected, and
 * the button calls productChosen. The view model's streams fill the list, toggle the button, show
 * error snackbars and finish the workflow. Views must be attached and the streams subscribed
 * before start is called.
 */
package com.dormeria.lib.product.picker.primer

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.product.picker.ProductPickerAdapter
import com.dormeria.lib.product.picker.R
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerViewModelFactory
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind

class ProductPickerPrimerFragment : IokiFragment() {
    /**
     * Lazy, so the view model is only looked up when the adapter callback or onViewCreated first
     * uses it, by which time the fragment is attached.
     */
    private val viewModel: ProductPickerPrimerViewModel by lazy {
        ViewModelProvider(this, ProductPickerPrimerViewModelFactory).get(ProductPickerPrimerViewModel::class.java)
    }
    private val productPickerAdapter = ProductPickerAdapter { product ->
        viewModel.productSelected(product)
    }

    override val layoutId = R.layout.fragment_product_picker_primer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edge = EdgeToEdge(requireActivity().window)
        edge.fit(view) {
            Edge.Top + Edge.Bottom
        }
        edge.build()
        bindViews()
        // Subscriptions are set up first, so they already exist when start runs and begins
        // emitting to the list, button and navigator.
        viewModel.bind()
        viewModel.start()
    }

    private fun bindViews() {
        view!!.findViewById<RecyclerView>(R.id.productPickerList).adapter = productPickerAdapter
        view!!.findViewById<Button>(R.id.selectButton).setOnClickListener {
            viewModel.productChosen()
        }
    }

    internal fun ProductPickerPrimerViewModel.bind() {
        bind(productItems) { productPickerAdapter.setProducts(it) }
        bind(actionDone) {
            navigator.finishWorkflow()
        }
        bind(showError) { showSnackbar(it) }
        bind(enableButton) {
            view!!.findViewById<Button>(R.id.selectButton).isEnabled = it
        }
    }

    companion object {
        /**
         * Returns a new instance of [ProductPickerPrimerFragment].
         */
        fun newInstance() = ProductPickerPrimerFragment()
    }
}
