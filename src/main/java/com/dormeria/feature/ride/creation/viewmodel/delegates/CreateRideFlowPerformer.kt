/*
 * Bridges Knot's Rx performer signature to a coroutine Flow transform, turning the action
 * Observable into a Flow and the resulting changes back into an Observable.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

// Runs a flow-based action transform inside the Rx action pipeline.
internal class CreateRideFlowPerformer(
    private val action: (Flow<Action.CreateRide>) -> Flow<Change>
) : (Observable<Action.CreateRide>) -> Observable<Change> {

    override fun invoke(perform: Observable<Action.CreateRide>): Observable<Change> {
        // Dispatchers.Unconfined starts the flow on the subscribing thread and resumes it wherever
        // the suspended work resumes, adding no thread hop.
        return perform.asFlow().let(action).asObservable(Dispatchers.Unconfined)
    }
}
