/*
 * Typed lookups of the sign-up screen's views, visible only inside this module because they are
 * internal. Each read searches the fragment's root through requireView, which throws
 * IllegalStateException when the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_registration

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.feature.user.registration.RegistrationToggleView
import com.dormeria.ui.widgets.ProgressView
import com.google.android.material.textfield.TextInputLayout

/**
 * Views of layout fragment_registration, looked up by id (stands in for the retired synthetic accessors).
 */
internal val Fragment.scrollView: ScrollView get() = requireView().findViewById<ScrollView>(R.id.scrollView)
internal val Fragment.headlineTextView: TextView get() = requireView().findViewById<TextView>(R.id.headlineTextView)
internal val Fragment.progressView: ProgressView get() = requireView().findViewById<ProgressView>(R.id.progressView)
/**
 * Each *TextField read returns the EditText that holds the typed value. The matching
 * *TextInputLayout read returns the Material wrapper, which carries hint and error text.
 */
internal val Fragment.firstNameTextField: EditText get() = requireView().findViewById<EditText>(R.id.firstNameTextField)
internal val Fragment.lastNameTextField: EditText get() = requireView().findViewById<EditText>(R.id.lastNameTextField)
internal val Fragment.emailTextField: EditText get() = requireView().findViewById<EditText>(R.id.emailTextField)
internal val Fragment.firstNameTextInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.firstNameTextInputLayout)
internal val Fragment.lastNameTextInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.lastNameTextInputLayout)
internal val Fragment.emailTextInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.emailTextInputLayout)
/**
 * The four toggles share one class. The test sign-up helper clicks the child with id toggle inside
 * minimumAgeConfirmationToggle and tosToggle, but only while they are shown, so renaming those ids
 * breaks it.
 */
internal val Fragment.newsletterToggle: RegistrationToggleView get() = requireView().findViewById<RegistrationToggleView>(R.id.newsletterToggle)
internal val Fragment.receiptToggle: RegistrationToggleView get() = requireView().findViewById<RegistrationToggleView>(R.id.receiptToggle)
internal val Fragment.minimumAgeConfirmationToggle: RegistrationToggleView get() = requireView().findViewById<RegistrationToggleView>(R.id.minimumAgeConfirmationToggle)
internal val Fragment.tosToggle: RegistrationToggleView get() = requireView().findViewById<RegistrationToggleView>(R.id.tosToggle)
/**
 * The test sign-up helper also clicks signUpButton and fills the three text fields by these ids.
 */
internal val Fragment.signUpButton: Button get() = requireView().findViewById<Button>(R.id.signUpButton)
/**
 * Each link read is a separate tree search, as with every accessor here.
 */
internal val Fragment.privacyPolicyLink: TextView get() = requireView().findViewById<TextView>(R.id.privacyPolicyLink)
internal val Fragment.tosLink: TextView get() = requireView().findViewById<TextView>(R.id.tosLink)
internal val Fragment.imprintLink: TextView get() = requireView().findViewById<TextView>(R.id.imprintLink)
