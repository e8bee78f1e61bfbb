/*
 * Turns each item of a source stream into a timer that fires after the next value from a delay
 * sequence. By default the delays are Fibonacci numbers in seconds, so the waits grow.
 */
@file:JvmName("RxDelaysKt")

package com.dormeria.utils.rx

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.sequences.Sequence
import kotlin.sequences.generateSequence
import kotlin.sequences.map

/**
 * zipWith pairs the n-th item with the n-th delay and ends when either runs out. flatMap lets the
 * timers overlap. The first default delay is 0, so the first tick fires at once.
 */
fun delays(
    source: Flowable<*>,
    delays: Sequence<Long> = fibonacciSequence(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: Scheduler = Schedulers.computation()
): Flowable<*> = source.zipWith(delays.asIterable(), BiFunction { _, delay -> delay })
        .flatMap { delay -> Flowable.timer(delay, timeUnit, timeoutScheduler) }

fun observableDelays(
        source: Observable<*>,
        delays: Sequence<Long> = fibonacciSequence(),
        timeUnit: TimeUnit = TimeUnit.SECONDS,
        timeoutScheduler: Scheduler = Schedulers.computation()
): Observable<*> = source.zipWith(delays.asIterable(), BiFunction { _, delay -> delay })
        .flatMap { delay -> Observable.timer(delay, timeUnit, timeoutScheduler) }

/**
 * Yields 0, 1, 1, 2, 3, 5 and so on. When the next value would pass limit, the pair stops
 * advancing. With limit 5 the output is 0, 1, 1, 2, 3, 5, 5, 5 and so on, so the sequence never
 * ends.
 */
fun fibonacciSequence(limit: Int = Int.MAX_VALUE): Sequence<Long> {
    return generateSequence(Pair(0L, 1L)) {
        return@generateSequence if (it.second <= limit) Pair(it.second, it.first + it.second) else it
    }.map { it.first }
}
