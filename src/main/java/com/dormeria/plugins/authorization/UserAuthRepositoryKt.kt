package com.dormeria.plugins.authorization

import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The current user's unique id, emitted whenever [UserAuthRepository.userAuth] holds a value.
 */
val UserAuthRepository.userId: Flowable<String>
    get() = userAuth
        .mapNotNull { it.value?.userId }
        .toFlowable(BackpressureStrategy.LATEST)
