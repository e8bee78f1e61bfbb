/*
 * Status page component whose incidents are turned into notifications.
 */
package com.dormeria.lib.incidents.dagger

internal const val STATUS_PAGE_COMPONENT_ID = "9wmvcjlq9h83"
