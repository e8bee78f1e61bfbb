package com.dormeria.utils.rx

import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/**
 * Observes one preference key; Absent stands for a missing value.
 */
interface SharedPreferenceListener<T : Any> {
    /** Unsubscribing the [Observable] unregisters it again. */
    fun listen(): Observable<Optional<T>>
}
