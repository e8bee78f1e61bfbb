/*
 * Hosts the edit-email form and wires the email field, hint, save button and cancel button to an
 * EditEmailViewModel. In onViewCreated it fits insets, attaches click listeners and subscribes to
 * the view model. It then calls onStart and focuses the field with the keyboard shown. Typing
 * reaches the view model through onChangeEmail. The view model drives back the text, the hint, the
 * enabled states, error snackbars and closing the screen.
 */
package com.dormeria.ui.screens.account.editemail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard

class EditEmailFragment : IokiFragment() {

    /**
     * Created on first access from the app component's factory; ViewModelProvider returns the same
     * instance for this fragment for as long as its view model store lives.
     */
    private val viewModel: EditEmailViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)
            .get(EditEmailViewModel::class.java)
    }

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            setTitle(R.string.edit_email_address_title)
        }

    override val layoutId = R.layout.fragment_account_editemail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).apply {
            // The app bar takes the top inset and the root view takes the bottom one.
            fit(requireView().findViewById(R.id.appBarLayout)) { Edge.Top }
            fit(view) { Edge.Bottom }
        }.build()

        bindView()
        // Subscriptions are set up before onStart is called, so the streams are already observed
        // when the view model starts.
        viewModel.bind()

        viewModel.onStart()

        requireView()
            .findViewById<View>(R.id.emailTextField)
            .requestFocusAndShowKeyboard()
    }

    private fun EditEmailViewModel.bind() {
        val emailTextField = requireView().findViewById<EditText>(R.id.emailTextField)

        bind(email) { emailString ->
            with(emailTextField) {
                setText(emailString)
                if (hasFocus()) {
                    setSelection(emailString.length)
                }
            }
        }

        emailTextField
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable) = Unit

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) = Unit

                override fun onTextChanged(
                    newValue: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                    // Each change forwards the whole current text, not just the edited range.
                    onChangeEmail(newValue.toString())
                }
            })

        bind(emailHint) {
            requireView().findViewById<TextInputLayout>(R.id.emailTextInputLayout)
                .hint = it.resolve(requireContext())
        }

        bind(actionError) { showSnackbar(it) }
        bind(actionDone) { navigator.navigateBack() }
        bind(isSaveEnabled) { requireView().findViewById<Button>(R.id.updateButton).isEnabled = it }
        bind(isInputEnabled) { requireView().findViewById<TextInputEditText>(R.id.emailTextField).isEnabled = it }
    }

    private fun bindView() {
        requireView().findViewById<Button>(R.id.updateButton).setOnClickListener { viewModel.onSave() }
        // Cancel leaves the screen without calling onSave.
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener { navigator.navigateBack() }
    }

    companion object {
        fun newInstance() = EditEmailFragment()
    }
}
