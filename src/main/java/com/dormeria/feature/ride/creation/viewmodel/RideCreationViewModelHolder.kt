/*
 * Sets up the ride-creation knot when the view model is created. It takes ownership of the scope's
 * shared disposables and of the knot, so both are disposed together with this view model. It lets
 * each injected prime registrar add its prime, and then composes the knot. It exposes the four
 * screen-part view models to the UI.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.AutoDisposingViewModel
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

@RideCreationScope
internal class RideCreationViewModelHolder @Inject constructor(
    knot: CompositeKnot<State>,
    disposables: CompositeDisposable,
    primeRegistrars: Set<@JvmSuppressWildcards PrimeRegistrar<State>>,
    val bottomSheetViewModel: BottomSheetViewModel,
    val mainViewModel: MainViewModel,
    val mapViewModel: MapViewModel,
    val buttonsViewModel: ButtonsViewModel
) : AutoDisposingViewModel() {

    init {
        // Adds the injected composite to this view model's own disposables, so anything the
        // scope's collaborators put into it is released with the view model.
        this.disposables += disposables
        this.disposables += knot
        // Primes have to be registered before compose(), because a CompositeKnot builds itself
        // from the primes registered at that point.
        primeRegistrars.forEach { it.registerPrime(knot) }
        knot.compose()
    }
}
