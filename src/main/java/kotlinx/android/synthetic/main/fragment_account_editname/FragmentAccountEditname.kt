package kotlinx.android.synthetic.main.fragment_account_editname

import android.widget.Button
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

/**
 * Accessors for the views of layout fragment_account_editname (the retired kotlinx.android.synthetic plugin made
 * them). Each throws NullPointerException while the fragment has no view.
 */
val Fragment.appBarLayout: AppBarLayout get() = view?.findViewById<AppBarLayout>(R.id.appBarLayout)!!

val Fragment.firstNameTextField: TextInputEditText get() = view?.findViewById<TextInputEditText>(R.id.firstNameTextField)!!

val Fragment.lastNameTextField: TextInputEditText get() = view?.findViewById<TextInputEditText>(R.id.lastNameTextField)!!

val Fragment.updateButton: Button get() = view?.findViewById<Button>(R.id.updateButton)!!

val Fragment.cancelButton: Button get() = view?.findViewById<Button>(R.id.cancelButton)!!
