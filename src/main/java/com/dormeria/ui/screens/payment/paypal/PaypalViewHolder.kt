/*
 * Plain holder for a Paypal row that adds nothing to RecyclerView.ViewHolder.
 */
package com.dormeria.ui.screens.payment.paypal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PaypalViewHolder(view: View) : RecyclerView.ViewHolder(view)
