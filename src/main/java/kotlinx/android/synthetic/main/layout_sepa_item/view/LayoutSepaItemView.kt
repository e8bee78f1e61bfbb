package kotlinx.android.synthetic.main.layout_sepa_item.view

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.dormeria.R

/**
 * Views of layout layout_sepa_item, looked up by id (stands in for the retired synthetic accessors).
 */
val View.textView: TextView get() = findViewById<TextView>(R.id.textView)
val View.actionButton: ImageButton get() = findViewById<ImageButton>(R.id.actionButton)
