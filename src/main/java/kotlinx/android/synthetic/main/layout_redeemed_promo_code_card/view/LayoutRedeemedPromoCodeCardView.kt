package kotlinx.android.synthetic.main.layout_redeemed_promo_code_card.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dormeria.R

/**
 * Views of layout layout_redeemed_promo_code_card, looked up by id (stands in for the retired synthetic accessors).
 */
val View.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)
val View.descriptionTextView: TextView get() = findViewById<TextView>(R.id.descriptionTextView)
val View.linkImageView: ImageView get() = findViewById<ImageView>(R.id.linkImageView)
