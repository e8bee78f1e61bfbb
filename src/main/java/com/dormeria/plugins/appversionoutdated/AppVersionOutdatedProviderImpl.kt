/*
 * Keeps posted versions in a BehaviorSubject. Each subscription to updates gets one version: the
 * latest one posted before subscribing, or else the next one posted.
 */
package com.dormeria.plugins.appversionoutdated

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

internal class AppVersionOutdatedProviderImpl @Inject constructor() : AppVersionOutdatedProvider {

    private val subject: BehaviorSubject<String> = BehaviorSubject.create()

    override val updates: Single<String> = subject.firstOrError()

    override fun postOutdatedVersion(version: String) {
        subject.onNext(version)
    }
}
