/*
 * Picks colour resources for a picker row: tertiary shades when selected, surface shades
 * otherwise, with a weaker surface tone for descriptions.
 */
@file:JvmName("ProductPickerAdapterKt")

package com.dormeria.lib.product.picker

import com.dormeria.lib.product.R

internal fun ProductItem.getBackgroundColorRes() = if (selected) R.color.tertiary else R.color.surface

internal fun ProductItem.getNameColorRes() = if (selected) R.color.onTertiary else R.color.onSurface

internal fun ProductItem.getDescriptionColorRes() = if (selected) R.color.onTertiary else R.color.onSurfaceWeak
