/*
 * Qualifier that selects the computation Scheduler bound in AppModule2.
 */
package com.dormeria.dagger

import javax.inject.Qualifier

@Qualifier
annotation class Computation
