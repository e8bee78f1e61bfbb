/*
 * Typed lookups within a passenger-type row, searching the receiver and its descendants on each
 * read.
 */
package kotlinx.android.synthetic.main.layout_passenger_options_passenger_type_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dormeria.lib.passenger.options.R

/**
 * Views of layout_passenger_options_passenger_type_item inside this view.
 */
val View.titTextView: TextView get() = findViewById<TextView>(R.id.titTextView)

val View.imgView: ImageView get() = findViewById<ImageView>(R.id.imgView)

/**
 * Clashes with the credit-card item's subTextView if both packages are imported.
 */
val View.subTextView: TextView get() = findViewById<TextView>(R.id.subTextView)
