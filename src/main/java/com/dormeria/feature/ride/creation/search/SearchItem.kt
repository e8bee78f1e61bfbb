/*
 * Base type of the entries shown in the search result list.
 */
package com.dormeria.feature.ride.creation.search

internal sealed class SearchItem
