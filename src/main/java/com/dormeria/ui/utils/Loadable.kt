package com.dormeria.ui.utils

/**
 * Loading and Unknown carry no item; only Value holds one.
 */
sealed class Loadable<T> {
    object Loading : Loadable<Nothing>()

    object Unknown : Loadable<Nothing>()

    class Value<T>(val item: T) : Loadable<T>()
}
