/*
 * Names the JVM facade class SearchDelegateKt and holds a file-private throttle interval in
 * milliseconds.
 */
@file:JvmName("SearchDelegateKt")

package com.dormeria.feature.ride.creation.search.delegates

private const val SEARCH_THROTTLE_MILLIS = 400L
