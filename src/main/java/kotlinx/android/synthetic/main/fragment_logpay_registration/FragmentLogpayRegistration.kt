/*
 * Typed lookups of the registration form's views through requireView, so any read outside the
 * fragment's view lifetime throws IllegalStateException. Each read is a fresh search of the tree.
 */
package kotlinx.android.synthetic.main.fragment_logpay_registration

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * Views of layout fragment_logpay_registration, looked up by id (stands in for the retired synthetic accessors).
 */
val Fragment.appBarLayout: View get() = requireView().findViewById<View>(R.id.appBarLayout)
/**
 * appBarLayout and container are plain View, so calls specific to their layout need a cast.
 */
val Fragment.container: View get() = requireView().findViewById<View>(R.id.container)
val Fragment.firstNameEditText: EditText get() = requireView().findViewById<EditText>(R.id.firstNameEditText)
val Fragment.lastNameEditText: EditText get() = requireView().findViewById<EditText>(R.id.lastNameEditText)
/**
 * The add-SEPA accessors declare emailEditText with the same receiver and type, so a file that
 * imports both packages gets an ambiguity error unless it aliases one.
 */
val Fragment.emailEditText: EditText get() = requireView().findViewById<EditText>(R.id.emailEditText)
val Fragment.phoneNumberEditText: EditText get() = requireView().findViewById<EditText>(R.id.phoneNumberEditText)
val Fragment.dateOfBirthEditText: EditText get() = requireView().findViewById<EditText>(R.id.dateOfBirthEditText)
/**
 * Both dropdowns are read as MaterialAutoCompleteTextView. A view of another class under this id
 * makes the read throw ClassCastException.
 */
val Fragment.genderDropdown: MaterialAutoCompleteTextView get() = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.genderDropdown)
val Fragment.streetEditText: EditText get() = requireView().findViewById<EditText>(R.id.streetEditText)
val Fragment.cityEditText: EditText get() = requireView().findViewById<EditText>(R.id.cityEditText)
val Fragment.zipCodeEditText: EditText get() = requireView().findViewById<EditText>(R.id.zipCodeEditText)
val Fragment.countryDropdown: MaterialAutoCompleteTextView get() = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.countryDropdown)
