/*
 * Marks DSL receivers so an inner block can't implicitly reach an outer marked receiver.
 */
package com.dormeria.ui.widgets

@DslMarker
annotation class BottomOptionsDsl
