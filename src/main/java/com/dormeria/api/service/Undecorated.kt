package com.dormeria.api.service

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Annotation to inject an undecorated API client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Undecorated
