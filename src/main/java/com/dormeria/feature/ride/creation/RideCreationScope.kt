/*
 * Dagger scope: bindings marked with it are created once per RideCreationComponent instance.
 */
package com.dormeria.feature.ride.creation

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RideCreationScope
