/*
 * Deprecated alias that adds nothing to AutoDisposingViewModel beyond inheriting its disposal on
 * clear.
 */
package com.dormeria.ui.screens

@Deprecated(
  message = "The holder pattern is almost never needed. And if it is, this class still provides " +
      "no benefits",
  replaceWith = ReplaceWith(expression = "com.dormeria.ui.screens.AutoDisposingViewModel")
)
abstract class ViewModelHolder : AutoDisposingViewModel()
