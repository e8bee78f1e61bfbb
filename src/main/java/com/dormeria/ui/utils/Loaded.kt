package com.dormeria.ui.utils

/**
 * As a data class, two Loaded with equal values compare equal.
 */
data class Loaded<T>(val value: T) : Loadable<T>()
