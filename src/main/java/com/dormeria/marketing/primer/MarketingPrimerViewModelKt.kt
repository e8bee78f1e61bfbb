/*
 * Holds a file-private log tag string for the primer code.
 */
package com.dormeria.marketing.primer

private const val TAG = "MarketingPrimer"
