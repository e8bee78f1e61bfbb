/*
 * Holds the token registration state in a BehaviorSubject that starts with the persisted value.
 * Register and invalidate calls become commands on a serialized PublishSubject. A register command
 * runs only when the latest state is not Registering: it emits Registering, fetches the token,
 * registers it, and pushes the outcome into state. Each later state other than Registering is
 * stored when it differs from the previous one. The restored state is emitted before the
 * persisting subscription, so skip(1) drops its replay.
 */
package com.dormeria.plugins.fcm

import io.reactivex.Single
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class DefaultFcmTokenStateRepository(
    private val persistence: FcmTokenStatePersistence,
    private val registrar: FcmTokenRegistrar,
    private val provider: FcmTokenProvider
) : FcmTokenStateRepository {

    /**
     * Serialized because commands and registration results can push into state from different
     * threads.
     */
    override val state: Subject<FcmTokenStateRepository.State> = BehaviorSubject.create<FcmTokenStateRepository.State>()
        .toSerialized()

    private val command: Subject<Command> = PublishSubject.create<Command>()
        .toSerialized()

    init {
        // restore last state from persistence
        state.onNext(persistence.read())

        // register token on command
        command
            .ofType(Command.RegisterToken::class.java)
            .withLatestFrom(state)
            .filter { (_, status) -> status != FcmTokenStateRepository.State.Registering }
            .doOnNext { state.onNext(FcmTokenStateRepository.State.Registering) }
            .flatMapSingle { doRegisterToken() }
            .subscribe(state)

        // invalidate token on command
        command
            .ofType(Command.InvalidateTokenRegistration::class.java)
            .map { FcmTokenStateRepository.State.NotRegistered(FcmTokenStateRepository.Reason.INVALID) }
            .subscribe(state)

        // persist any new value besides the restored state
        state
            .skip(1)
            .filter { it != FcmTokenStateRepository.State.Registering }
            .distinctUntilChanged()
            .subscribe { persistence.store(it) }
    }

    override fun registerToken() {
        command.onNext(Command.RegisterToken)
    }

    override fun invalidateTokenRegistration() {
        command.onNext(Command.InvalidateTokenRegistration)
    }

    private fun doRegisterToken(): Single<FcmTokenStateRepository.State> {
        return provider.getCurrentFcmToken()
            .flatMap { registrar.registerToken(it) }
            .map { it.toState() }
            .onErrorReturnItem(FcmTokenStateRepository.State.NotRegistered(FcmTokenStateRepository.Reason.ERROR))
    }

    private sealed class Command {
        object InvalidateTokenRegistration : Command()
        object RegisterToken : Command()
    }
}
