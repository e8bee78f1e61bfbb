package kotlinx.android.synthetic.main.rating_item.view

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.dormeria.R

/**
 * Views of layout rating_item, looked up below the receiver.
 */
val View.ratingBar: RatingBar get() = findViewById<RatingBar>(R.id.ratingBar)

val View.ratingText: TextView get() = findViewById<TextView>(R.id.ratingText)
