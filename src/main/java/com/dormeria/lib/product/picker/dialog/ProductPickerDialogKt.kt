/*
 * Builds a Material alert dialog that lists products in a RecyclerView with the current one
 * marked. Taps on a row only update a local selection. The positive button reports that selection,
 * and only when it differs from the starting product. The dialog is created but not shown, so the
 * caller must show it.
 */
@file:JvmName("ProductPickerDialogKt")

package com.dormeria.lib.product.picker.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.isSameAs
import com.dormeria.lib.product.picker.ProductItem
import com.dormeria.lib.product.picker.ProductPickerAdapter
import com.dormeria.lib.product.picker.R

fun createProductPickerDialog(
  context: Context,
  products: List<ApiProduct>,
  previouslySelectedProduct: ApiProduct,
  onSelected: (ApiProduct) -> Unit
): AlertDialog {
  // Shared by the adapter callback and the button listener; each tap overwrites it, so the last
  // tapped product wins.
  var selectedProduct = previouslySelectedProduct
  val dialogView: View = createView(
    context,
    products,
    previouslySelectedProduct,
    productSelected = { product -> selectedProduct = product }
  )

  return MaterialAlertDialogBuilder(context)
    .setTitle(R.string.product_picker_dialog_title)
    .setPositiveButton(R.string.product_picker_dialog_button) { _, _ ->
      if (!previouslySelectedProduct.isSameAs(selectedProduct)) {
        onSelected.invoke(selectedProduct)
      }
    }.setView(dialogView)
    .create()
}

private fun createView(
  context: Context,
  products: List<ApiProduct>,
  currentProduct: ApiProduct,
  productSelected: (ApiProduct) -> Unit
): View {

  // The view is inflated without a parent; setView attaches it to the dialog.
  val view = LayoutInflater.from(context).inflate(R.layout.product_picker_dialog, null)
  val recyclerView = view.findViewById<RecyclerView>(R.id.productPickerList)

  // Each row is flagged with isSameAs against the current product rather than by reference.
  val productItems = products.map { product ->
    val isCurrentProduct = product.isSameAs(currentProduct)
    ProductItem(product, isCurrentProduct)
  }
  // The adapter receives only the selection callback and never sees onSelected, so rows cannot
  // report a choice directly.
  val adapter = ProductPickerAdapter(productSelected)
  adapter.setProducts(productItems)

  recyclerView.adapter = adapter

  return view
}
