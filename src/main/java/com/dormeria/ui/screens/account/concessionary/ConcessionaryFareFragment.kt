/*
 * Screen describing concessionary fares whose apply button opens an email to the support address
 * passed to newInstance. The base onViewCreated runs first and sets the toolbar title, then insets
 * and the click handler are applied. If no mail client exists, a warning is logged and a snackbar
 * is shown instead.
 */
package com.dormeria.ui.screens.account.concessionary

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.dormeria.R
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.sendEmail

class ConcessionaryFareFragment : IokiFragment() {
  private var supportEmailArg by FragmentArgumentDelegate<String>()

  /**
   * Called from the base onViewCreated, when the view exists; the !! throws if the layout lacks
   * this toolbar id.
   */
  override fun getToolbar(): Toolbar = view?.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)?.apply {
    setTitle(getString(R.string.concessionary_fare_caption))
  }!!

  override val layoutId = R.layout.fragment_concessionary_fare

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The app bar takes the top system inset and the root view the bottom one.
    EdgeToEdge(requireActivity().window).apply {
      fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
      fit(view) { Edge.Bottom }
    }.build()

    bindView()
  }

  private fun bindView() {
    // Subject and body are resolved once when binding, not on each click.
    val emailSubject = resources.getString(R.string.concessionary_fare_email_subject)
    val emailBody = resources.getString(R.string.concessionary_fare_email_body)

    view!!.findViewById<Button>(R.id.applyNow).setOnClickListener {
      sendEmail(
        emailAddress = TextRef.string(supportEmailArg),
        subject = TextRef.string(emailSubject),
        body = TextRef.string(emailBody),
        chooserTitle = TextRef.EMPTY,
        onMissingMailClient = {
          if (Logger.isLoggable(Severity.WARN)) {
            // The value handed to onMissingMailClient is passed to the logger along with the
            // message.
            Logger.logWarn(this, "No email client installed", it)
          }
          showSnackbar(
            text = TextRef.stringRes(R.string.common_email_client_missing),
            dismissText = TextRef.stringRes(R.string.common_ok)
          )
        }
      )
    }
  }

  companion object {
    fun newInstance(supportEmail: String) = ConcessionaryFareFragment().apply {
      // Set through the argument delegate so supportEmailArg is readable when the button is
      // clicked.
      supportEmailArg = supportEmail
    }
  }
}
