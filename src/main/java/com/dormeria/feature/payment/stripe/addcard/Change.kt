/*
 * Sealed changes of the add-card flow: Create carries card params, its nested Success a suspend
 * block run on a fragment, Save an activity result, Failure optional error text.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef
import com.stripe.android.model.CardParams

internal sealed class Change {
    object Ready : Change()
    data class Create(val cardParams: CardParams) : Change() {
        data class Success(val confirmSetup: suspend Fragment.() -> Unit) : Change()
    }
    data class Save(val requestCode: Int, val data: Intent?) : Change()
    data class Failure(val error: TextRef? = null) : Change()
    object Complete : Change()
}
