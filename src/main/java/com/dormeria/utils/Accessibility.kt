/*
 * Extension helpers that change how views are announced and navigated by accessibility services
 * such as TalkBack. Most of them install an AccessibilityDelegateCompat through ViewCompat whose
 * onInitializeAccessibilityNodeInfo lets the default code fill the node first and then adjusts it.
 * A view holds a single delegate, so calling two of these helpers on the same view keeps only the
 * change from the last call. Two checks query AccessibilityManager: one for any enabled service,
 * the other also requiring touch exploration.
 */
package com.dormeria.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dormeria.textref.TextRef

/**
 * Sets content description for a [TextRef].
 *
 * @param textRef [TextRef] to resolve and add as the content description
 */
fun View.setContentDescription(textRef: TextRef?) {
    // A null textRef sets the description to null, which clears any earlier description.
    contentDescription = textRef?.resolve(context)
}

/**
 * Marks the view with [ViewCompat.setAccessibilityHeading]
 */
fun View.setAccessibilityHeadingCompat() = ViewCompat.setAccessibilityHeading(this, true)

/**
 * Marks the view with [ViewCompat.setAccessibilityHeading] passed views using
 * [setAccessibilityHeadingCompat] method
 */
fun applyAccessibilityHeadingTo(vararg views: View) {
    // Each view is marked in the order given; with no arguments nothing happens, and the list that
    // map returns is discarded.
    views.map { it.setAccessibilityHeadingCompat() }
}

/**
 * Checks if any accessibility service (such as TalkBack) is currently running.
 */
fun View.isAccessibilityEnabled(): Boolean {
    // Any enabled service counts here, even one that is not a screen reader, because touch
    // exploration is not checked.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return accessibilityManager.isEnabled
}

/**
 * Broadcasts an event to move the TalkBack screen reader to current view.
 */
fun View.focusForAccessibility() {
    // The event is sent only while a service is enabled, so with no service running the call does
    // nothing.
    if (isAccessibilityEnabled()) {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }
}

private fun View.setAccessibilityDelegate(
    onInitialize: (host: View, info: AccessibilityNodeInfoCompat?) -> Unit
) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                onInitialize(host, info)
            }
        }
    )
}

/**
 * True only when a service is enabled and touch exploration is on; a missing AccessibilityManager
 * yields false instead of failing the cast.
 */
fun Activity.isTouchAccessibilityEnabled(): Boolean {
    return (this.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
        ?.let { it.isEnabled && it.isTouchExplorationEnabled }
        ?: false
}

/**
 * change accessibility double tap callout text
 */
fun View.changeAccessibilityClickActionCallout(doubleTapTo: String) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // The default node contents are filled in first, so the custom action is added on
                // top of them.
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The action reuses the standard click id, so the given text becomes the label
                // screen readers announce for activating the view, e.g. "open details" instead of
                // the default wording.
                val accessibilityActionCompat = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    doubleTapTo
                )
                info?.addAction(accessibilityActionCompat)
            }
        }
    )
}

/**
 * remove "double tap to " hint
 */
fun View.removeAccessibilityClickableCallout() {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Marking the node not clickable and dropping the click action removes the
                // activation hint. Adding the focus action keeps the view reachable by the screen
                // reader.
                info?.setClickable(false)
                info?.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS)
                info?.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }
    )
}

/**
 * define child accessibility next focus
 */
fun View.setAccessibilityTraversalAfter(view: View) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The screen reader visits this view after the given view, whatever the layout
                // order.
                info?.setTraversalAfter(view)
            }
        }
    )
}

/**
 * define child accessibility previous focus
 */
fun View.setAccessibilityTraversalBefore(view: View) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The screen reader visits this view before the given view, whatever the layout
                // order.
                info?.setTraversalBefore(view)
            }
        }
    )
}

fun View.setAccessibilityRole(@StringRes role: Int) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info?.apply {
                    // The string uses the view's context and is looked up each time the node is
                    // built, so a change in configuration is picked up.
                    roleDescription = context.getString(role)
                }
            }
        }
    )
}
