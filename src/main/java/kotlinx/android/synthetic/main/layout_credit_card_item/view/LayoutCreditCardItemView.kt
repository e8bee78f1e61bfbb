package kotlinx.android.synthetic.main.layout_credit_card_item.view

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.dormeria.R

/**
 * Views of layout layout_credit_card_item, looked up by id (stands in for the retired synthetic accessors).
 */
val View.textView: TextView get() = findViewById<TextView>(R.id.textView)
val View.subTextView: TextView get() = findViewById<TextView>(R.id.subTextView)
val View.deleteButton: ImageButton get() = findViewById<ImageButton>(R.id.deleteButton)
val View.cardBrandIcon: ImageView get() = findViewById<ImageView>(R.id.cardBrandIcon)
