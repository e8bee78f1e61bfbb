/*
 * Shows a screen for editing the user's first and last name, wiring two text fields and two
 * buttons to an EditNameViewModel. onViewCreated fits the app bar and root view to the window
 * edges, attaches the button listeners, binds each view-model stream to a view, then calls onStart
 * and focuses the first-name field. Edits flow back through text watchers, and a save ends either
 * in a snackbar or in navigating back.
 */
package com.dormeria.ui.screens.account.editname

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard
import kotlinx.android.synthetic.main.fragment_account_editname.*

class EditNameFragment : IokiFragment() {

    companion object {

        fun newInstance(): EditNameFragment {
            return EditNameFragment()
        }
    }

    // Built on first access from the app-wide factory and scoped to this fragment through
    // ViewModelProvider.
    private val viewModel: EditNameViewModel by lazy {
        val component = AppComponent.instance
        val vmFactory = component.viewModelFactory
        ViewModelProvider(this, vmFactory).get(EditNameViewModel::class.java)
    }

    @get:LayoutRes
    override val layoutId = R.layout.fragment_account_editname

    // Relies on view!!, so it throws if called while the fragment has no view; the title is set
    // again on every call.
    override fun getToolbar(): Toolbar =
        view!!.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            setTitle(R.string.edit_name_title)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val edgeToEdgeHelper = EdgeToEdge(activity.window)

        // Top insets go to the app bar and bottom insets to the whole view; build is called only
        // after both fit calls.
        edgeToEdgeHelper.fit(appBarLayout) { Edge.Top }
        edgeToEdgeHelper.fit(view) { Edge.Bottom }
        edgeToEdgeHelper.build()

        bindView()
        // onStart runs only after every stream is bound, and focus is requested last, once the
        // fields are set up.
        bind(viewModel)
        viewModel.onStart()
        firstNameTextField.requestFocusAndShowKeyboard()
    }

    private fun bind(viewModel: EditNameViewModel) {
        // Any setText made after the watcher below is attached also reaches onTextChanged and so
        // calls onChangeFirstName with that value. When the field is focused the cursor moves to
        // the end, e.g. for "Anna" the selection goes to index 4.
        bind(viewModel.firstName) { firstName ->
            firstNameTextField.setText(firstName)
            if (firstNameTextField.hasFocus()) firstNameTextField.setSelection(firstName.length)
        }
        // Sends the field's whole current text on each change, not just the changed range.
        firstNameTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onChangeFirstName(s.toString())
            }
        })
        bind(viewModel.lastName) { lastName ->
            lastNameTextField.setText(lastName)
            if (lastNameTextField.hasFocus()) lastNameTextField.setSelection(lastName.length)
        }
        lastNameTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onChangeLastName(s.toString())
            }
        })
        // Errors arrive as a TextRef and are shown as a snackbar; actionDone leaves the screen
        // just as Cancel does.
        bind(viewModel.actionError) { message -> showSnackbar(message) }
        bind(viewModel.actionDone) { navigateBack() }
        bind(viewModel.isSaveEnabled) { isEnabled -> updateButton.isEnabled = isEnabled }
        // One flag covers both fields, so they are enabled or disabled together.
        bind(viewModel.isInputEnabled) { isEnabled ->
            firstNameTextField.isEnabled = isEnabled
            lastNameTextField.isEnabled = isEnabled
        }
    }

    private fun bindView() {
        // Save only signals the view model; leaving the screen waits for actionDone.
        updateButton.setOnClickListener { viewModel.onSave() }
        cancelButton.setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        navigator.navigateBack()
    }
}
