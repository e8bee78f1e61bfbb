/*
 * Streams decrypted vehicle positions for one ride. getPosition first authenticates the user and
 * uses the emitted string as the decryption key. It then listens to the ride's vehicle_position
 * node, looking up the reference on databaseScheduler. Each snapshot is mapped to the encrypted
 * record, decrypted and parsed by the lenient Moshi adapter. A snapshot that fails any of these
 * steps is logged and dropped, so later updates still arrive.
 */
package com.dormeria.plugins.vehicleposition

import com.pritenor.rxfirebase2.database.RxFirebaseDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.firebase.FirebaseAuthenticator
import com.dormeria.utils.extensions.mapNotNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class FirebaseVehiclePositionRepository(
    private val firebaseAuthenticator: FirebaseAuthenticator,
    private val firebaseDatabase: FirebaseDatabase,
    private val getValueChanges: (DatabaseReference) -> Observable<DataSnapshot> = {
        RxFirebaseDatabase.dataChanges(it)
    },
    private val databaseScheduler: Scheduler = Schedulers.io(),
    private val decrypter: FirebaseVehiclePositionDecrypter = DefaultFirebaseVehiclePositionDecrypter(),
    private val moshiAdapter: JsonAdapter<ApiVehiclePosition> = Moshi.Builder()
        .build()
        .adapter(ApiVehiclePosition::class.java)
        .lenient()
) {

    // For userId "u1" and rideId "r9" this listens on user/u1/rides/r9/vehicle_position. Listening
    // starts only after authentication succeeds, and an authentication error ends the Flowable.
    fun getPosition(userId: String, rideId: String): Flowable<ApiVehiclePosition> =
        firebaseAuthenticator.authenticate(userId)
            .flatMapPublisher { vehiclePosEncryptionKey ->
                getPositionUpdates("user/$userId/rides/$rideId/vehicle_position", vehiclePosEncryptionKey)
            }

    // With BackpressureStrategy.LATEST, a slow subscriber skips intermediate positions and
    // receives the newest one.
    private fun getPositionUpdates(
        path: String,
        encryptionKey: String
    ) = Single.fromCallable { firebaseDatabase.getReference(path) }
        .subscribeOn(databaseScheduler)
        .flatMapObservable { databaseRef ->
            getValueChanges(databaseRef).flatMap { it.toVehiclePosition(encryptionKey) }
        }
        .toFlowable(BackpressureStrategy.LATEST)

    // Wrapping one snapshot in its own Observable confines onErrorResumeNext to that snapshot. A
    // decrypt or parse failure becomes an empty result instead of terminating the outer
    // value-change stream.
    private fun DataSnapshot.toVehiclePosition(encryptionKey: String): Observable<ApiVehiclePosition> =
        Observable.just(this)
            .mapNotNull { it.getValue(FirebaseEncryptedVehiclePosition::class.java) }
            .map { with(decrypter) { decrypt(it.iv, it.tag, encryptionKey, it.encrypted) } }
            .map { vehiclePositionFromDecryptedJson(it) }
            .doOnError {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Failed decrypting and parsing vehicle position", it)
                }
            }
            .onErrorResumeNext(Observable.empty())

    // A null result from fromJson, for example from the JSON text null, becomes an exception that
    // toVehiclePosition logs and swallows.
    private fun vehiclePositionFromDecryptedJson(json: String): ApiVehiclePosition =
        moshiAdapter.fromJson(json)
            ?: throw IllegalArgumentException("Failed to decrypt Vehicle Position")
}
