/*
 * Shows a non-cancelable terms dialog whose three links open URLs and whose accept button records
 * acceptance through NewTermsViewModel. onCreate subscribes to the view model's streams,
 * onCreateDialog builds the alert dialog, and onStart attaches click listeners once the dialog's
 * views exist. The dialog closes only when the dismiss stream emits, and errors appear as long
 * toasts.
 */
package com.dormeria.lib.termsofservice

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.textref.TextRef
import com.dormeria.utils.binding.bind

internal class NewTermsDialog : DialogFragment() {
    /**
     * These lookups are lazy because the button and layout views exist only once the dialog is
     * shown, so they must first be read from onStart onward.
     */
    private val alertDialog by lazy { dialog as AlertDialog }
    private val acceptButton by lazy { alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) }

    private val newTermsTosLink by lazy { alertDialog.findViewById<TextView>(R.id.newTermsTosLink)!! }
    private val newTermsPrivacyLink by lazy { alertDialog.findViewById<TextView>(R.id.newTermsPrivacyLink)!! }
    private val newTermsImprintLink by lazy { alertDialog.findViewById<TextView>(R.id.newTermsImprintLink)!! }

    /**
     * ViewModelProvider keeps one instance for this fragment across configuration changes.
     */
    private val viewModel: NewTermsViewModel by lazy {
        ViewModelProvider(this, NewTermsViewModelFactory).get(NewTermsViewModel::class.java)
    }

    private fun bindViewModel(viewModel: NewTermsViewModel) = viewModel.run {
        bind(acceptButtonEnabled) { acceptButton.isEnabled = it }
        bind(dismiss) { dismiss() }
        bind(goToUrl) { goToUrl(it) }
        bind(errors) { showError(it) }
    }

    private fun goToUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showError(error: TextRef) {
        context?.also { Toast.makeText(it, error.resolve(it), Toast.LENGTH_LONG).show() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Back press and outside taps cannot close the dialog.
        isCancelable = false
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.new_terms_title)
            .setView(R.layout.layout_new_terms)
            .setPositiveButton(R.string.new_terms_accept, null)
            .create()
    }

    override fun onStart() {
        // super.onStart shows the dialog, so getButton and findViewById now return real views.
        super.onStart()
        bindView()
    }

    private fun bindView() {
        acceptButton.setOnClickListener { viewModel.acceptButtonClicked() }
        newTermsTosLink.setOnClickListener { viewModel.tosClicked() }
        newTermsPrivacyLink.setOnClickListener { viewModel.privacyClicked() }
        newTermsImprintLink.setOnClickListener { viewModel.imprintClicked() }
    }

    companion object {
        fun newInstance() = NewTermsDialog()
    }
}
