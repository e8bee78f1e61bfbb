/*
 * Holds state for the new-terms dialog. At creation it repeatedly requests client info until one
 * result succeeds, then caches the terms, privacy and imprint URLs. Link clicks emit those cached
 * URLs on goToUrl. An accept click sets the termsAccepted flag and emits either dismiss or a
 * generic error. The view sees only the read-only Observables.
 */
package com.dormeria.lib.termsofservice

import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.domain.user.actions.UpdateUserFlagsAction
import com.dormeria.domain.user.actions.UserFlags
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.rx.delays
import com.dormeria.utils.rx.fibonacciSequence
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxMaybe

/**
 * Passed to fibonacciSequence, which supplies the pauses between repeated client-info requests.
 */
private const val REPEAT_LIMIT = 5

internal class NewTermsViewModel @Inject constructor(
    iokiService: IokiService,
    private val updateUserFlagsAction: UpdateUserFlagsAction
) : AutoDisposingViewModel() {

    /**
     * BehaviorSubjects replay their latest URL, so a click after loading gets it at once.
     */
    private val tosUrlSubject = BehaviorSubject.create<String>()
    private val privacyUrlSubject = BehaviorSubject.create<String>()
    private val imprintUrlSubject = BehaviorSubject.create<String>()

    private val acceptButtonEnabledSubject = BehaviorSubject.createDefault(true)
    private val tosAcceptedSubject = BehaviorSubject.create<Unit>()

    private val goToUrlSubject = PublishSubject.create<String>()
    private val errorsSubject = PublishSubject.create<TextRef>()

    val acceptButtonEnabled: Observable<Boolean> = acceptButtonEnabledSubject
    val dismiss: Observable<Unit> = tosAcceptedSubject
    val goToUrl: Observable<String> = goToUrlSubject
    val errors: Observable<TextRef> = errorsSubject

    init {
        disposables += iokiService.requestClientInfo()
            .repeatWhen { delays(it, fibonacciSequence(REPEAT_LIMIT)) }
            .filter { it is Result.Success }
            .map { (it as Result.Success).data as ApiClientInfo }
            .firstOrError()
            .subscribe {
                updateTermsOfServiceUrl(it.termsOfServiceUrl)
                updatePrivacyPolicyUrl(it.privacyPolicyUrl)
                updateImprintUrl(it.imprintUrl)
            }
    }

    private fun updatePrivacyPolicyUrl(privacyUrl: String) {
        privacyUrlSubject.onNext(privacyUrl)
    }

    private fun updateTermsOfServiceUrl(termsUrl: String) {
        tosUrlSubject.onNext(termsUrl)
    }

    private fun updateImprintUrl(imprintUrl: String) {
        imprintUrlSubject.onNext(imprintUrl)
    }

    fun tosClicked() {
        // If the URL has not loaded yet, firstOrError waits for it, so an early click opens the
        // link once loading finishes.
        disposables += tosUrlSubject.firstOrError()
            .subscribe { goToUrlSubject.onNext(it) }
    }

    fun privacyClicked() {
        disposables += privacyUrlSubject.firstOrError()
            .subscribe { goToUrlSubject.onNext(it) }
    }

    fun imprintClicked() {
        disposables += imprintUrlSubject.firstOrError()
            .subscribe { goToUrlSubject.onNext(it) }
    }

    fun acceptButtonClicked() {
        // The block yields Unit after success and null after an error, so the Maybe either
        // succeeds or completes empty.
        disposables += rxMaybe {
            when (updateUserFlagsAction(UserFlags(termsAccepted = true))) {
                UpdateUserFlagsAction.Result.Success -> tosAcceptedSubject.onNext(Unit)
                UpdateUserFlagsAction.Result.Error -> {
                    errorsSubject.onNext(TextRef.stringRes(com.dormeria.libraries.R.string.common_error_generic))
                    null
                }
            }
        }.subscribe()
    }
}
