/*
 * Names screen strategies a fragment can disable, like the splash's TermsOfService.
 */
package com.dormeria.ui.screens.strategies

enum class IokiStrategy {
    OutDatedVersion,
    TermsOfService,
    Unauthorized,
}
