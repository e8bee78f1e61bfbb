/*
 * Puts one message into the shared inbox and opens the message center from the drawer. The test
 * opens the message, checks that it was read, goes back, and deletes it through long click, the
 * delete action and the confirm dialog. Each step waits with idleUntil or settle, because the
 * Compose list and the inbox update asynchronously.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.ui.semantics.SemanticsActions
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.composeTexts
import com.dormeria.marketing.action.MessageCenterMessageFragment
import com.dormeria.ui.screens.main.MainScreenSteps
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The message center of a user who agreed to news: a message is listed, opened, selected and deleted. */
@RunWith(AppTestRunner::class)
class MessageCenterFragmentTest {

    /**
     * Starts the backend once for the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aMessageIsListedOpenedReadAndDeleted() {
        val activity = MainScreenSteps.start()
        // The inbox is the library's shared one. The message must be in it before the drawer item
        // is picked, so that the list shows it.
        val inbox = MessageCenter.shared().inbox
        inbox.addMessage(Message("msg-1", "Winter timetable", "<p>New times from Monday.</p>", System.currentTimeMillis()))
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_messages)
        // Waits for the Compose list to show the message title, not just for the fragment.
        AppStart.idleUntil { (AppStart.topFragment(activity) as? MessageCenterFragment)?.view?.let(::composeTexts)?.contains("Winter timetable") == true }
        val list = AppStart.topFragment(activity) as MessageCenterFragment
        assertTrue(composeTexts(list.requireView()).containsAll(listOf("Messages", "Winter timetable")))

        // Runs the click action of the Compose node that shows the title.
        MainScreenSteps.composeAction(list.requireView(), "Winter timetable", SemanticsActions.OnClick)
        MainScreenSteps.settle(activity)
        // Opening the message replaces the list with MessageCenterMessageFragment and marks the
        // message as read in the inbox.
        AppStart.idleUntil { AppStart.topFragment(activity) is MessageCenterMessageFragment && inbox.getMessage("msg-1")!!.isRead }
        assertTrue(AppStart.topFragment(activity) is MessageCenterMessageFragment)
        assertTrue(inbox.getMessage("msg-1")!!.isRead)

        activity.onBackPressed()
        MainScreenSteps.settle(activity)
        // After back, the top fragment is the list again, and its view is reused for the steps
        // that follow.
        val back = AppStart.topFragment(activity)!!.requireView()
        // A long click selects the message, which brings up the delete action.
        MainScreenSteps.composeAction(back, "Winter timetable", SemanticsActions.OnLongClick)
        // The delete label is a plural resource, asked for with quantity 1 because one message is
        // selected.
        MainScreenSteps.composeAction(back, activity.resources.getQuantityString(R.plurals.message_delete_multiple, 1), SemanticsActions.OnClick)
        // Deleting asks for confirmation in a dialog; the latest dialog's delete button confirms.
        MainScreenSteps.composeAction(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.common_delete), SemanticsActions.OnClick)
        MainScreenSteps.settle(activity)
        // Both the inbox and the list must be empty: the list then shows its empty text.
        AppStart.idleUntil { inbox.messages.isEmpty() && composeTexts(back).contains("You have no messages.") }
        assertEquals(emptyList<Message>(), inbox.messages)
        assertTrue(composeTexts(back).contains("You have no messages."))
    }
}
