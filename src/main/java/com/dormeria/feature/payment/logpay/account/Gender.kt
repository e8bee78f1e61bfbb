/*
 * Models the gender choices offered in the account form, each holding a string resource id and a
 * label looked up from it. resolve returns a copy carrying the looked-up label, and toString
 * returns that label. An instance therefore shows its text in a dropdown only after resolve has
 * been called on it.
 */
package com.dormeria.feature.payment.logpay.account

import android.content.Context
import androidx.annotation.StringRes
import com.dormeria.feature.payment.logpay.R

sealed class Gender {

    /**
     * Returns a new instance and leaves the receiver's label unresolved.
     */
    abstract fun resolve(context: Context): Gender

    data class Male(
        @StringRes val displayString: Int = R.string.common_male,
        val resolvedString: String = ""
    ) : Gender() {
        override fun resolve(context: Context): Gender =
            copy(resolvedString = context.getString(displayString))

        override fun toString(): String = resolvedString
    }

    data class Female(
        @StringRes val displayString: Int = R.string.common_female,
        val resolvedString: String = ""
    ) : Gender() {
        override fun resolve(context: Context): Gender =
            copy(resolvedString = context.getString(displayString))

        override fun toString(): String = resolvedString
    }

    data class Diverse(
        @StringRes val displayString: Int = R.string.common_diverse,
        val resolvedString: String = ""
    ) : Gender() {
        override fun resolve(context: Context): Gender =
            copy(resolvedString = context.getString(displayString))

        override fun toString(): String = resolvedString
    }
}
