/*
 * Holds a file-private log tag; JvmName fixes the generated class name.
 */
@file:JvmName("ProductPickerPrimerViewModelKt")

package com.dormeria.lib.product.picker.primer

private const val TAG = "ProductPickerPrimer"
