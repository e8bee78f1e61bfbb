/*
 * Shows a cancellation message screen built from fragment arguments, then leaves by either a plain
 * back step or finishing the whole workflow, as chosen by the factory used. When a public
 * transport URI is given, an open-app button replaces the OK button and opens that URI with an
 * ACTION_VIEW intent. The factories set the arguments through delegates before the fragment is
 * shown. onViewCreated then reads them back, applies top and bottom edge-to-edge fitting, sets
 * text and visibility, binds the buttons and moves accessibility focus to the root view.
 */
package com.dormeria.lib.cancellation.priming

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.FragmentNullableArgumentDelegate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.focusForAccessibility

class CancellationPrimingFragment : IokiFragment(), BackPressSupport {

    private var messageArg: TextRef by FragmentArgumentDelegate()
    private var publicTransportUriArg: Uri? by FragmentNullableArgumentDelegate()
    /**
     * Both factories set this flag, so it is always present when read in navigateBack.
     */
    private var finishesWorkflow: Boolean by FragmentArgumentDelegate()

    override val layoutId: Int
        get() = R.layout.fragment_cancellation_priming

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).apply {
            fit(view) { Edge.Top + Edge.Bottom }
        }.build()

        initView()
        bindViews()
        view.focusForAccessibility()
    }

    /**
     * Reports the back press as handled after running the same flag-dependent navigation as the
     * buttons.
     */
    override fun onBackPressed(): Boolean {
        navigateBack()

        return true
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.messageView).setText(messageArg)

        // Exactly one of the two button groups is visible: the open-app group when a URI was
        // supplied, otherwise the OK group.
        requireView().findViewById<View>(R.id.openAppGroup).visible(publicTransportUriArg != null)
        requireView().findViewById<View>(R.id.okGroup).visible(publicTransportUriArg == null)
    }

    private fun bindViews() {
        requireView().findViewById<Button>(R.id.okButton).setOnClickListener {
            navigateBack()
        }

        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener {
            navigateBack()
        }

        requireView().findViewById<Button>(R.id.openAppButton).setOnClickListener {
            publicTransportUriArg?.also {
                Intent(Intent.ACTION_VIEW).apply {
                    data = it
                }.also {
                    startActivity(it)
                }
            }
        }
    }

    private fun navigateBack() {
        if (finishesWorkflow) {
            navigator.finishWorkflow()
        } else {
            navigator.navigateBack()
        }
    }

    companion object {
        fun newInstance(message: TextRef): CancellationPrimingFragment {
            return CancellationPrimingFragment().apply {
                messageArg = message
                finishesWorkflow = false
            }
        }

        fun newInstanceFinishingWorkflow(
            message: TextRef,
            publicTransportUri: Uri? = null,
        ): CancellationPrimingFragment {
            return CancellationPrimingFragment().apply {
                messageArg = message
                publicTransportUriArg = publicTransportUri
                finishesWorkflow = true
            }
        }
    }
}
