/*
 * Qualifier for the optional environment text bound in AppModule2.
 */
package com.dormeria.dagger

import javax.inject.Qualifier

@Qualifier
annotation class IokiEnvironment
