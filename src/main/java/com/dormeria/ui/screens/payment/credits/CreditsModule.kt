/*
 * Registers the credits screen's state machine and a shared side-effect channel with Dagger. One
 * subject is created per component, exposed once as a writable Subject and once as an Observable.
 * Each knot built here pushes its side effects into that subject, and consumers subscribe through
 * the Observable binding.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.domain.payment.actions.PurchaseServiceCreditsAction
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.credits.actions.LoadCreditPackagesAction
import com.dormeria.ui.screens.payment.credits.actions.LoadInitialCreditDataAction
import dagger.Module
import dagger.Provides
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Singleton

@Module(includes = [LoadCreditPackagesAction.Binder::class, LoadInitialCreditDataAction.Binder::class])
class CreditsModule {
    /**
     * Singleton so the emitting knot and any observer share one subject; a PublishSubject does not
     * replay, so an effect emitted before anyone subscribes is lost.
     */
    @Provides
    @Singleton
    @JvmName("creditsSideEffectSubject\$app_postautoRelease")
    internal fun creditsSideEffectSubject(): Subject<SideEffect> = PublishSubject.create()

    /**
     * Returns the same singleton subject typed only as Observable, so injected consumers can
     * subscribe but are not handed an emitting type.
     */
    @Provides
    @Singleton
    @JvmName("creditsSideEffectObservable\$app_postautoRelease")
    internal fun creditsSideEffectObservable(subject: Subject<SideEffect>): Observable<SideEffect> =
        subject

    /**
     * Carries no scope annotation, so each injection builds a new knot, while every one of them
     * emits into the single shared subject.
     */
    @Provides
    @JvmName("creditsKnot\$app_postautoRelease")
    internal fun creditsKnot(
        purchaseServiceCreditsAction: PurchaseServiceCreditsAction,
        loadInitialCreditDataAction: LoadInitialCreditDataAction,
        getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
        sideEffectSubject: Subject<SideEffect>
    ): Knot<State, Change> = buildCreditsKnot(
        purchaseServiceCreditsAction = purchaseServiceCreditsAction,
        loadInitialCreditDataAction = loadInitialCreditDataAction,
        getAddPaymentMethodScreenAction = getAddPaymentMethodScreenAction,
        sideEffects = { sideEffect -> sideEffectSubject.onNext(sideEffect) }
    )
}
