package com.dormeria.ui.screens

import com.dormeria.ui.screens.strategies.IokiStrategy

/**
 * Should be implemented when strategy behaviour should be overridden
 */
interface StrategyOverrides {
  /**
   * Holds strategies which should be disabled
   */
  val disabledStrategies: List<IokiStrategy>
    get() = emptyList()
}
