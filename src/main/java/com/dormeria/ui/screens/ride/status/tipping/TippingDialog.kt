/*
 * A dialog that turns taps and typing into view model calls and turns each view model stream into
 * an update of one view. createTippingDialog sets the ride id. On first creation onViewCreated
 * starts the view model with that id, then on every creation it wires the listeners and after that
 * the bindings. customMinValue is the one piece of state shared between bindings: the
 * minimum-amount binding writes it and the error binding reads it.
 */
package com.dormeria.ui.screens.ride.status.tipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.textref.TextRef
import com.dormeria.ui.widgets.createBottomOptions
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

/**
 * Builds the dialog with its ride id already set; onViewCreated passes that id to the view model.
 */
fun createTippingDialog(rideId: String): DialogFragment = TippingDialog().apply {
    this.rideId = rideId
}

/**
 * Lets the passenger tip the driver of a finished ride: a fixed or a custom amount, paid with one of
 * the payment methods that allow tips.
 */
class TippingDialog : DialogFragment() {

    /**
     * Must be set before onViewCreated runs on first creation, as createTippingDialog does.
     */
    var rideId: String by FragmentArgumentDelegate()

    /**
     * Scoped to this fragment through the app-wide factory, so every access in the dialog uses one
     * instance.
     */
    private val viewModel: TippingDialogViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory).get(TippingDialogViewModel::class.java)
    }

    /**
     * The helper text is kept to be shown as the error when the custom amount is too small.
     */
    private var customMinValue: TextRef = TextRef.EMPTY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tipping, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model outlives a recreated dialog and is started only once.
        if (savedInstanceState == null) {
            viewModel.onStart(rideId)
        }
        // Listeners are attached before the bindings, so when the customInputClear binding clears
        // a non-empty field, the text watcher also reports an empty string to
        // onCustomTipValueChanged.
        bindViews(view)
        bindViewModel(view)
    }

    private fun bindViews(view: View) {
        view.findViewById<Button>(R.id.firstTipValueButton)
            .setOnClickListener { viewModel.onFixedTipValueChosen(FixedTipValueButton.First) }
        view.findViewById<Button>(R.id.secondTipValueButton)
            .setOnClickListener { viewModel.onFixedTipValueChosen(FixedTipValueButton.Second) }
        view.findViewById<Button>(R.id.thirdTipValueButton)
            .setOnClickListener { viewModel.onFixedTipValueChosen(FixedTipValueButton.Third) }
        view.findViewById<TextInputEditText>(R.id.customTipValueEditText).apply {
            // Only gaining focus is reported; losing focus calls nothing.
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.onCustomInputFocused() }
            // A null editable is sent as an empty string, so the view model always receives
            // non-null input.
            doAfterTextChanged { viewModel.onCustomTipValueChanged(it?.toString().orEmpty()) }
        }
        view.findViewById<View>(R.id.paymentMethodTextView).setOnClickListener { viewModel.onPaymentMethodClicked() }
        // Passes this dialog to the view model as the host fragment.
        view.findViewById<Button>(R.id.tipButton).setOnClickListener { viewModel.onSendTipButtonClicked(this) }
    }

    private fun bindViewModel(view: View) {
        // Looked up once and shared by the helper-text and error bindings below.
        val customInputLayout = view.findViewById<TextInputLayout>(R.id.customTipValueInputLayout)

        bind(viewModel.firstButtonValue) { view.findViewById<Button>(R.id.firstTipValueButton).setText(it) }
        bind(viewModel.secondButtonValue) { view.findViewById<Button>(R.id.secondTipValueButton).setText(it) }
        bind(viewModel.thirdButtonValue) { view.findViewById<Button>(R.id.thirdTipValueButton).setText(it) }
        // Clears every child of the group first, then marks at most one button. For example,
        // moving from First to Second unselects First and selects Second. None leaves all of them
        // unselected.
        bind(viewModel.fixedTipValue) { which ->
            view.findViewById<ViewGroup>(R.id.fixedTipValueButtons).deselectAll()
            when (which) {
                FixedTipValueButton.None -> null
                FixedTipValueButton.First -> R.id.firstTipValueButton
                FixedTipValueButton.Second -> R.id.secondTipValueButton
                FixedTipValueButton.Third -> R.id.thirdTipValueButton
            }?.let { view.findViewById<View>(it).isSelected = true }
        }
        // Keeps the latest minimum text for the error binding and also shows it as helper text
        // under the input.
        bind(viewModel.customMinValue) {
            customMinValue = it
            customInputLayout.helperText = it.resolve(requireContext())
        }
        // The error message is whatever minimum text the customMinValue binding stored last, so
        // the error repeats the helper text; false removes the error.
        bind(viewModel.isCustomInputErrorVisible) { visible ->
            customInputLayout.error = if (visible) customMinValue.resolve(requireContext()) else null
        }
        bind(viewModel.customTipValue) { view.findViewById<TextView>(R.id.customTipValueTextView).setText(it) }
        // Only true clears the edit field and its echoed value; false leaves both as they are.
        bind(viewModel.customInputClear) { clear ->
            if (clear) {
                view.findViewById<TextInputEditText>(R.id.customTipValueEditText).text?.clear()
                view.findViewById<TextView>(R.id.customTipValueTextView).text = ""
            }
        }
        bind(viewModel.chosenPaymentMethod) { view.findViewById<TextView>(R.id.paymentMethodTextView).setText(it) }
        // Each emission opens a new bottom sheet with one option per item, and tapping an option
        // runs that item's callback.
        bind(viewModel.showPaymentMethodChooser) { items ->
            createBottomOptions {
                items.forEach { item ->
                    option {
                        text = item.text
                        onClick = item.callback
                    }
                }
            }.show()
        }
        bind(viewModel.tipButtonText) { view.findViewById<Button>(R.id.tipButton).setText(it) }
        bind(viewModel.tipButtonEnabled) { view.findViewById<Button>(R.id.tipButton).isEnabled = it }
        bind(viewModel.isLoading) { view.findViewById<View>(R.id.tippingProgressBar).visible(it) }
        // Every error emission shows its own long toast.
        bind(viewModel.error) { Toast.makeText(requireContext(), it.resolve(requireContext()), Toast.LENGTH_LONG).show() }
        // Dismisses when the result arrives, whether it is true or false, because the value is
        // ignored.
        bind(viewModel.tippingDone) { dismiss() }
    }
}

/**
 * Resets the selected flag on direct children only; views nested deeper are left unchanged.
 */
private fun ViewGroup.deselectAll() = children.iterator().forEachRemaining { it.isSelected = false }
