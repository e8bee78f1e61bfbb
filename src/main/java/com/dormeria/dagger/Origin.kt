/*
 * Qualifier that separates Origin bindings from others of the same type.
 */
package com.dormeria.dagger

import javax.inject.Qualifier

@Qualifier
annotation class Origin
