/*
 * Shows redeemed promo codes as cards, newest first, each with a title, a description and a link
 * icon when a URL is present. setItems sorts the incoming set, diffs it against the current list,
 * swaps the list in and then dispatches the changes, so binding by position always reads the new
 * list.
 */
package com.dormeria.feature.promo.personaldiscount

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.feature.promo.R
import com.dormeria.ui.utils.ListDiffCallback
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.visible
import kotlinx.android.synthetic.main.layout_redeemed_promo_code_card.view.*

internal class PromosAdapter : RecyclerView.Adapter<PromosAdapter.PromosViewHolder>() {

    // Starts empty, so the first setItems diff reports only insertions.
    private var items: List<ApiRedeemedPromoCode> = emptyList()

    fun setItems(newItems: Set<ApiRedeemedPromoCode>) {

        // A Set has no stable order, so sorting fixes positions: createdAt values 5, 9, 7 become
        // 9, 7, 5.
        val sortedNewItems = newItems.sortedByDescending { it.createdAt }

        val result = DiffUtil.calculateDiff(DiffCallback(items, sortedNewItems))

        // The diff needs the old list, so it is computed first; the swap must still come before
        // dispatch, which triggers binds against the new list.
        items = sortedNewItems

        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromosViewHolder =
        PromosViewHolder(parent.inflate(R.layout.layout_redeemed_promo_code_card))

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(viewHolder: PromosViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    internal class PromosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ApiRedeemedPromoCode) {
            itemView.titleTextView.text = item.title
            itemView.descriptionTextView.text = item.description

            itemView.linkImageView.run {
                visible(!item.url.isNullOrBlank())
                // A null URL sets a null listener, clearing one left over from a recycled card.
                setOnClickListener(item.url?.let { url -> UrlClickListener(itemView.context, url) })
            }
        }
    }

    internal class UrlClickListener(
        private val context: Context,
        url: String
    ) : View.OnClickListener {

        // Falls back to http when the URL has no scheme
        private val uri: Uri by lazy {
            Uri.parse(url).run {
                if (scheme == null) Uri.parse("http://$url") else this
            }
        }

        /**
         * The lazy uri is parsed on the first click only.
         */
        override fun onClick(view: View) {
            Intent(Intent.ACTION_VIEW, uri).also(context::startActivity)
        }
    }

    private class DiffCallback(
        old: List<ApiRedeemedPromoCode>,
        new: List<ApiRedeemedPromoCode>
    ) : ListDiffCallback<ApiRedeemedPromoCode>(old, new) {

        /**
         * Matching ids keep a card's identity across updates, so it is moved or changed rather
         * than removed and reinserted.
         */
        override fun areItemsTheSame(old: ApiRedeemedPromoCode, new: ApiRedeemedPromoCode): Boolean =
            old.id == new.id

        override fun areContentsTheSame(old: ApiRedeemedPromoCode, new: ApiRedeemedPromoCode): Boolean =
            old == new
    }
}
