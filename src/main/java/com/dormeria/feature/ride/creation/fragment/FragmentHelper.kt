/*
 * Lifecycle hooks for fragment helpers; each defaults to doing nothing.
 */
package com.dormeria.feature.ride.creation.fragment

internal interface FragmentHelper {

    fun initView() = Unit

    fun bindViewModel() = Unit

    fun bindView() = Unit
}
