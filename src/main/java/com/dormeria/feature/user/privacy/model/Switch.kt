package com.dormeria.feature.user.privacy.model

/**
 * Example: enabled=false with a pending operation enabling=true gives enablingOrEnabled=true.
 */
public data class Switch(
    val enabled: Boolean,
    val operation: Operation? = null,
) {
    // While an operation is pending, the switch reflects its target state.
    val enablingOrEnabled: Boolean
        get() = operation?.enabling ?: enabled

    public data class Operation(
        val enabling: Boolean,
        val action: Action,
    )
}
