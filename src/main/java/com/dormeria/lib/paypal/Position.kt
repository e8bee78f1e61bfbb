/*
 * Where the cancel control sits: centered on its own, or placed before the retry control.
 */
package com.dormeria.lib.paypal

enum class Position {
    Center, BeforeRetry
}
