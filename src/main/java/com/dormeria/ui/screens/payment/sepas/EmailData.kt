/*
 * Holds the recipient address and body text for the mandate request email.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.textref.TextRef

data class EmailData(val address: TextRef, val body: TextRef)
