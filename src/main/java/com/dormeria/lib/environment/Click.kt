package com.dormeria.lib.environment

/**
 * Indicates the type of a click.
 */
enum class Click {

    /**
     * Indicates a short click.
     */
    Short,

    /**
     * Indicates a long click.
     */
    Long
}
