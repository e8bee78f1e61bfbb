/*
 * Resolves every item's text with a context into an order-preserving string array.
 */
@file:JvmName("CallableTextItemKt")

package com.dormeria.feature.ride.creation.widgets

import android.content.Context

fun List<CallableTextItem>.texts(context: Context): Array<String> = map { it.text.resolve(context) }.toTypedArray()
