/*
 * Typed lookups of the add-SEPA screen's views through requireView, which throws
 * IllegalStateException while the fragment has no view. Nothing is cached, so every read searches
 * the fragment's root view again.
 */
package kotlinx.android.synthetic.main.fragment_add_sepa

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R

/**
 * Views of layout fragment_add_sepa, looked up by id (stands in for the retired synthetic accessors).
 */
val Fragment.appBarLayout: View get() = requireView().findViewById<View>(R.id.appBarLayout)
/**
 * Typed as plain View, so scrolling calls need a cast to the real widget class.
 */
val Fragment.scrollView: View get() = requireView().findViewById<View>(R.id.scrollView)
val Fragment.nameEditText: EditText get() = requireView().findViewById<EditText>(R.id.nameEditText)
val Fragment.emailEditText: EditText get() = requireView().findViewById<EditText>(R.id.emailEditText)
val Fragment.ibanEditText: EditText get() = requireView().findViewById<EditText>(R.id.ibanEditText)
val Fragment.mandateTextView: TextView get() = requireView().findViewById<TextView>(R.id.mandateTextView)
