/*
 * These are the operations the SEPA knot depends on. load feeds the initial form data, prepareSepa
 * yields confirmation params, confirmSepa suspends while it runs against a Fragment, and saveSepa
 * turns the confirmation's request code and Intent into a save result.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmSetupIntentParams
import io.reactivex.Observable
import io.reactivex.Single

internal interface AddSepaActions {

  fun load(): Observable<LoadingResult>
  fun prepareSepa(name: String, email: String, iban: String): Single<SepaPrepareResult>
  suspend fun confirmSepa(fragment: Fragment, params: ConfirmSetupIntentParams)
  fun saveSepa(requestCode: Int, data: Intent?): Single<SepaSaveResult>
}
