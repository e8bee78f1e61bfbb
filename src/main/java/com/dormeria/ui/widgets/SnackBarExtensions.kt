package com.dormeria.ui.widgets

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef

/**
 * This is a little helper to reduce the amount of boilerplate when showing a Snackbar.
 */
fun Fragment.createSnackbar(
    text: TextRef,
    targetView: View? = view,
    anchorView: View? = null,
    length: Int = BaseTransientBottomBar.LENGTH_INDEFINITE,
    dismissText: TextRef? = TextRef.stringRes(com.dormeria.libraries.R.string.common_dismiss),
    dismissAction: (() -> Unit)? = null,
    canSwipeToDismiss: Boolean = true,
    maxLines: Int = SNACKBAR_MAX_LINES_DEFAULT
): Snackbar? {
    // A Fragment has no view before onCreateView or after onDestroyView; callers then get null and
    // nothing is shown.
    return if (targetView == null) {
        null
    } else {
        targetView.createSnackbar(
            text = text,
            anchorView = anchorView,
            length = length,
            dismissText = dismissText,
            dismissAction = dismissAction,
            canSwipeToDismiss = canSwipeToDismiss,
            maxLines = maxLines
        )
    }
}

/** This is a little helper to reduce the amount of boilerplate when showing a Snackbar. */
fun Activity.createSnackbar(
    text: TextRef,
    anchorView: View? = null,
    length: Int = BaseTransientBottomBar.LENGTH_INDEFINITE,
    dismissText: TextRef? = TextRef.stringRes(com.dormeria.libraries.R.string.common_dismiss),
    dismissAction: (() -> Unit)? = null,
    canSwipeToDismiss: Boolean = true,
    maxLines: Int = SNACKBAR_MAX_LINES_DEFAULT
): Snackbar {
    // An Activity implementing SnackbarHost shows snackbars in its own rootLayout instead of the
    // content view.
    val targetView = if (this is SnackbarHost) rootLayout else getRootView()
    return targetView.createSnackbar(
        text = text,
        anchorView = anchorView,
        length = length,
        dismissText = dismissText,
        dismissAction = dismissAction,
        canSwipeToDismiss = canSwipeToDismiss,
        maxLines = maxLines
    )
}

const val SNACKBAR_MAX_LINES_DEFAULT = 2

/**
 * Shows a Snackbar on the receiver, which is the hosting view.
 *
 * @param text The message displayed in the Snackbar.
 * @param length Constant that defines how long the Snackbar stays visible. @see Snackbar.Duration
 * @param dismissText The text shown for the action which dismisses the Snackbar.
 * @param dismissAction The action invoked when the Snackbar is dismissed by tapping the [dismissText], may be `null` if no special action should be invoked
 * @param canSwipeToDismiss When `true` the Snackbar will be dismissed on swiping.
 *
 * @see Snackbar.make
 */
fun View.createSnackbar(
    text: TextRef,
    anchorView: View? = null,
    length: Int = Snackbar.LENGTH_INDEFINITE,
    dismissText: TextRef? = TextRef.stringRes(com.dormeria.libraries.R.string.common_dismiss),
    dismissAction: (() -> Unit)? = null,
    canSwipeToDismiss: Boolean = true,
    maxLines: Int = SNACKBAR_MAX_LINES_DEFAULT
): Snackbar = makeSnackbar(
    anchorView = anchorView,
    text = text,
    length = length,
    dismissText = dismissText,
    dismissAction = dismissAction,
    canSwipeToDismiss = canSwipeToDismiss,
    maxLines = maxLines
)

private fun View.makeSnackbar(
    anchorView: View?,
    text: TextRef,
    length: Int,
    dismissText: TextRef?,
    dismissAction: (() -> Unit)?,
    canSwipeToDismiss: Boolean,
    maxLines: Int = SNACKBAR_MAX_LINES_DEFAULT
) = Snackbar
    .make(this, text.resolve(context), length)
    .apply {
        setupDismissAction(
            dismissText = dismissText,
            dismissAction = dismissAction,
            canSwipeToDismiss = canSwipeToDismiss
        )
        // The message is capped at maxLines, 2 by default.
        textView.maxLines = maxLines
        if (anchorView != null) {
            setAnchorView(anchorView)
        }
    }

private fun Snackbar.setupDismissAction(
    dismissText: TextRef?,
    dismissAction: (() -> Unit)?,
    canSwipeToDismiss: Boolean
) {
    dismissText?.let {
        setAction(it.resolve(context)) {
            // The snackbar is dismissed before dismissAction runs, so the action sees it already
            // closing.
            dismiss()
            dismissAction?.invoke()
        }
        // The action text uses the background color.
        setActionTextColor(context.getColorCompat(com.dormeria.libraries.R.color.background))

        // Removes the default button background behind the action text; the safe call skips this
        // if the button isn't found.
        view.findViewById<Button>(R.id.snackbar_action)?.background = null
    }

    // The default behavior is replaced only when swiping must not dismiss; otherwise it stays as
    // Snackbar set it.
    if (!canSwipeToDismiss) {
        behavior = PreventSwipeToDismissBehavior
    }
}

/**
 * Displays the snackbar in a custom layout at the top of the content view
 */
fun Activity.showCustomSnackbar(customView: View): Snackbar {
    // The text is empty and hidden because only customView is shown; unlike createSnackbar, this
    // one is shown right away.
    return Snackbar
        .make(getRootView(), "", Snackbar.LENGTH_INDEFINITE)
        .apply {
            val layout = view as Snackbar.SnackbarLayout
            textView.isInvisible = true

            // The cast throws if the snackbar's parent doesn't give FrameLayout.LayoutParams.
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            layout.layoutParams = params

            layout.setPadding(0, 0, 0, 0)
            layout.setBackgroundColor(this@showCustomSnackbar.getColorCompat(android.R.color.transparent))
            // Index 0 puts customView before the snackbar's own content.
            layout.addView(customView, 0)
            show()
        }
}

/**
 * Throws ClassCastException if the snackbar view isn't a SnackbarLayout.
 */
private val Snackbar.textView: TextView
    get() = (view as Snackbar.SnackbarLayout).findViewById(R.id.snackbar_text)

@ColorInt
private fun Context.getColorCompat(@ColorRes colorRes: Int) =
    ResourcesCompat.getColor(resources, colorRes, null)

private fun Activity.getRootView() = window.decorView.findViewById<View>(android.R.id.content)
