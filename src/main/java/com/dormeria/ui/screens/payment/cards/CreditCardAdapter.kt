/*
 * Binds a list of CreditCardItem values to RecyclerView rows, each showing card text, subtext, a
 * brand icon and a delete button. setItems replaces the whole list and redraws every row. Tapping
 * an enabled delete button opens a confirmation dialog whose positive button runs the item's
 * onDeleteClicked callback.
 */
package com.dormeria.ui.screens.payment.cards

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.setContentDescription
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import android.view.ViewGroup
import kotlinx.android.synthetic.main.layout_credit_card_item.view.*

internal class CreditCardAdapter :
    RecyclerView.Adapter<CreditCardViewHolder>() {

    // Only reassigned by setItems; starts empty, so no rows show until the first call.
    private var items: List<CreditCardItem> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = CreditCardViewHolder(parent.inflate(R.layout.layout_credit_card_item))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: CreditCardViewHolder,
        position: Int,
    ) = with(items[position]) {
        with(holder.itemView) {
            textView.setText(text)
            subTextView.setText(subText)
            // Lets accessibility services read the row as one element, e.g. a text of "Visa" and a
            // subtext of "01/30" give "Visa, 01/30".
            setContentDescription(
                TextRef.string("%s, %s", text, subText)
            )
            setAccessibilityRole(R.string.accessibility_role_listitem)

            deleteButton.isEnabled = isDeleteEnabled
            cardBrandIcon.setImageResource(brandIcon)
            if (isDeleteEnabled) {
                // Deletion runs only after the user confirms; cancel just dismisses the dialog.
                deleteButton.setOnClickListener {
                    MaterialAlertDialogBuilder(it.context)
                        .setTitle(R.string.credit_card_list_deletion_dialog_title)
                        .setMessage(it.context.getString(R.string.credit_card_list_deletion_dialog_body, text.resolve(it.context)))
                        .setPositiveButton(R.string.common_delete) { _: DialogInterface, _: Int -> onDeleteClicked() }
                        .setNegativeButton(R.string.common_cancel) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                        .show()
                }
            } else {
                // Recycled views keep the listener of the item they showed before, so it must be
                // cleared for rows that cannot be deleted.
                deleteButton.setOnClickListener(null)
            }
        }
    }

    fun setItems(data: List<CreditCardItem>) {
        this.items = data
        // Rebinds every visible row with no diffing, even when only one card changed.
        notifyDataSetChanged()
    }
}
