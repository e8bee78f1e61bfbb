/*
 * Turns child events under a Firebase Realtime Database path into a stream of Unit ticks after
 * authenticating the given user. Subclasses pick the path through changesInternal and decide
 * through snapshotsEqual which consecutive snapshots count as repeats. The database reference is
 * looked up on databaseScheduler, the main thread by default. The result is a Flowable that keeps
 * only the latest tick under backpressure.
 */
package com.dormeria.plugins.ride

import com.pritenor.rxfirebase2.database.ChildEvent
import com.pritenor.rxfirebase2.database.RxFirebaseDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.dormeria.plugins.firebase.FirebaseAuthenticator

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.Unit

abstract class FirebaseChangeDetector(
    private val firebaseAuthenticator: FirebaseAuthenticator,
    private val firebaseDatabase: FirebaseDatabase,
    private val getChildEvents: (DatabaseReference) -> Observable<ChildEvent> = { RxFirebaseDatabase.childEvents(it) },
    private val databaseScheduler: Scheduler = AndroidSchedulers.mainThread()
) {
    protected fun changesInternal(userId: String, path: String): Flowable<Unit> {
        return firebaseAuthenticator.authenticate(userId)
            .flatMapPublisher {
                getRidesChangeUpdates(path)
            }
    }

    // Returning true drops the new snapshot as a repeat of the one before it.
    protected abstract fun snapshotsEqual(old: DataSnapshot, snapshot: DataSnapshot): Boolean

    private fun getRidesChangeUpdates(path: String): Flowable<Unit> {
        // Looking the reference up inside fromCallable defers it to subscription time on
        // databaseScheduler; the events come from getChildEvents, RxFirebase childEvents by
        // default.
        return Single.fromCallable {
            firebaseDatabase.getReference(path)
        }.subscribeOn(databaseScheduler)
            .flatMapObservable { ref ->
                getChildEvents(ref)
                    .map { it.dataSnapshot() }
                    .distinctUntilChanged { old, snapshot -> snapshotsEqual(old, snapshot) }
                    .map { }
            }
            .toFlowable(BackpressureStrategy.LATEST)
    }
}
