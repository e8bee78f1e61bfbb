/*
 * Holds a card row view for RecyclerView and adds no state.
 */
package com.dormeria.ui.screens.payment.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CreditCardViewHolder(view: View) : RecyclerView.ViewHolder(view)
