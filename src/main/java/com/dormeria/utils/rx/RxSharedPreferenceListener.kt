/*
 * Observes a single SharedPreferences key as an Observable of Optional values. On subscribe it
 * emits the key's current value. It emits again each time the store reports a change to that key,
 * and it unregisters its listener when the subscription is disposed.
 */
package com.dormeria.utils.rx

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

class RxSharedPreferenceListener<T : Any> (
        private val sharedPreferences: SharedPreferences,
        private val key: String
) : SharedPreferenceListener<T> {

    override fun listen(): Observable<Optional<T>> {
        return Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (key == changedKey) {
                    emit(emitter)
                }
            }
            // Set before registering, so disposal removes this exact listener instance.
            emitter.setCancellable { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
            emit(emitter)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit(emitter: ObservableEmitter<Optional<T>>) {
        // Reading through all means a removed key gives null and so Absent. The cast to T is not
        // checked at runtime, so a value of another type passes through this point.
        val value = sharedPreferences.all[key]
        if (value == null) {
            emitter.onNext(Absent)
        } else {
            emitter.onNext(optionalOf(value as T))
        }
    }
}
