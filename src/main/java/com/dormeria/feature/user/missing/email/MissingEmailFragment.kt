/*
 * Screen where the user enters a missing email address, driven by MissingEmailViewModel. After
 * fitting the view to the top and bottom window edges, it binds view-model streams to the input
 * text, the enabled states, error snackbars, the terms dialog and finishing the workflow. Each
 * text change and confirm tap is forwarded back to the view model. Binding needs the created view,
 * so it runs from onViewCreated.
 */
package com.dormeria.feature.user.missing.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.google.android.material.textfield.TextInputEditText
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.termsofservice.NewTermsDialog
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind

internal class MissingEmailFragment : IokiFragment() {
    override val layoutId = R.layout.fragment_missing_email

    /**
     * Created on first access, which happens in onViewCreated, so the factory runs only once the
     * view exists.
     */
    private val viewModel: MissingEmailViewModel by lazy {
        ViewModelProvider(this, MissingEmailViewModelFactory).get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edgeToEdge = EdgeToEdge(requireActivity().window)

        edgeToEdge.fit(
            view = view,
            createEdgeConfiguration = { Edge.Top + Edge.Bottom }
        )
        edgeToEdge.build()

        bind(viewModel)
        bindView()
    }

    private fun bindView() {
        view!!.findViewById<Button>(R.id.confirmButton).setOnClickListener { viewModel.onConfirmClicked() }
    }

    private fun bind(viewModel: MissingEmailViewModel) {
        val emailInput = view!!.findViewById<EditText>(R.id.emailInput)

        bind(viewModel.email) { email ->
            emailInput.setText(email)

            // Keeps the cursor at the end of the newly set text while the field is focused, so
            // typing carries on after the last character.
            if (emailInput.hasFocus()) {
                emailInput.setSelection(email.length)
            }
        }
        @Suppress("EmptyFunctionBlock")
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Fires on every keystroke and also on the setText in the email binding above, each
            // time sending the full current text to the view model.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onChangeEmail(s.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        bind(viewModel.actionDone) {
            navigator.finishWorkflow()
        }

        bind(viewModel.actionError) { error ->
            showSnackbar(error)
        }

        bind(viewModel.isConfirmEnabled) { isConfirmButtonEnabled ->
            view!!.findViewById<Button>(R.id.confirmButton).isEnabled = isConfirmButtonEnabled
        }

        bind(viewModel.isInputEnabled) { isInputEnabled ->
            view!!.findViewById<TextInputEditText>(R.id.emailInput).isEnabled = isInputEnabled
        }

        bind(viewModel.actionShowTosDialog) {
            NewTermsDialog.newInstance().show(parentFragmentManager, "new-tos")
        }
    }
}
