/*
 * Dagger scope that the ride status module's bindings are annotated with.
 */
package com.dormeria.ui.screens.ride.status

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RideStatusScope
