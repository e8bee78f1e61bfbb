/*
 * Contract for a mutable, nullable holder of a component instance of type T.
 */
package com.dormeria

interface SessionComponentHolder<T> {
    var instance: T?
}
