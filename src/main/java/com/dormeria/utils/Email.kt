/*
 * Builds a send intent whose recipient, subject and body come from resolved TextRefs and opens it
 * through a chooser. If no app can take the intent, the ActivityNotFoundException goes to the
 * caller's callback instead of being thrown.
 */
package com.dormeria.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef

fun Fragment.sendEmail(
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef = TextRef.EMPTY,
    chooserTitle: TextRef,
    onMissingMailClient: (ActivityNotFoundException) -> Unit
) = try {
    val emailIntent = Intent(Intent.ACTION_SEND)
    // This mail MIME type narrows the chooser to apps that handle mail messages.
    emailIntent.type = "message/rfc822"
    val emailSubject = subject.resolve(requireContext())
    // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped.
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress.resolve(requireContext())))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, body.resolve(requireContext()))
    startActivity(Intent.createChooser(emailIntent, chooserTitle.resolve(requireContext())))
} catch (e: ActivityNotFoundException) {
    // Only this exception is caught; other errors still propagate.
    onMissingMailClient.invoke(e)
}
