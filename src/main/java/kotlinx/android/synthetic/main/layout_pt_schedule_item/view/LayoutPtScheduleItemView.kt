/*
 * Typed lookups within one schedule row. Called on the row's view, each read searches that row
 * only, so rows in a list never return each other's views. A view of the wrong class under an id
 * throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_pt_schedule_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dormeria.R

/**
 * Views of layout layout_pt_schedule_item, looked up below the receiver.
 */
val View.iconImageView: ImageView get() = findViewById<ImageView>(R.id.iconImageView)

val View.scheduledTimeTextView: TextView get() = findViewById<TextView>(R.id.scheduledTimeTextView)

val View.currentTimeTextView: TextView get() = findViewById<TextView>(R.id.currentTimeTextView)

val View.platformTextView: TextView get() = findViewById<TextView>(R.id.platformTextView)

val View.nameTextView: TextView get() = findViewById<TextView>(R.id.nameTextView)

val View.directionTextview: TextView get() = findViewById<TextView>(R.id.directionTextview)
