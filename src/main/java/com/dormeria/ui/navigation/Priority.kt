package com.dormeria.ui.navigation

/**
 * Priority of a destination, used to decide whether an intent destination takes over the start
 * destination.
 */
internal enum class Priority {
    /**
     * Declaration order defines comparisons: Low < Medium < High; reordering changes which
     * destination wins.
     */
    Low, Medium, High
}
