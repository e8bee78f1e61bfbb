/*
 * Dagger qualifier for the nullable product id String that is taken from StartData.
 */
package com.dormeria.feature.ride.creation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProductId
