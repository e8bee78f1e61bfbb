/*
 * Runs RootBeer's rooted check on a background scheduler, logging failures and reporting them as
 * not rooted; the injected constructor picks the computation scheduler.
 */
package com.dormeria.lib.root

import android.content.Context
import com.dormeria.lib.logger.logWarn
import com.scottyab.rootbeer.RootBeer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * An implementation of [RootChecker] that uses the rootbeer library.
 */
internal class RootbeerRootChecker(
    private val context: Context,
    private val scheduler: Scheduler
) : RootChecker {
    @Inject
    constructor(
        context: Context
    ) : this(context, Schedulers.computation())

    /**
     * cache shares one result among subscribers of this Single, but every checkRoot call builds a
     * new one.
     */
    override fun checkRoot(): Single<Boolean> = Single.fromCallable { RootBeer(context).isRooted }
        .doOnError { logWarn(it) }
        .onErrorReturnItem(false)
        .cache()
        .subscribeOn(scheduler)
}
