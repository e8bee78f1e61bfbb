/*
 * Starting a map gesture sends UnfollowMe and ending one sends FollowMe. The follow-me button is
 * shown only in Ready state while following is off, and it updates only when its visibility
 * changes.
 */
@file:JvmName("MapFollowMeDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.State
import io.reactivex.Observable
import io.reactivex.functions.Consumer

fun Consumer<Any>.onUserStartedInteractingWithMap() =
    accept(MapFollowMeDelegate.Change.UnfollowMe)

fun Consumer<Any>.onUserStoppedInteractingWithMap() =
    accept(MapFollowMeDelegate.Change.FollowMe)

val Observable<State>.followMeButtonVisible: Observable<Boolean>
    get() = map { state ->
        when (state) {
            is State.Initial -> false
            is State.Ready -> !state.followMe
        }
    }
        .distinctUntilChanged()
