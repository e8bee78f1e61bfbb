/*
 * The four footer layouts that footerViewContent chooses between.
 */
package com.dormeria.ui.screens.ride.status.delegates

enum class FooterContent {
    Empty,
    Details,
    DetailsWithDone,
    DetailsWithTicket,
}
