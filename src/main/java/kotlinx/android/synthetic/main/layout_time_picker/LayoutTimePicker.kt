/*
 * Typed lookups of the time-picker views through the time-picker module's R. Every read searches
 * the fragment's root view again, and a wrong-class view under an id throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_time_picker

import android.widget.Button
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.lib.time.picker.R

/**
 * Views of layout_time_picker. Each accessor throws NullPointerException when the fragment has no
 * view yet.
 */
val Fragment.titleTextView: TextView get() = view?.findViewById<TextView>(R.id.titleTextView)!!

/**
 * All three pickers are android.widget.NumberPicker, whose value always stays between its minValue
 * and maxValue.
 */
val Fragment.hourPicker: NumberPicker get() = view?.findViewById<NumberPicker>(R.id.hourPicker)!!

val Fragment.minutePicker: NumberPicker get() = view?.findViewById<NumberPicker>(R.id.minutePicker)!!

val Fragment.modePicker: NumberPicker get() = view?.findViewById<NumberPicker>(R.id.modePicker)!!

val Fragment.selectedDayButton: Button get() = view?.findViewById<Button>(R.id.selectedDayButton)!!

val Fragment.previousDayButton: ImageButton get() = view?.findViewById<ImageButton>(R.id.previousDayButton)!!

val Fragment.nextDayButton: ImageButton get() = view?.findViewById<ImageButton>(R.id.nextDayButton)!!
