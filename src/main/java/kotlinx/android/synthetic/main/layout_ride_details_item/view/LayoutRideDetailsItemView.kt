package kotlinx.android.synthetic.main.layout_ride_details_item.view

import android.view.View
import android.widget.TextView

import com.dormeria.R

/**
 * Views of layout layout_ride_details_item, looked up below the receiver.
 */
val View.labelTextView: TextView get() = findViewById<TextView>(R.id.labelTextView)

val View.valueTextView: TextView get() = findViewById<TextView>(R.id.valueTextView)
