/*
 * Exposes one session's bootstrap data, both the whole ApiBootstrap and its provider, products and
 * client info, through a component kept in a settable static instance slot.
 */
package com.dormeria.lib.bootstrap

import com.dormeria.SessionComponentHolder
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiProvider

interface BootstrapComponent {
    fun bootstrap(): ApiBootstrap

    fun provider(): ApiProvider

    fun products(): List<ApiProduct>

    fun clientInfo(): ApiClientInfo

    companion object : SessionComponentHolder<BootstrapComponent> {
        override var instance: BootstrapComponent? = null

        /**
         * Throws IllegalArgumentException while instance is still null, so call it only after the
         * component has been assigned.
         */
        fun requireInstance(): BootstrapComponent = requireNotNull(instance)
    }
}
