/*
 * Drives a user privacy screen through a composite knot that starts at Initial and gets all its
 * behaviour from primes added by injected registrars. User callbacks become Change values pushed
 * into knot.change, and the registered primes turn them into new states. Each exposed stream maps
 * the shared knot state, where Initial and Completed show no switches. One-off actions merge
 * signals from the injected subject with Completed states, which also trigger navigation back.
 */
package com.dormeria.feature.user.privacy

import com.dormeria.feature.user.privacy.delegates.MarketingDelegate
import com.dormeria.feature.user.privacy.delegates.NewsletterDelegate
import com.dormeria.feature.user.privacy.delegates.ReceiptDelegate
import com.dormeria.feature.user.privacy.delegates.TrackingDelegate
import com.dormeria.feature.user.privacy.model.Change
import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.State.Completed
import com.dormeria.feature.user.privacy.model.State.Initial
import com.dormeria.feature.user.privacy.model.State.Ready
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.feature.user.privacy.model.types.SwitchData
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

internal class DefaultUserPrivacyViewModel @Inject constructor(
    private val signaler: PublishSubject<Signal>,
    primesRegistrars: Set<@JvmSuppressWildcards PrimeRegistrar<State>>,
) : UserPrivacyViewModel() {

    /**
     * Only the initial state is set here; reducers and side effects come from the registered
     * primes.
     */
    private val knot: CompositeKnot<State> = compositeKnot {
        state { initial = Initial }
    }

    /**
     * Every registrar must register its prime before compose() builds the combined knot. Adding
     * the knot to disposables ties its lifetime to the view model.
     */
    init {
        primesRegistrars.forEach { it.registerPrime(knot) }
        knot.compose()
        disposables += knot
    }

    override val actionShowDialog: Observable<DialogData>
        get() = signaler.ofType<Signal.ShowDialog>().map { it.dialogData }

    /**
     * Errors come from two sources: ShowError signals, and Completed states whose errorMessage is
     * non-null. A Completed state with a null message adds nothing here but still navigates back.
     */
    override val actionShowError: Observable<TextRef>
        get() = Observable.merge(
            signaler.ofType<Signal.ShowError>().map { it.message },
            knot.state.ofType<State.Completed>().mapNotNull { it.errorMessage }
        )

    override val actionNavigateBack: Observable<Unit>
        get() = knot.state.ofType<State.Completed>().map { Unit }

    /**
     * Takes the first Ready state and yields Absent when its privacyPolicyUrl is null. If the
     * state stream ends before any Ready state, the Single fails.
     */
    override val privacyPolicyUrl: Single<Optional<String>>
        get() = knot.state.ofType<Ready>().map { it.privacyPolicyUrl.toOptional() }
            .distinctUntilChanged()
            .firstOrError()

    /**
     * Absent for Initial, Completed, or a Ready state without a receipt switch. Otherwise the
     * progress flag is true while the switch has a pending operation. Every state emission is
     * passed on, even an unchanged one.
     */
    override val receipt: Observable<Optional<SwitchData>>
        get() = knot.state.map {
            when (it) {
                Initial, is Completed -> Absent
                is Ready -> it.receipt?.toSwitchWithProgress().toOptional()
            }
        }

    override val newsletter: Observable<Optional<SwitchData>>
        get() = knot.state.map {
            when (it) {
                Initial, is Completed -> Absent
                is Ready -> it.newsletter?.toSwitchWithProgress().toOptional()
            }
        }

    /**
     * True only when a Ready state holds a receipt or newsletter switch, for example receipt set
     * and newsletter null. distinctUntilChanged drops repeats.
     */
    override val subscriptionsContentVisible: Observable<Boolean>
        get() = knot.state.map {
            when (it) {
                Initial, is Completed -> false
                is Ready -> it.receipt != null || it.newsletter != null
            }
        }.distinctUntilChanged()

    override val marketing: Observable<Optional<SwitchData>>
        get() = knot.state.map {
            when (it) {
                Initial, is Completed -> Absent
                is Ready -> it.marketing?.toSwitchWithProgress().toOptional()
            }
        }

    override val marketingNotificationsDisabledInfoVisible: Observable<Boolean>
        get() = knot.state.map {
            when (it) {
                Initial, is Completed -> false
                is Ready -> it.marketingNotificationsDisabledInfoVisible
            }
        }.distinctUntilChanged()

    override val tracking: Observable<Optional<SwitchData>>
        get() = knot.state.map {
            when (it) {
                Initial, is Completed -> Absent
                is Ready -> it.tracking?.toSwitchWithProgress().toOptional()
            }
        }

    /**
     * The exhaustive when turns each screen event into the matching knot change.
     */
    override fun onEvent(event: Event) {
        val change: Change = when (event) {
            Event.GotoAccount -> Change.GotoAccount
            Event.GotoSettings -> Change.GotoSettings
        }
        knot.change.accept(change)
    }

    /**
     * Each switch uses its own delegate's Checked change, which only the prime handling that
     * delegate reacts to.
     */
    override fun onReceiptChecked(on: Boolean) {
        knot.change.accept(ReceiptDelegate.Change.Checked(on))
    }

    override fun onNewsletterChecked(on: Boolean) {
        knot.change.accept(NewsletterDelegate.Change.Checked(on))
    }

    override fun onMarketingChecked(on: Boolean) {
        knot.change.accept(MarketingDelegate.Change.Checked(on))
    }

    override fun onTrackingChecked(on: Boolean) {
        knot.change.accept(TrackingDelegate.Change.Checked(on))
    }
}
