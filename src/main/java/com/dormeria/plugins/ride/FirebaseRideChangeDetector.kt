/*
 * Watches one ride's node at user/userId/rides/rideId/ride and emits a Unit for each child event
 * there. It does this through the authenticated Firebase pipeline of its superclass, with the
 * defaults for the event source and scheduler passed through.
 */
package com.dormeria.plugins.ride

import com.pritenor.rxfirebase2.database.ChildEvent
import com.pritenor.rxfirebase2.database.RxFirebaseDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.dormeria.plugins.firebase.FirebaseAuthenticator

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.Unit

class FirebaseRideChangeDetector(
    firebaseAuthenticator: FirebaseAuthenticator,
    firebaseDatabase: FirebaseDatabase,
    getChildEvents: (DatabaseReference) -> Observable<ChildEvent> = { RxFirebaseDatabase.childEvents(it) },
    databaseScheduler: Scheduler = AndroidSchedulers.mainThread()
) : FirebaseChangeDetector(
    firebaseAuthenticator, firebaseDatabase, getChildEvents, databaseScheduler), RideChangeDetector {
    override fun changes(userId: String, rideId: String): Flowable<Unit> {
        return changesInternal(userId, "user/$userId/rides/$rideId/ride")
    }

    // Because no two snapshots are ever treated as equal, distinctUntilChanged lets every child
    // event through, even when the data is unchanged.
    override fun snapshotsEqual(old: DataSnapshot, snapshot: DataSnapshot): Boolean = false
}
