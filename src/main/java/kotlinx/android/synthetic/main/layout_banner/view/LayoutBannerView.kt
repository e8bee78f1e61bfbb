package kotlinx.android.synthetic.main.layout_banner.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dormeria.R

/**
 * Accessors for the views of layout layout_banner inside a view (the retired kotlinx.android.synthetic
 * plugin made them).
 */
val View.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)

val View.messageTextView: TextView get() = findViewById<TextView>(R.id.messageTextView)

val View.severityImageView: ImageView get() = findViewById<ImageView>(R.id.severityImageView)

val View.dismissButton: Button get() = findViewById<Button>(R.id.dismissButton)
