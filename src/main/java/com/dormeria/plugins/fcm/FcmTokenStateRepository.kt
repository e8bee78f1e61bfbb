/*
 * Models token registration as an observable stream of states (Registered, Registering, or
 * NotRegistered with a reason), plus commands to register or invalidate.
 */
package com.dormeria.plugins.fcm

import com.dormeria.plugins.fcm.FcmTokenStateRepository.Reason
import com.dormeria.plugins.fcm.FcmTokenStateRepository.State
import io.reactivex.Observable

interface FcmTokenStateRepository {

    val state: Observable<State>

    fun registerToken()

    fun invalidateTokenRegistration()

    sealed class State {

        object Registered : State()

        object Registering : State()

        data class NotRegistered(val reason: Reason) : State()

    }

    enum class Reason {
        INVALID,
        ERROR,
    }

}

/**
 * A registrar Success becomes Registered, and an Error becomes NotRegistered with reason ERROR,
 * never INVALID.
 */
internal fun FcmTokenRegistrar.Result.toState(): State = when (this) {
    FcmTokenRegistrar.Result.Success -> State.Registered
    is FcmTokenRegistrar.Result.Error -> State.NotRegistered(Reason.ERROR)
}
