/*
 * Exposes views from a fragment's layout as properties, looked up by id on each access; an access
 * throws if the fragment has no view or the id is absent.
 */
package com.dormeria.ui.synthetic

import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.dormeria.libraries.R

val Fragment.toolbar: Toolbar get() = view?.findViewById<Toolbar>(R.id.ioki_toolbar)!!

val Fragment.appProgressBar: ProgressBar get() = view?.findViewById<ProgressBar>(R.id.app_progress_bar)!!

val Fragment.errorBubbleTextView: TextView get() = view?.findViewById<TextView>(R.id.bubbleTextView)!!
