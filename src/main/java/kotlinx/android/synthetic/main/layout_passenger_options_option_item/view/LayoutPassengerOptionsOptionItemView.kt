/*
 * Typed lookups within an option row through the passenger-options module's R, searching the
 * receiver and its descendants.
 */
package kotlinx.android.synthetic.main.layout_passenger_options_option_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dormeria.lib.passenger.options.R

/**
 * Views of layout_passenger_options_option_item inside this view.
 */
val View.switchView: SwitchCompat get() = findViewById<SwitchCompat>(R.id.switchView)

/**
 * Clashes with the other titleTextView extensions on View if two of their packages are imported.
 */
val View.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)

val View.imageView: ImageView get() = findViewById<ImageView>(R.id.imageView)
