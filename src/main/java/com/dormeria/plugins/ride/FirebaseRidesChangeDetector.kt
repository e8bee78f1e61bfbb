/*
 * Turns Firebase child events under a user's rides node into change signals by passing the path
 * user/<userId>/rides to the FirebaseChangeDetector base. Two snapshots count as equal when they
 * hold the same set of child keys. Edits inside an existing ride child therefore compare equal,
 * while adding or removing a ride does not.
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

class FirebaseRidesChangeDetector(
    firebaseAuthenticator: FirebaseAuthenticator,
    firebaseDatabase: FirebaseDatabase,
    getChildEvents: (DatabaseReference) -> Observable<ChildEvent> = RxFirebaseDatabase::childEvents,
    databaseScheduler: Scheduler = AndroidSchedulers.mainThread()
) : FirebaseChangeDetector(firebaseAuthenticator, firebaseDatabase, getChildEvents, databaseScheduler),
    RidesChangeDetector {

    override fun changes(userId: String): Flowable<Unit> =
        changesInternal(userId, "user/$userId/rides")

    override fun snapshotsEqual(old: DataSnapshot, new: DataSnapshot): Boolean =
        childNamesEqual(old, new)

    private fun childNamesEqual(oldData: DataSnapshot, newData: DataSnapshot): Boolean =
        oldData.childNames == newData.childNames

    /**
     * Null keys are dropped and order is ignored, so children a,b and b,a give equal sets.
     */
    private val DataSnapshot.childNames: Set<String> get() =
        children.mapNotNull { it.key }.toSet()
}
