/*
 * Holds the fixed API version string that goes into the client header.
 */
package com.dormeria.api.service

internal const val API_VERSION = "1"
