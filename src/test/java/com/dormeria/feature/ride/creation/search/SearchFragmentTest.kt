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
        activity.findViewById<View>(R.id.locationTextView)!!.performClick()
        AppStart.idle()
        activity.findViewById<EditText>(R.id.searchEditText)!!.setText("zytglogge")
        AppStart.idle(40)
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Zytglogge", "Bim Zytglogge 1, 3011 Bern, Switzerland")))

        activity.findViewById<View>(R.id.actionImageView)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editText)!!.setText("Office")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.findViewById<EditText>(R.id.searchEditText)!!.setText("")
        AppStart.idle(40)
        RideCreationRun.click(activity, "Office")

        assertEquals(listOf("Pick-up location", "Zytglogge", "Confirm"), AppStart.texts(activity.window.decorView).takeLast(3))
    }
}
