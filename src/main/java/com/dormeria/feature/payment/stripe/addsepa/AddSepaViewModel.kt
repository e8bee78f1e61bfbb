package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

internal abstract class AddSepaViewModel : AutoDisposingViewModel() {
  /**
   * The view runs each emitted block on its own Fragment, because SEPA confirmation needs a
   * Fragment.
   */
  abstract val actionBorrowFragment: Observable<suspend Fragment.() -> Unit>

  abstract fun onNameChanged(name: String)
  abstract fun onEmailChanged(email: String)
  abstract fun onIbanChanged(iban: String)
  abstract fun onSaveClicked()
  abstract fun onSepaConfirmed(requestCode: Int, data: Intent?)

  abstract val actionComplete: Observable<Unit>
  abstract val actionShowError: Observable<TextRef>
  abstract val saveButtonEnabled: Observable<Boolean>
  abstract val inputsEnabled: Observable<Boolean>
  abstract val loadingVisible: Observable<Boolean>
  /**
   * The Single values supply the initial field contents and are read once, not observed.
   */
  abstract val name: Single<String>
  abstract val email: Single<String>
  abstract val iban: Single<String>
  abstract val mandateText: Single<TextRef>
}
