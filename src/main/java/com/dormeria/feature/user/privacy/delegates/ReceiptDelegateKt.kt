@file:JvmName("ReceiptDelegateKt")

package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.R
import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.textref.TextRef

/**
 * Shown when receipts are switched on without an e-mail; the positive button emits GotoAccount,
 * the negative one carries no event.
 */
internal fun emailRequiredDialog() = DialogData(
    title = TextRef.stringRes(R.string.privacy_payment_receipts),
    message = TextRef.stringRes(R.string.privacy_email_required_for_receipts),
    positive = DialogData.Button(
        title = TextRef.stringRes(R.string.privacy_goto_account),
        event = Event.GotoAccount
    ),
    negative = DialogData.Button(
        title = TextRef.stringRes(R.string.common_cancel),
    ),
)
