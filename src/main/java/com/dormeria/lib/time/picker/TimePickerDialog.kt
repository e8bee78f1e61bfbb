/*
 * Shows a dialog for picking a day, an hour, a minute in fixed steps and, when enabled, an arrival
 * or departure mode, backed by a TimePickerViewModel built from the fragment's config. Picker and
 * button listeners push each change into the view model, which holds the state. bindViewModel
 * feeds the resulting values back into the pickers, the day label, the OK button and the warning
 * text. onViewCreated runs initView, bindView and bindViewModel in that order, so picker ranges
 * exist before values arrive. A confirmed result goes to the target fragment through
 * TimePickerCallback.
 */
package com.dormeria.lib.time.picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.tracking.track
import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.lib.tracking.event.SetRoute
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.fadeIn
import com.dormeria.utils.extensions.fadeOut
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import kotlinx.android.synthetic.main.layout_time_picker.*

internal class TimePickerDialog : DialogFragment() {

    // Kept in the fragment arguments through the delegate; the view model factory and stepMinutes
    // both read it, so it must be set before either is first used.
    internal var config: TimePickerConfig by FragmentArgumentDelegate()

    private val viewModel: TimePickerViewModel by viewModels { TimePickerViewModelFactory(config) }

    // Inflated once, lazily, so onCreateView and the dialog builder share the same view instance.
    private val customView: View by lazy {
        requireActivity().layoutInflater.inflate(R.layout.layout_time_picker, null)
    }

    private fun bindViewModel(viewModel: TimePickerViewModel) {
        bind(viewModel.selectedHour) { hour ->
            hourPicker.value = hour
        }
        // The minute picker holds step indexes, not minutes: with a 15-minute step, minute 45
        // becomes picker value 3.
        bind(viewModel.selectedMinute) { minute ->
            minutePicker.value = minute / stepMinutes
        }
        bind(viewModel.selectedDateText) { text ->
            selectedDayButton.text = text
            previousDayButton.contentDescription = getString(R.string.accessibility_time_picker_dialog_previous_day, text)
            nextDayButton.contentDescription = getString(R.string.accessibility_time_picker_dialog_next_day, text)
        }
        // The cast holds because onCreateDialog builds the dialog with MaterialAlertDialogBuilder.
        bind(viewModel.isConfirmButtonEnabled) { enabled ->
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = enabled
        }
        bind(viewModel.invalidWarningText) { warningText ->
            dialog?.findViewById<TextView>(R.id.warningTextView)?.run {
                val text = warningText.value
                // A null warning fades the text view out; any other text is set and faded in.
                if (text == null) fadeOut() else {
                    setText(text)
                    fadeIn()
                }
            }
        }
        // The cast relies on the target set by createTimePickerDialog, whose type bound requires
        // TimePickerCallback.
        bind(viewModel.actionConfirmed) { result ->
            (targetFragment as TimePickerCallback).onTimeSelected(result)
        }
        bind(viewModel.selectedModePosition) { position ->
            modePicker.value = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return customView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setView(customView)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                track(SetRoute.TimepickerApplyCtaTap)
                // Only asks the view model to confirm; the result reaches the caller later through
                // actionConfirmed.
                viewModel.onConfirm()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                track(SetRoute.TimepickerCancelCtaTap)
                onDialogCancelled()
            }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        onDialogCancelled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindView()
        bindViewModel(viewModel)
    }

    private fun bindView() {
        bindHourPicker()
        bindMinutePicker()
        bindModePicker()

        nextDayButton.setOnClickListener {
            track(SetRoute.TimepickerNextDayCtaTap)
            viewModel.incrementDay()
        }

        previousDayButton.setOnClickListener {
            track(SetRoute.TimepickerPrevDayCtaTap)
            viewModel.decrementDay()
        }
    }

    private fun bindHourPicker() {
        hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            viewModel.setSelectedHour(newVal)

            // A roll from 23 to 0 moves to the next day, and one from 0 to 23 moves to the
            // previous day; the new hour has already been set just above.
            if (isWrappingUp(picker, oldVal, newVal)) {
                viewModel.incrementDay()
            } else if (isWrappingDown(picker, oldVal, newVal)) {
                viewModel.decrementDay()
            }
        }
    }

    private fun bindMinutePicker() {
        minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
            viewModel.setSelectedMinute(newVal * stepMinutes)

            // A wrap of the minute index carries into the hour; with 15-minute steps, going from
            // 45 (index 3) to 00 (index 0) adds an hour.
            if (isWrappingUp(picker, oldVal, newVal)) {
                viewModel.incrementHour()
            } else if (isWrappingDown(picker, oldVal, newVal)) {
                viewModel.decrementHour()
            }
        }
    }

    private fun bindModePicker() {
        modePicker.setOnValueChangedListener { _, oldValue, newVal ->
            val selectedMode = Lounge.values()[newVal]

            // Lounge is looked up by ordinal, matching the order of displayedValues; tracking
            // fires only on a real change, while setLounge runs on every callback.
            if (oldValue != newVal) {
                val event: AnalyticsEvent = when (selectedMode) {
                    Lounge.Arrival -> SetRoute.TimepickerArrivalCtaTap
                    Lounge.Departure -> SetRoute.TimepickerDepartureCtaTap
                }
                track(event)
            }
            viewModel.setLounge(selectedMode)
        }
    }

    private fun initView() {
        hourPicker.apply {
            minValue = 0
            maxValue = 23
            displayedValues = (minValue..maxValue).format().toTypedArray()
        }
        minutePicker.apply {
            minValue = 0
            // One entry per step in an hour: a 15-minute step gives a max of 60 / 15 - 1 = 3 and
            // labels 00, 15, 30, 45; stepMinutes must be positive.
            maxValue = 60 / stepMinutes - 1
            displayedValues = ((minValue..maxValue).map { it * stepMinutes }).format().toTypedArray()
        }
        modePicker.apply {
            minValue = 0
            // Labels follow Lounge.values() order, so picker positions equal ordinals.
            maxValue = Lounge.values().size - 1
            displayedValues = Lounge.values().map { lounge ->
                when (lounge) {
                    Lounge.Arrival -> context.getString(R.string.ride_options_arrive_by)
                    Lounge.Departure -> context.getString(R.string.ride_options_depart_at)
                }
            }.toTypedArray()
        }

        titleTextView.setText(viewModel.titleText)
        modePicker.visible(viewModel.modeSelectionVisible)
    }

    // Zero-pads each value to two digits, so 5 becomes "05".
    private fun Iterable<Int>.format(): List<String> {
        return this.map { String.format("%02d", it) }
    }

    private val stepMinutes: Int
        get() = config.step.toMinutes().toInt()

    private fun onDialogCancelled() {
        // no-op
    }

    // True only for a jump from the highest value to the lowest, which a wrapping NumberPicker
    // wheel produces.
    private fun isWrappingUp(picker: NumberPicker, oldVal: Int, newVal: Int): Boolean {
        return oldVal == picker.maxValue && newVal == picker.minValue
    }

    private fun isWrappingDown(picker: NumberPicker, oldVal: Int, newVal: Int): Boolean {
        return oldVal == picker.minValue && newVal == picker.maxValue
    }
}
