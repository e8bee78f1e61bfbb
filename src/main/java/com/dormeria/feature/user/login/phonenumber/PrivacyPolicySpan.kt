/*
 * A clickable text span that forwards taps to a supplied callback and draws its text bold, without
 * underline, in a color from the given context.
 */
package com.dormeria.feature.user.login.phonenumber

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dormeria.feature.user.login.R

internal class PrivacyPolicySpan(
    private val context: Context,
    private val onClick: () -> Unit
) : ClickableSpan() {

    /**
     * The no-argument onClick() call invokes the constructor lambda, not this override, so it does
     * not recurse.
     */
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        with(ds) {
            // This replaces ClickableSpan's default underlined link styling.
            isUnderlineText = false
            typeface = Typeface.DEFAULT_BOLD
            color = ContextCompat.getColor(context, R.color.onBackgroundPrimary)
        }
    }
}
