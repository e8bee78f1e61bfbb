/*
 * Models the drawer as a small state machine driven by commands. Each public method pushes a
 * Command onto a serialized subject. Four pipelines in init each take one command type, pair it
 * with the latest state, drop transitions that state does not allow, and write the new state into
 * a BehaviorSubject. Observers read that subject through a deduplicated stream.
 */
package com.dormeria.lib.navigation.drawer

import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Default/production implementation of [DrawerRepository] using an internal/private [Subject]
 * where state changes of the drawer are published on.
 *
 * Also see [DrawerRepository.DrawerState].
 */
internal class DefaultDrawerRepository(
    initialState: DrawerRepository.DrawerState = DrawerRepository.DrawerState.Closed(DrawerRepository.Lock.Unlocked)
) : DrawerRepository {

    /**
     * Serialized so that commands sent from several threads reach the pipelines one at a time.
     */
    private val command: Subject<Command> = PublishSubject.create<Command>().toSerialized()
    /**
     * Holds the current state. It is read by withLatestFrom and by close(), and replayed to each
     * new subscriber.
     */
    private val pureState: BehaviorSubject<DrawerRepository.DrawerState> = BehaviorSubject.createDefault(initialState)
    /**
     * Closed is a data class, so repeated equal values are suppressed; for example, lock() while
     * already Closed(Locked) emits nothing new. withTracking is part of that equality.
     */
    override val state: Observable<DrawerRepository.DrawerState> = pureState.toSerialized().distinctUntilChanged()

    init {
        // Open is allowed only from Closed with Unlocked. Opening while locked or already open is
        // dropped.
        command
            .ofType(Command.Open::class.java)
            .withLatestFrom(pureState)
            .filter { (_, state) -> state is DrawerRepository.DrawerState.Closed && state.lock == DrawerRepository.Lock.Unlocked }
            .map { DrawerRepository.DrawerState.Open }
            .subscribe(pureState)

        // Close is allowed only from Open, and it copies withTracking from the command into the
        // new Closed state.
        command
            .ofType(Command.Close::class.java)
            .withLatestFrom(pureState)
            .filter { (_, state) -> state is DrawerRepository.DrawerState.Open }
            .map { DrawerRepository.DrawerState.Closed(DrawerRepository.Lock.Unlocked, it.first.withTracking) }
            .subscribe(pureState)

        // Lock has no filter: from Open or from any Closed state it moves to Closed(Locked) with
        // withTracking at its default.
        command
            .ofType(Command.Lock::class.java)
            .map { DrawerRepository.DrawerState.Closed(DrawerRepository.Lock.Locked) }
            .subscribe(pureState)

        // Unlock is allowed only from Closed(Locked), which becomes Closed(Unlocked).
        command
            .ofType(Command.Unlock::class.java)
            .withLatestFrom(pureState)
            .filter { (_, state) -> state is DrawerRepository.DrawerState.Closed && state.lock == DrawerRepository.Lock.Locked }
            .map { DrawerRepository.DrawerState.Closed(DrawerRepository.Lock.Unlocked) }
            .subscribe(pureState)
    }

    override fun open() {
        this.command.onNext(Command.Open)
    }

    override fun close(withTracking: Boolean): Boolean {
        // Checks the current value synchronously so the caller learns whether a close was sent.
        // The Close pipeline checks the state again.
        return if (pureState.value == DrawerRepository.DrawerState.Open) {
            this.command.onNext(Command.Close(withTracking))
            true
        } else {
            false
        }
    }

    override fun lock() {
        this.command.onNext(Command.Lock)
    }

    override fun unlock() {
        this.command.onNext(Command.Unlock)
    }

    /**
     * Commands carry only the intent; Close also carries its withTracking flag.
     */
    private sealed class Command {
        object Open : Command()
        data class Close(val withTracking: Boolean) : Command()
        object Lock : Command()
        object Unlock : Command()
    }
}
