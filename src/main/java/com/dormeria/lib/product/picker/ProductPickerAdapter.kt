/*
 * Shows products as tappable cards and tracks single selection inside the adapter. setProducts
 * replaces the whole list and redraws every row. A tap reports the product through onSelected,
 * then rebuilds the list so only items matching it by isSameAs stay selected, and refreshes the
 * old and new rows. Row colours come from the ProductItem colour helpers.
 */
package com.dormeria.lib.product.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.isSameAs
import com.dormeria.lib.product.R
import com.dormeria.utils.extensions.visible

class ProductPickerAdapter(private val onSelected: (ApiProduct) -> Unit) :
    androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced, never mutated in place; each tap swaps in a new mapped copy.
     */
    private var products = listOf<ProductItem>()

    fun setProducts(products: List<ProductItem>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.product_picker_item,
                parent,
                false,
            ),
        ) {
        }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = products[position]
        holder.itemView.setOnClickListener {
            onSelected(item.product)
            // Read before the list is rebuilt, so this is the previously selected row; it is -1
            // when nothing was selected.
            val prev = products.indexOfFirst { it.selected }
            // Items matching the tapped product by isSameAs become selected, and all others lose
            // selection.
            products = products.map { it.copy(selected = it.product.isSameAs(item.product)) }
            notifyItemChanged(prev)
            notifyItemChanged(position)
        }
        with(holder.itemView) {
            with(findViewById<TextView>(R.id.productName)) {
                text = item.product.name
                setTextColor(ContextCompat.getColor(context, item.getNameColorRes()))
            }
            with(findViewById<TextView>(R.id.productDescription)) {
                // visible receives false when the description is null or empty.
                visible(!item.product.description.isNullOrEmpty())
                text = item.product.description
                setTextColor(ContextCompat.getColor(context, item.getDescriptionColorRes()))
            }
            with(findViewById<MaterialCardView>(R.id.cardView)) {
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        item.getBackgroundColorRes(),
                    ),
                )
            }
        }
    }
}
