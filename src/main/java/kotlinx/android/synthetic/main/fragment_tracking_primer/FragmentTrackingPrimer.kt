package kotlinx.android.synthetic.main.fragment_tracking_primer

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.lib.tracking.primer.R

/**
 * Views of fragment_tracking_primer. Each accessor throws NullPointerException when the fragment has
 * no view yet.
 */
val Fragment.titleTextView: TextView get() = view?.findViewById<TextView>(R.id.titleTextView)!!

val Fragment.privacyPolicyLink: TextView get() = view?.findViewById<TextView>(R.id.privacyPolicyLink)!!

val Fragment.grantButton: Button get() = view?.findViewById<Button>(R.id.grantButton)!!

val Fragment.denyButton: Button get() = view?.findViewById<Button>(R.id.denyButton)!!
