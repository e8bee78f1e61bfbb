package com.dormeria.lib.event.internal

/**
 * Either [Absent] or [TaggedConsumable].
 */
internal sealed class HeadElement<out T>
