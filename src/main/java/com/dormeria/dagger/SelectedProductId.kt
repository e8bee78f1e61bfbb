/*
 * Qualifier that separates SelectedProductId bindings from same-typed ones.
 */
package com.dormeria.dagger

import javax.inject.Qualifier

@Qualifier
annotation class SelectedProductId
