/*
 * Marks a value still in progress: one shared instance that carries no value.
 */
package com.dormeria.ui.utils

object Loading : Loadable<Nothing>()
