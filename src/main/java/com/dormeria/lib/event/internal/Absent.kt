/*
 * Empty-head marker; as HeadElement<Nothing> it fits any HeadElement<T>.
 */
package com.dormeria.lib.event.internal

internal object Absent : HeadElement<Nothing>()
