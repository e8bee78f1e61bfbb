/*
 * Declares the contract for a time picker screen's view model. Setters and step methods push
 * changes to the lounge, hour, minute and day. Observable streams report the selected values, date
 * text, warning text and confirm button state, and onConfirm pairs with the actionConfirmed stream
 * of BookingTime.
 */
package com.dormeria.lib.time.picker

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

internal abstract class TimePickerViewModel : AutoDisposingViewModel() {

    abstract fun setLounge(lounge: Lounge)

    abstract val selectedModePosition: Observable<Int>
    /**
     * A plain value rather than a stream, so it is read once instead of observed.
     */
    abstract val modeSelectionVisible: Boolean

    abstract val selectedHour: Observable<Int>
    abstract fun setSelectedHour(hour: Int)

    abstract val selectedMinute: Observable<Int>
    abstract fun setSelectedMinute(minute: Int)

    abstract val selectedDateText: Observable<String>

    abstract fun incrementHour()

    abstract fun decrementHour()

    abstract fun incrementDay()

    abstract fun decrementDay()

    abstract val titleText: TextRef

    abstract val invalidWarningText: Observable<Optional<TextRef>>

    abstract val isConfirmButtonEnabled: Observable<Boolean>

    abstract fun onConfirm()

    abstract val actionConfirmed: Observable<BookingTime>
}
