/*
 * Marker interface with no members, so any type may implement it.
 */
package com.dormeria.ui.screens.ride.status.model

interface Action
