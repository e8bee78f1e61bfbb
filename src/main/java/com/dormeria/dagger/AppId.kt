/*
 * Marker annotation that lets Dagger tell apart bindings of one type.
 */
package com.dormeria.dagger

import javax.inject.Qualifier

@Qualifier
annotation class AppId
