/*
 * Decides whether analytics tracking runs by combining a bootstrap feature flag with the user's
 * stored tracking choice. Each read of trackingStatus builds a fresh stream. The stream emits
 * nothing until both sources have produced a value, then re-evaluates whenever either one changes.
 */
package com.dormeria.lib.tracking

import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class DefaultTrackingConfiguration(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository
) : TrackingConfiguration {
    override val trackingStatus: Observable<TrackingStatus>
        get() {
            // A failure loading the bootstrap counts as the feature being off, so the status
            // resolves to Inactive.
            val trackingFeatureEnabled = bootstrapRepository.getBootstrap().map { it.provider.features.analyticsTracking }.onErrorReturn { false }.toObservable()
            val userProfile = userProfileRepository.userProfile.map { it.map { userProfile -> userProfile.tracking } }

            return Observables.combineLatest(trackingFeatureEnabled, userProfile) { trackingFeature, optionalTracking ->
                when {
                    // Flag on with no stored choice gives DecisionPending. Flag on with the choice
                    // false gives Inactive. Flag off gives Inactive whatever the choice.
                    trackingFeature && optionalTracking.isAbsent -> TrackingStatus.DecisionPending
                    trackingFeature && optionalTracking.value == true -> TrackingStatus.Active
                    else -> TrackingStatus.Inactive
                }
            }
        }
}
