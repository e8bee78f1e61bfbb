/*
 * RecyclerView holder that keeps only its item view, with no bindings.
 */
package com.dormeria.ui.screens.payment.sepas

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SepaViewHolder(view: View) : RecyclerView.ViewHolder(view)
