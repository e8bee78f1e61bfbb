@file:JvmName("NewsletterDelegateKt")

package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.R
import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.textref.TextRef

/**
 * Shown when subscribing without an e-mail address. Only the positive button emits an event
 * (GotoAccount); cancel just closes.
 */
internal fun emailRequiredDialog() = DialogData(
    title = TextRef.stringRes(R.string.privacy_newsletter),
    message = TextRef.stringRes(R.string.privacy_email_required_for_newsletter),
    positiveButton = DialogData.Button(
        TextRef.stringRes(R.string.privacy_goto_account),
        Event.GotoAccount
    ),
    negativeButton = DialogData.Button(TextRef.stringRes(R.string.common_cancel))
)
