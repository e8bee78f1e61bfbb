/*
 * Raises a terms-not-accepted event that carries no payload.
 */
package com.dormeria.plugins.tosnotaccepted

interface TosNotAcceptedSignaler {
    fun signal()
}
