/*
 * Shows a form for a SEPA account holder's name, email and IBAN, and keeps it in sync with
 * AddSepaViewModel. Each field is two-way: the view model's value is pushed into the EditText, and
 * every keystroke is sent back through a TextWatcher. The save menu item calls onSaveClicked. The
 * view model then drives loading, errors and the mandate text. It can also borrow this fragment
 * through a callback, and the later activity result goes back to it via onSepaConfirmed. When it
 * signals completion, the fragment navigates back.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dormeria.feature.payment.stripe.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import kotlinx.android.synthetic.main.fragment_add_sepa.*

class AddStripeSepaFragment : IokiFragment() {
    override val drawerLayoutEnabled = false

    // Scoped to this fragment, so it survives configuration changes but is cleared when the
    // fragment is destroyed.
    private val viewModel: AddSepaViewModel by viewModels {
        AddSepaViewModelFactory()
    }

    private val ibanFormatter = IbanFormatter()

    // Looked up again on every access, so it needs a live view and an inflated menu_add_sepa,
    // which getToolbar inflates.
    private val saveItem: MenuItem
        get() = view!!.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).menu.findItem(R.id.save)

    override fun getToolbar(): Toolbar? = view!!.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
        title = getString(R.string.add_sepa_title)
        inflateMenu(R.menu.menu_add_sepa)
    }

    override val layoutId: Int = R.layout.fragment_add_sepa

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the app bar for the top system inset and the scroll view for the bottom inset, so
        // the content is not drawn under the system bars.
        EdgeToEdge(requireActivity().window).run {
            fit(appBarLayout) { Edge.Top }
            fit(scrollView) { Edge.Bottom }
            build()
        }
        bindView(viewModel)
        bindViewModel(viewModel)
    }

    private fun bindView(viewModel: AddSepaViewModel) {
        saveItem.setOnMenuItemClickListener {
            viewModel.onSaveClicked()
            // Returning false leaves the click unconsumed, so the platform may still pass it on to
            // other menu handlers.
            false
        }
    }

    private fun bindViewModel(viewModel: AddSepaViewModel) {
        bind(viewModel.inputsEnabled) {
            nameEditText.isEnabled = it
            emailEditText.isEnabled = it
            ibanEditText.isEnabled = it
        }

        bind(viewModel.name) {
            nameEditText.setText(it)
            // Setting the text resets the cursor, so a focused field gets it moved to the end to
            // keep typing natural.
            if (nameEditText.hasFocus()) {
                nameEditText.setSelection(it.length)
            }
        }

        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onNameChanged(s.toString())
            }
        })

        bind(viewModel.email) {
            emailEditText.setText(it)
            if (emailEditText.hasFocus()) {
                emailEditText.setSelection(it.length)
            }
        }

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(s.toString())
            }
        })

        bind(viewModel.iban) {
            ibanEditText.setText(it)
            if (ibanEditText.hasFocus()) {
                ibanEditText.setSelection(it.length)
            }
        }

        ibanEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs after the view model has already received the raw text in onTextChanged.
                formatIbanText(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.onIbanChanged(s.toString())
            }
        })

        bind(viewModel.mandateText) { mandateTextView.setText(it) }
        bind(viewModel.saveButtonEnabled) { saveItem.isEnabled = it }
        bind(viewModel.loadingVisible) {
            view!!.findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).visible(it)
        }

        bind(viewModel.actionBorrowFragment) { onFragment ->
            lifecycleScope.launchWhenCreated {
                onFragment(this@AddStripeSepaFragment)
            }
        }

        bind(viewModel.actionShowError) { showSnackbar(it) }
        bind(viewModel.actionComplete) { navigator.navigateBack() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is forwarded unfiltered, so the view model must ignore results it did
        // not start.
        viewModel.onSepaConfirmed(requestCode, data)
    }

    private fun formatIbanText(editable: Editable) {
        val string = editable.toString()
        val formatted = ibanFormatter.format(string)
        // Replacing the editable fires this watcher again; once the text is already formatted,
        // this early return ends that re-entry instead of looping.
        if (formatted == string) {
            return
        }
        // Replaces the whole text in place, so the formatted value goes back through onTextChanged
        // to the view model.
        editable.replace(0, string.length, formatted)
    }
}
