/*
 * Holds a finished result: Loaded wraps one value of type T as a Loadable.
 */
package com.dormeria.ui.utils

data class Loaded<out T>(val value: T) : Loadable<T>()
