/*
 * Holds a titled piece of text with an optional link.
 */
package com.dormeria.feature.ride.creation.domain

data class Assistance(
    val title: String,
    val text: String,
    val url: String?
)
