/*
 * Hosts the permission rationale screen. The OK and later buttons pass straight to the view model,
 * and any emission of onPermissionCompleted ends the workflow through the navigator. A result
 * coming back under REQUEST_CHECK_SETTINGS also ends the workflow.
 */
package com.dormeria.ui.screens.permissions

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.dormeria.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.strategies.IokiStrategy
import com.dormeria.utils.binding.bind
import io.reactivex.disposables.CompositeDisposable

internal class PermissionRationaleFragment : IokiFragment() {
    override val drawerLayoutEnabled = false

    override val disabledStrategies: List<IokiStrategy> = listOf(IokiStrategy.TermsOfService)

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The view model is created by PermissionRationaleViewModelFactory instead of the default
     * factory.
     */
    private val viewModel: PermissionRationaleViewModel by viewModels {
        PermissionRationaleViewModelFactory
    }

    override val layoutId = R.layout.fragment_permission

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edgeToEdge = EdgeToEdge(requireActivity().window)
        // Insets are fitted to the top and bottom of the root view, and build applies them after
        // fit has been set.
        edgeToEdge.fit(view) { Edge.Top + Edge.Bottom }
        edgeToEdge.build()
        view.findViewById<Button>(R.id.okButton).setOnClickListener {
            // The activity is passed because both the permission request and the settings
            // resolution need one.
            viewModel.requestPermission(requireActivity())
        }
        view.findViewById<Button>(R.id.laterButton).setOnClickListener {
            viewModel.onLaterClicked()
        }
        bind(viewModel.onPermissionCompleted) {
            navigator.finishWorkflow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so both accepting and cancelling the settings dialog
        // finish the workflow.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            navigator.finishWorkflow()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun newInstance() = PermissionRationaleFragment()
    }
}
