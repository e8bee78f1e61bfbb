/*
 * Checks how text references resolve against a context and how they compare and survive a parcel.
 * A formatted reference resolves nested references among its arguments. A string reference without
 * arguments resolves unchanged, even with a percent sign in it. A raw string is not formatted, and
 * the empty reference yields an empty string.
 */
package com.dormeria.textref

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.dormeria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextRefTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun resolvesResourcesAndNestedArguments() {
        val name = TextRef.stringRes(R.string.app_name)
        assertEquals(context.getString(R.string.app_name), name.resolve(context))
        // The nested resource reference resolves first and fills %s, and 3 fills %d.
        assertEquals("${context.getString(R.string.app_name)} 3", TextRef.string("%s %d", name, 3).resolve(context))
        assertEquals("100%", TextRef.string("100%").resolve(context))
        assertEquals("%s", TextRef.rawString("%s").resolve(context))
        assertEquals("", TextRef.EMPTY.resolve(context))
    }

    @Test
    fun equalsByContentAndSurvivesAParcel() {
        val ref = TextRef.string("%s of %d", TextRef.stringRes(R.string.app_name), 2)
        // Equality goes by format and arguments, not identity, so changing one argument breaks it.
        assertEquals(TextRef.string("%s of %d", TextRef.stringRes(R.string.app_name), 2), ref)
        assertNotEquals(TextRef.string("%s of %d", TextRef.stringRes(R.string.app_name), 3), ref)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(ref, 0)
        // The read position must be rewound to the start before reading back what was written.
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<TextRef>(TextRef::class.java.classLoader)
        parcel.recycle()
        assertEquals(ref, copy)
        assertEquals(ref.resolve(context), copy!!.resolve(context))
    }
}
