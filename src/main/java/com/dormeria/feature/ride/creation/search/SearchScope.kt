package com.dormeria.feature.ride.creation.search

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scope for the [SearchViewModelComponent].
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchScope
