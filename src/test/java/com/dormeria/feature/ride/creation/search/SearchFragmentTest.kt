/*
 * Searches for a place by a typed query and saves the result as a favourite named "Office". It
 * then clears the query and picks the favourite. The pick-up step ends up showing the place's own
 * name.
 */
package com.dormeria.feature.ride.creation.search

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.feature.ride.creation.RideCreationRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class SearchFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aPlaceFoundByATypedQueryIsSavedAsAFavouriteAndPickedAsThePickUp() {
        val activity = RideCreationRun.start("+41791110002")
        RideCreationRun.click(activity, "Now")
        // The lowercase query finds a result shown with its capitalised name and full address.
        AppStart.view<View>(activity, R.id.locationTextView).performClick()
        AppStart.view<EditText>(activity, R.id.searchEditText).setText("zytglogge")
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).containsAll(listOf("Zytglogge", "Bim Zytglogge 1, 3011 Bern, Switzerland")) }
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Zytglogge", "Bim Zytglogge 1, 3011 Bern, Switzerland")))

        // findViewById returns the first action image in the view tree; here it opens the dialog
        // that names the favourite.
        activity.findViewById<View>(R.id.actionImageView)!!.performClick()
        // Only a showing dialog that holds the name field is taken, so any other dialog still on
        // record is skipped.
        val dialog = AppStart.await({ "no name dialog" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<EditText>(R.id.editText) != null } }
        dialog.findViewById<EditText>(R.id.editText)!!.setText("Office")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With the query cleared, the saved "Office" entry can be found and clicked.
        activity.findViewById<EditText>(R.id.searchEditText)!!.setText("")
        AppStart.settle()
        RideCreationRun.click(activity, "Office")
        // The last three texts are the step's title, the place's name rather than its favourite
        // label, and Confirm.
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).takeLast(3) == listOf("Pick-up location", "Zytglogge", "Confirm") }

        assertEquals(listOf("Pick-up location", "Zytglogge", "Confirm"), AppStart.texts(activity.window.decorView).takeLast(3))
    }
}
