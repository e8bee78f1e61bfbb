/*
 * Sealed root of map updates, so a `when` over its subclasses can be exhaustive without an else
 * branch.
 */
package com.dormeria.ui.screens.ride.status.map

sealed class MapUpdate
