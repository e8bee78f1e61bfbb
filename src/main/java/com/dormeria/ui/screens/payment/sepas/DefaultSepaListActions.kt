/*
 * Backs the SEPA list with three combined sources: the present user's id, the client support email
 * from the bootstrap, and the SepaDebit entries of each loaded payment-method list. Formatting and
 * deletion pass straight to the payment actions.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.userprofile.presentUserProfile
import com.dormeria.textref.TextRef
import com.dormeria.ui.utils.Loaded
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType

/**
 * Emits the user's SEPA mandates each time the payment methods are loaded; an error ends the
 * stream with LoadingResult.Error.
 */
@Suppress("DEPRECATION")
class DefaultSepaListActions(
    private val removePaymentMethodAction: RemovePaymentMethodAction,
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val userProfileRepository: UserProfileRepository,
    private val bootstrapRepository: BootstrapRepository
) : SepaListActions {

    /**
     * Nothing is emitted until all three sources have a value; payment-stream states that are not
     * Loaded are skipped. A missing support email becomes an empty string, and the bootstrap
     * value, emitted once, is reused for every later list. A new subscription to load is needed
     * after the Error item.
     */
    override fun load(): Observable<LoadingResult> =
        Observables.combineLatest<String, String, List<PaymentMethod.SepaDebit>, LoadingResult>(
            userProfileRepository.presentUserProfile.map { it.id },
            bootstrapRepository.getBootstrap().map { it.client.supportEmail.orEmpty() }.toObservable(),
            streamPaymentMethodsAction().ofType<Loaded<List<PaymentMethod>>>()
                .map { it.value.filterIsInstance<PaymentMethod.SepaDebit>() }
        ) { userId, supportEmail, sepas -> LoadingResult.Success(userId, supportEmail, sepas) }
            .onErrorReturnItem(LoadingResult.Error)

    /**
     * Returns the TextRef unresolved; the caller resolves it against a Context.
     */
    override fun formatPaymentMethod(paymentMethod: PaymentMethod.SepaDebit): TextRef =
        formatPaymentMethodAction(paymentMethod)

    /**
     * Passes the id through unchanged; the result comes from the remove action.
     */
    override fun deleteSepa(paymentMethodId: String): Single<EditPaymentMethodsResult> =
        removePaymentMethodAction(paymentMethodId)
}
