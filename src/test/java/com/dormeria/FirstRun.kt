package com.dormeria

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.ui.screens.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Walks a new user through the first-run screens that follow [AppStart.signUp] as a user does (grants
 * what is asked, takes the preselected product), and returns the screens seen, ending at ride creation.
 */
fun passFirstRun(activity: MainActivity): List<String> {
    val seen = mutableListOf<String>()
    repeat(12) {
        AppStart.idleUntil { AppStart.topFragment(activity)?.view != null }
        val top: Fragment? = AppStart.topFragment(activity)
        seen += top?.javaClass?.simpleName ?: "none"
        if (top is RideCreationFragment) return seen
        val view = top?.view
        var stays = false
        when {
            view == null -> Unit
            top.javaClass.simpleName == "OnboardingFragment" -> clickComposeText(view, activity.getString(R.string.onboarding_continue))
            // Allowed, the location settings check needs Play services, which don't answer here: then "Later".
            top.javaClass.simpleName == "PermissionRationaleFragment" -> if (shadowOf(activity).lastRequestedPermission == null) {
                view.findViewById<View>(R.id.okButton)!!.performClick()
                AppStart.idle()
                allowRequestedPermissions(activity)
                stays = true
            } else {
                view.findViewById<View>(R.id.laterButton)!!.performClick()
            }
            else -> {
                fun button() = listOf(R.id.grantButton, R.id.okButton, R.id.selectButton).firstNotNullOfOrNull { id ->
                    view.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
                }
                AppStart.idleUntil { button() != null || AppStart.topFragment(activity) !== top }
                button()?.performClick()
            }
        }
        if (!stays) AppStart.idleUntil { AppStart.topFragment(activity).let { it != null && it !== top } }
        AppStart.settle()
    }
    error("first run did not reach ride creation: $seen; screen: " + AppStart.texts(activity.window.decorView))
}

/**
 * [AppStart.launch], then waits until the login screen shows: after an earlier test in the same JVM the
 * start can take longer than the launch waits.
 */
fun launchToLogin(): ActivityController<MainActivity> = AppStart.launch().also { controller ->
    AppStart.view<View>(controller.get(), R.id.numberEditText)
}

/** Picks the drawer item that shows [text] (e.g. "Account"), as a user does from the menu. */
fun openDrawerItem(activity: MainActivity, text: String) {
    val items = activity.findViewById<ViewGroup>(R.id.navigationViewItems)!!
    val row = AppStart.await({ "no \"$text\" in the drawer" }) {
        (0 until items.childCount).map(items::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.text)?.text == text }
    }
    val before = AppStart.topFragment(activity)
    row.performClick()
    AppStart.idleUntil { AppStart.topFragment(activity).let { it != null && it !== before } }
    AppStart.settle()
}

/** Answers the permission request that the activity shows as a user who taps "Allow". */
fun allowRequestedPermissions(activity: MainActivity) {
    val request = shadowOf(activity).lastRequestedPermission ?: return
    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(
        request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
    )
}

/** Clicks the Compose node under [root] that shows [text] (in any case, as buttons may show it in capitals). */
fun clickComposeText(root: View, text: String) {
    fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, ignoreCase = true) } == true
    val clickable = AppStart.await({ "no \"$text\" in " + composeTexts(root) }) {
        composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any(::shows) }
            .minByOrNull { nodes(it).size }
    }
    clickable.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The texts that the Compose views under [root] show. */
fun composeTexts(root: View): List<String> = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

private fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
