/*
 * Data class pairing a product id with a Lounge; equality compares both values.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.Lounge

data class SearchArgs(val productId: String, val lounge: Lounge)
