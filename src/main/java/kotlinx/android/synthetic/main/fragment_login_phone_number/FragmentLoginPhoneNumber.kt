/*
 * Typed lookups of the phone-number login screen's views through requireView, which throws
 * IllegalStateException while the fragment has no view. Each read walks the view tree again.
 */
package kotlinx.android.synthetic.main.fragment_login_phone_number

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R

/**
 * Views of layout fragment_login_phone_number, looked up by id (stands in for the retired synthetic accessors).
 */
val Fragment.scrollView: ScrollView get() = requireView().findViewById<ScrollView>(R.id.scrollView)
val Fragment.headlineTextView: TextView get() = requireView().findViewById<TextView>(R.id.headlineTextView)
val Fragment.environmentTextView: TextView get() = requireView().findViewById<TextView>(R.id.environmentTextView)
/**
 * Typed as plain View, so only View members such as visibility and click listeners are reachable
 * without a cast.
 */
val Fragment.environmentSwitchView: View get() = requireView().findViewById<View>(R.id.environmentSwitchView)
/**
 * The test sign-in helper finds this id and sendNumberButton by R.id directly, so renaming either
 * id breaks it.
 */
val Fragment.numberEditText: EditText get() = requireView().findViewById<EditText>(R.id.numberEditText)
val Fragment.sendNumberButton: Button get() = requireView().findViewById<Button>(R.id.sendNumberButton)
val Fragment.progressBar: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progressBar)
val Fragment.privacyPolicyTextView: TextView get() = requireView().findViewById<TextView>(R.id.privacyPolicyTextView)
val Fragment.termsOfServiceTextView: TextView get() = requireView().findViewById<TextView>(R.id.termsOfServiceTextView)
val Fragment.imprintTextView: TextView get() = requireView().findViewById<TextView>(R.id.imprintTextView)
