/*
 * Retry events the view sends back after a failed grant or decline.
 */
package com.dormeria.marketing.primer

sealed class Event {
    sealed class Retry : Event() {
        object Grant : Retry()
        object Decline : Retry()
    }
}
